/*
 * Binds an enterprise's published patents to item_patent rows with icon, title and applicant
 * passed through FontUtils.DeleteFont, application number and status. Row taps go to one listener,
 * which must be set before a tap because it is called unchecked. The class also holds the static
 * type-to-icon mapping that the patent sale list and the user's patent list reuse. It hides the
 * tick image and the sale button that the shared layout carries for the user's list.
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
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;

import java.util.List;

/**
 * An enterprise's published patents; a row opens the patent.
 */
public class PatentUnitAdapter extends RecyclerView.Adapter<PatentUnitAdapter.ViewHolder> {
    private Context mContext;
    private List<AnnualFeePatentBean.DataBean.ListBean> mList;
    private OnItemClickListener mClickListener;

    public PatentUnitAdapter(Context context, List<AnnualFeePatentBean.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    /** The icon of a type code: A1 design, A2 utility model, A3 invention. */
    static int icon(String type) {
        // The literals call equals, so a null type returns the invention icon without throwing;
        // for example "A2" gives icon_shiyong and "B1" gives icon_faming.
        return "A1".equals(type) ? R.mipmap.icon_waiguan : "A2".equals(type) ? R.mipmap.icon_shiyong : R.mipmap.icon_faming;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_patent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AnnualFeePatentBean.DataBean.ListBean bean = mList.get(position);
        holder.ivIcon.setImageResource(icon(bean.getType()));
        // Title and applicant pass through FontUtils.DeleteFont before display, as in the user's
        // patent list, which binds the same fields from its own bean.
        holder.tvName.setText(FontUtils.DeleteFont(bean.getInventionTitle()));
        holder.tvNumber.setText("申请号：" + bean.getApplicationNum());
        holder.tvProposer.setText("申请人：" + FontUtils.DeleteFont(bean.getApplicationName()));
        holder.tvStatus.setText(bean.getStatusName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at binding.
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvNumber;
        TextView tvProposer;
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvProposer = (TextView) itemView.findViewById(R.id.tv_proposer);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            // These are hidden once, when the holder is created; binding in this adapter never
            // shows them again, so recycled rows keep them hidden.
            itemView.findViewById(R.id.iv_check).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_sale).setVisibility(View.GONE);
        }
    }
}
