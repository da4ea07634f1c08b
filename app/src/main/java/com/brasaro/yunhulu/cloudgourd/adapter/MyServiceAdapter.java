/*
 * Shows the first count services of a list in item_service cells, each a drawable icon and a name,
 * and reports taps to one listener. Subclasses change which view takes the tap by overriding
 * clickTarget, as MyServiceEditAdapter does for its minus button. They may also change how many
 * cells show by overriding getItemCount.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * The home screen's grid of chosen services: the first count items, each an icon and a name.
 */
public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.ViewHolder> {
    protected List<MyServiceBean> mList;
    /**
     * Fixed at construction and never checked against the list, so it must not exceed the list's
     * size or binding the last cells fails.
     */
    private int mCount;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public MyServiceAdapter(Context context, List<MyServiceBean> list, int count) {
        mList = list;
        mCount = count;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The service picture is stored as an Object and cast to Integer, so here it must hold a
        // drawable resource id; any other type throws ClassCastException.
        holder.sdvServiceIcon.setBackgroundResource((Integer) mList.get(position).getServicePicture());
        holder.tvServiceName.setText(mList.get(position).getServiceName());
        // The hook is called on every bind, which lets a subclass adjust that view for each
        // position before the listener is attached to it.
        clickTarget(holder, position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called unchecked and gets the position as it stands at tap time.
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * The view whose tap goes to the item listener: the whole cell.
     */
    protected View clickTarget(ViewHolder holder, int position) {
        return holder.itemView;
    }

    @Override
    public int getItemCount() {
        // Returns the count given at construction, not the list size, so a list of 12 with a count
        // of 7 shows only its first 7 services.
        return mCount;
    }

    /**
     * An item_service row as the chosen-service grids use it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvServiceIcon;
        TextView tvServiceName;
        ImageView ivMinus;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            ivMinus = (ImageView) itemView.findViewById(R.id.iv_minus);
        }
    }
}
