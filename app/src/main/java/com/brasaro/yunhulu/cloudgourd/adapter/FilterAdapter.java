/*
 * Binds a list of filter beans to single-line item_filter rows, showing each bean's key and
 * colouring it by its selected flag. The owner keeps the selection in the beans and rebinds. A tap
 * on a row's text only reports that row's position to the listener set through
 * setOnItemClickListener, and that listener may stay unset.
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
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;

import java.util.List;

/**
 * The entries of a filter popup, the chosen one in blue.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Declared with a wildcard and protected so subclasses can pass lists of BaseFilterBean
     * subtypes and can read entries back when they extend binding.
     */
    protected List<? extends BaseFilterBean> mList;
    private OnItemClickListener mClickListener;

    public FilterAdapter(Context context, List<? extends BaseFilterBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BaseFilterBean bean = mList.get(position);
        holder.tvName.setText(bean.getKey());
        // A selected bean shows in blue_bg and any other bean in black; the colour is set on every
        // bind so recycled rows drop the colour of their last bean.
        holder.tvName.setTextColor(mContext.getResources().getColor(bean.isSelected() ? R.color.blue_bg : R.color.black));
        // Only the text view takes taps, so the rest of the row does nothing, and the position
        // reported is the one captured at binding.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
