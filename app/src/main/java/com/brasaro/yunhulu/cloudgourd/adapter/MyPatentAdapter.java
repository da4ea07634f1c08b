/*
 * Binds the user's patents to item_patent rows: type icon, name and applicant passed through
 * FontUtils.DeleteFont, application number, status, and a sale button. An int mode set through
 * setEditMode decides for each row whether the tick image or the sale button shows and where a row
 * tap goes. The beans' selected flags drive the tick image, and changing them is left to the edit
 * listener, which gets the whole list. Three listeners serve the sale button, the row in check
 * mode and the row in edit mode; the first two are called without a null check, so they must be
 * set before their views can be tapped.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;

import java.util.List;

/**
 * The user's patents. In check mode (0) a row opens its detail and its button puts it up for
 * sale; in edit mode (1) a row is ticked or unticked through the edit listener.
 */
public class MyPatentAdapter extends RecyclerView.Adapter<MyPatentAdapter.ViewHolder> {
    private Context mContext;
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList;
    private OnItemClickListener mClickListener;
    /**
     * Receives row taps outside edit mode; it is separate from mClickListener, which only the sale
     * button uses.
     */
    private OnItemClickListener mLayoutClickListener;
    private OnEditClickListener mEditClickListener;
    /**
     * 0 is check mode and 1 is edit mode; any other value behaves as check mode.
     */
    private int mEditMode = 0;

    public interface OnEditClickListener {
        void setOnEditClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list);
    }

    public MyPatentAdapter(Context context, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnLayoutClickListener(OnItemClickListener layoutClickListener) {
        mLayoutClickListener = layoutClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener editClickListener) {
        mEditClickListener = editClickListener;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        // Every visible row is rebound, because whether the tick image or the sale button shows is
        // set only while binding.
        notifyDataSetChanged();
    }

    public List<AnnualFeePatentListBean.DataBean.RowsBean> getDataList() {
        // Returns the same list object the adapter shows, so an owner that changes selection flags
        // through it must notify afterwards to redraw the ticks.
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(position);
        // Uses the same mapping as PatentUnitAdapter: A1 and A2 get their own icons and every
        // other type gets the invention icon.
        holder.ivIcon.setImageResource(PatentUnitAdapter.icon(bean.getTypeName()));
        holder.tvName.setText(FontUtils.DeleteFont(bean.getPatentName()));
        holder.tvNumber.setText("申请号：" + bean.getApplicationNum());
        holder.tvProposer.setText("申请人：" + FontUtils.DeleteFont(bean.getApplicantName()));
        holder.tvStatus.setText(bean.getStatusName());
        boolean edit = mEditMode == 1;
        holder.ivCheck.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The flag is drawn in both modes, but the image is visible only in edit mode, so a flag
        // left set after leaving edit mode shows again on return.
        holder.ivCheck.setImageResource(bean.isSelected() ? R.mipmap.selected : R.mipmap.select);
        holder.tvSale.setVisibility(edit ? View.GONE : View.VISIBLE);
        holder.tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sale button is gone in edit mode, so this runs only in check mode, with the
                // position captured at binding.
                mClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, so a tap that comes after setEditMode goes to the
                // right listener even before the rebind has run.
                if (mEditMode == 1) {
                    if (mEditClickListener != null) {
                        mEditClickListener.setOnEditClickListener(position, mList);
                    }
                } else {
                    mLayoutClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck;
        ImageView ivIcon;
        TextView tvName;
        TextView tvNumber;
        TextView tvProposer;
        TextView tvStatus;
        TextView tvSale;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvProposer = (TextView) itemView.findViewById(R.id.tv_proposer);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvSale = (TextView) itemView.findViewById(R.id.tv_sale);
        }
    }
}
