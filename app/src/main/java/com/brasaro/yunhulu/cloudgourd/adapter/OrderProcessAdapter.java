/*
 * Binds order process steps to item_order_process rows showing the process name, the creation date
 * formatted as yyyy-MM-dd by DateUtils.formatPhpTime, and the subject when the step has one. A tap
 * on a row reports its position to the listener. The listener must be set first because it is
 * called without a null check.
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
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.framework.utils.DateUtils;

import java.util.List;

/**
 * Order process steps: name and date, and the order's subject where the step names its order.
 */
public class OrderProcessAdapter extends RecyclerView.Adapter<OrderProcessAdapter.ViewHolder> {
    private Context mContext;
    private List<OrderProcessBean.DataBean> mList;
    private OnItemClickListener mClickListener;

    public OrderProcessAdapter(Context context, List<OrderProcessBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_process, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderProcessBean.DataBean bean = mList.get(position);
        holder.tvSubject.setText(bean.getSubject());
        // Only a null subject hides the line; an empty string keeps an empty line visible.
        // Visibility is set on every bind because recycled rows keep the state of their last bean.
        holder.tvSubject.setVisibility(bean.getSubject() == null ? View.GONE : View.VISIBLE);
        holder.tvProcessName.setText(bean.getProcessName());
        // The pattern gives dates such as 2000-01-31, with no time part.
        holder.tvProcessTime.setText(DateUtils.formatPhpTime("yyyy-MM-dd", bean.getCreateAt()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, not one read at tap
                // time.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so the list given to the constructor must not be null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubject;
        TextView tvProcessName;
        TextView tvProcessTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            tvProcessName = (TextView) itemView.findViewById(R.id.tv_process_name);
            tvProcessTime = (TextView) itemView.findViewById(R.id.tv_process_time);
        }
    }
}
