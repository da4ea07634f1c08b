/*
 * Lists trademark classes with a check image per row and reports each tap to a listener together
 * with the whole list. The constructor writes the starting check state into every bean of the
 * caller's list, so the caller sees that change too. After that the adapter only reads the flags,
 * so a tap changes the image only once the listener updates a flag and notifies the adapter.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.List;

/**
 * The classes of a category with their check state. It works on the caller's list itself.
 */
public class TradeMarkListAdapter extends RecyclerView.Adapter<TradeMarkListAdapter.ViewHolder> {
    private List<TradeMarkTypeBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<TradeMarkTypeBean.DataBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Every row starts with the given check state.
     */
    public TradeMarkListAdapter(Context context, List<TradeMarkTypeBean.DataBean> list, boolean selected) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        // The null test sits in the loop condition, so a null list skips the reset instead of
        // failing, and getItemCount then reports 0.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            mList.get(i).setSelected(selected);
        }
    }

    /**
     * Returns the same list object given to the constructor, carrying any flags the listener
     * changed.
     */
    public List<TradeMarkTypeBean.DataBean> getDataList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_trade_mark_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(mList.get(position).getName());
        // Set on every bind, so a recycled row always shows its own bean's state.
        holder.ivSelect.setImageResource(mList.get(position).isSelected() ? R.mipmap.selected : R.mipmap.select);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; mClickListener must be set before any
                // row is tapped.
                mClickListener.onItemClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
