package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.MyItemTouchCallback;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

/**
 * The chosen services while editing: each but the fixed last entry has a minus, reported to the
 * item listener, and can be dragged to another slot before the last entry. It shows the list it
 * is given as that list changes.
 */
public class MyServiceEditAdapter extends RecyclerView.Adapter<MyServiceAdapter.ViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter {
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public MyServiceEditAdapter(Context context, List<MyServiceBean> list, int count) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public MyServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyServiceAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyServiceAdapter.ViewHolder holder, int position) {
        holder.sdvServiceIcon.setBackgroundResource((Integer) mList.get(position).getServicePicture());
        holder.tvServiceName.setText(mList.get(position).getServiceName());
        holder.ivMinus.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        if (fromPosition == mList.size() - 1 || toPosition == mList.size() - 1) {
            return false;
        }
        mList.add(toPosition, mList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
