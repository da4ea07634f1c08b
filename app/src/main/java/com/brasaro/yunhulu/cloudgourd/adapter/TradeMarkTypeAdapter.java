/*
 * Lists trademark categories as single text rows whose colours follow each bean's selected flag.
 * Taps on the name go to a shared OnItemClickListener as the view and its position. The adapter
 * never changes the flags itself, so the tapped category is highlighted only after the caller
 * updates the beans and refreshes.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.List;

/**
 * The trademark categories; the selected one is highlighted.
 */
public class TradeMarkTypeAdapter extends RecyclerView.Adapter<TradeMarkTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<TradeMarkTypeBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public TradeMarkTypeAdapter(Context context, List<TradeMarkTypeBean.DataBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_trade_mark_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean selected = mList.get(position).isSelected();
        holder.tvName.setText(mList.get(position).getName());
        // Selected rows get blue text on white and the others black text on bg_color, so the
        // chosen entry stands out from the rest.
        holder.tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.blue_bg : R.color.black));
        holder.tvName.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.bg_color));
        // The handler sits on the name view, not on itemView, so taps elsewhere in the row do
        // nothing; the listener must be set before the first tap.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
