/*
 * Binds trademark sale entries to item_hot_trademark cards: an image loaded by the drawee from a
 * URI built on Constant.TRADE_MARK_URL, the name, the class and the price. A tap on a card reports
 * its current adapter position to the listener. The listener has to be set before any tap because
 * it is called unchecked.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Trademarks for sale as cards: image, name, class and price.
 */
public class HotTradeMarkAdapter extends RecyclerView.Adapter<HotTradeMarkAdapter.ViewHolder> {
    private Context mContext;
    private List<TradeMarkMallBean.DataBean.PageBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public HotTradeMarkAdapter(Context context, List<TradeMarkMallBean.DataBean.PageBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_hot_trademark, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TradeMarkMallBean.DataBean.PageBean bean = mList.get(position);
        // The bean holds only the image path, which is appended to the base constant; the drawee
        // then fetches the image itself.
        holder.sdvTradeMark.setImageURI(Constant.TRADE_MARK_URL + bean.getTmImage());
        holder.tvName.setText(bean.getTmName());
        // The class number is wrapped in a fixed prefix and suffix, so class 25 shows as 第25类.
        holder.tvCls.setText("第" + bean.getIntCls() + "类");
        // Uses the same price format as the patent list: at most two decimals with trailing zeros
        // dropped, so 88.0 shows as 88 after the rmb string.
        holder.tvPrice.setText(mContext.getString(R.string.rmb) + new DecimalFormat("0.##").format(bean.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at binding, so the
                // reported index stays right after items move; a card already removed reports -1.
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvTradeMark;
        TextView tvName;
        TextView tvCls;
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvTradeMark = (SimpleDraweeView) itemView.findViewById(R.id.sdv_trademark);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCls = (TextView) itemView.findViewById(R.id.tv_cls);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
