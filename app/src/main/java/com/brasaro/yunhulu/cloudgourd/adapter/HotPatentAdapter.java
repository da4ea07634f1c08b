/*
 * Binds patent sale entries to item_hot_patent rows: a type icon chosen by PatentUnitAdapter.icon,
 * the name, the application number after a fixed label, and the price. A tap anywhere on a row
 * goes to the listener. That listener must be set before the first tap because it is called
 * without a null check.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Patents for sale as rows: type icon (A1 design, A2 utility model, A3 invention), name,
 * application number and price.
 */
public class HotPatentAdapter extends RecyclerView.Adapter<HotPatentAdapter.ViewHolder> {
    private Context mContext;
    private List<PatentMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public HotPatentAdapter(Context context, List<PatentMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        // The inflater is built once from the context and reused for every row.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_hot_patent, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PatentMallBean.DataBean.PageBean bean = mList.get(position);
        // Shares the type-to-icon mapping with the other patent lists, so any type other than A1
        // or A2, null included, shows the invention icon.
        holder.ivType.setImageResource(PatentUnitAdapter.icon(bean.getTypeName()));
        holder.tvName.setText(bean.getPatentName());
        holder.tvNumber.setText("申请号：" + bean.getApplicationNum());
        // The rmb string is followed by the price with at most two decimals and no trailing zeros,
        // so 1200.0 shows as 1200 and 99.50 as 99.5.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + new DecimalFormat("0.##").format(bean.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made since binding; a row
                // already removed from the adapter reports RecyclerView.NO_POSITION (-1).
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        TextView tvName;
        TextView tvNumber;
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
