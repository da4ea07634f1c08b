/*
 * Shows invoice titles with their tax numbers in item_invoice_info rows and switches behaviour by
 * an int mode that the owner changes through setEditMode, which rebinds every row. The beans'
 * selected flags drive the tick box and the blue frame. The adapter never changes those flags
 * itself; the listeners may change them through getDataList or through the list passed to the edit
 * listener. The modify text reports its row in every mode.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;

import java.util.List;

/**
 * Invoice rows. In check mode (0) a tap goes to the item listener and the selected row is
 * framed; in edit mode (1) each row shows a tick box and a tap goes to the edit listener.
 */
public class InvoiceInfoAdapter extends RecyclerView.Adapter<InvoiceInfoAdapter.ViewHolder> {
    private List<InvoiceListBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    private OnItemClickListener mModifyClickListener;
    private OnEditClickListener mEditClickListener;
    /**
     * 0 is check mode and 1 is edit mode; any other value sends taps to the item listener as check
     * mode does, but shows neither the blue frame nor the tick box.
     */
    private int mEditMode = 0;

    /**
     * Receives the tapped position together with the whole backing list, so the handler can change
     * the flag of any bean in it.
     */
    public interface OnEditClickListener {
        void setOnEditClickListener(int mPos, List<InvoiceListBean.DataBean> mlist);
    }

    public InvoiceInfoAdapter(Context context, List<InvoiceListBean.DataBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnModifyClickListener(OnItemClickListener modifyClickListener) {
        mModifyClickListener = modifyClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        mEditClickListener = editClickListener;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        // Needed because the tick box and the frame are set only while binding; the tap branch
        // reads the mode at tap time and would follow even without a rebind.
        notifyDataSetChanged();
    }

    public List<InvoiceListBean.DataBean> getDataList() {
        // Returns the adapter's own list rather than a copy, so changes made through it show only
        // after the next notify call.
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_invoice_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InvoiceListBean.DataBean bean = mList.get(position);
        holder.tvInvoiceTitle.setText(bean.getTitle());
        holder.tvTaxNumber.setText(bean.getTaxNumber());
        holder.cbSelect.setVisibility(mEditMode == 1 ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(bean.isSelected());
        // The blue frame appears only for a selected bean in mode 0; in mode 1 a selected row
        // stays gray and shows only its ticked box.
        holder.itemView.setBackgroundResource(mEditMode == 0 && bean.isSelected()
                ? R.drawable.round_border_stroke_blue_square : R.drawable.round_border_stroke_gray_square);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read when the tap happens, not when the row was bound.
                if (mEditMode == 1) {
                    if (mEditClickListener != null) {
                        mEditClickListener.setOnEditClickListener(position, mList);
                    }
                } else if (mClickListener != null) {
                    mClickListener.onItemClick(v, position);
                }
            }
        });
        // The modify text reports in every mode, and its listener is null-checked like the other
        // two.
        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModifyClickListener != null) {
                    mModifyClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This adapter has no null guard, so the constructor must get a non-null list.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvInvoiceTitle;
        TextView tvTaxNumber;
        TextView tvModify;

        public ViewHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            tvInvoiceTitle = (TextView) itemView.findViewById(R.id.tv_invoice_title);
            tvTaxNumber = (TextView) itemView.findViewById(R.id.tv_tax_number);
            tvModify = (TextView) itemView.findViewById(R.id.tv_modify);
        }
    }
}
