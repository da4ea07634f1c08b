/*
 * Binds a list of annual-fee rows to RecyclerView items inflated from item_ready_pay_bill, and
 * onBindViewHolder fills the text, check state and tap handling. The adapter keeps the caller's
 * list by reference and never changes it. A tap hands the position and that same list to the
 * listener set through setOnItemClickListener, and getDataList returns the list again, so the
 * screen reads picks from the beans it passed in.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.List;

/**
 * Annual-fee bills, each with its patent, fees and pick box. A read-only list shows no box and
 * ignores taps.
 */
public class ReadyPayBillAdapter extends RecyclerView.Adapter<ReadyPayBillAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Receives the tapped position and the whole backing list, so the listener can flip that
         * row's selected flag and then refresh the adapter; the check box only redraws on the next
         * bind.
         */
        void onItemClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list);
    }

    private Context mContext;
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    /**
     * Fixed at construction; it decides both whether the box is visible and whether rows react to
     * taps.
     */
    private boolean mReadOnly;
    private OnItemClickListener mClickListener;

    public ReadyPayBillAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list, boolean readOnly) {
        mContext = context;
        mList = list;
        mReadOnly = readOnly;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public List<AnnualFeePatentListBean.DataBean.RowsBean> getDataList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ready_pay_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(position);
        holder.tvPatentName.setText(bean.getPatentName());
        holder.tvApplicationNum.setText(bean.getApplicationNum());
        // The int cast truncates toward zero, so a fee of 120.9 shows as 120 after the currency
        // symbol, with no decimals; the late fee below is shown the same way.
        holder.tvAnnualFee.setText("年费 " + mContext.getString(R.string.rmb) + (int) bean.getAnnualFee());
        holder.tvLateFee.setText("滞纳金 " + mContext.getString(R.string.rmb) + (int) bean.getLateFee());
        holder.cbSelect.setChecked(bean.isSelected());
        holder.cbSelect.setVisibility(mReadOnly ? View.GONE : View.VISIBLE);
        // Passing null when read-only clears any handler left on a recycled view; otherwise a new
        // handler captures this bind's position. mClickListener is used without a null check, so
        // it must be set before the first tap in an editable list.
        holder.itemView.setOnClickListener(mReadOnly ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvPatentName;
        TextView tvApplicationNum;
        TextView tvAnnualFee;
        TextView tvLateFee;

        public ViewHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            tvPatentName = (TextView) itemView.findViewById(R.id.tv_patent_name);
            tvApplicationNum = (TextView) itemView.findViewById(R.id.tv_application_num);
            tvAnnualFee = (TextView) itemView.findViewById(R.id.tv_annual_fee);
            tvLateFee = (TextView) itemView.findViewById(R.id.tv_late_fee);
        }
    }
}
