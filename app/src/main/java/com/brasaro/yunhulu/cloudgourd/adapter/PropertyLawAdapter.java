/*
 * Shows a list of MyServiceBean entries as service tiles, each with an icon, a name, an add or
 * selected marker and an edit area. The caller passes the list and, through the three-argument
 * constructor, an edit flag. onCreateViewHolder inflates item_service, and onBindViewHolder fills
 * a tile from the bean at that position. Two separate listeners receive clicks, one for the add
 * icon and one for the whole tile, and each is given the clicked view and the adapter position.
 * Both listeners are read only when a click happens, so they can be set after the adapter is
 * attached.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;

import java.util.List;

public class PropertyLawAdapter extends RecyclerView.Adapter<PropertyLawAdapter.ViewHolder> {
    private Context mContext;
    private List<MyServiceBean> mList;
    private LayoutInflater mLayoutInflater;

    /**
     * Receives clicks on the whole tile (rl_my_service); it is set through
     * setOnLayoutClickListener.
     */
    private OnItemClickListener mLayoutClickListener;
    /**
     * Receives clicks on the add icon only.
     */
    private OnItemClickListener mClickListener;
    public void setOnItemClickListener(OnItemClickListener clickListener){
        mClickListener = clickListener;
    }
    public void setOnLayoutClickListener(OnItemClickListener layoutClickListener) {
        mLayoutClickListener = layoutClickListener;
    }

    /**
     * When true, every bound tile shows its rl_edit area. It stays false unless the three-argument
     * constructor sets it, and no method changes it afterwards, so a different edit mode needs a
     * new adapter.
     */
    private boolean isEdit;

    private int mPosition;

    public PropertyLawAdapter(Context context, List<MyServiceBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public PropertyLawAdapter(Context context, List<MyServiceBean> list, boolean isEdit) {
        mContext = context;
        mList = list;
        this.isEdit = isEdit;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The picture is stored as an Object and cast to Integer, so it must hold a drawable
        // resource ID. Resource 0 clears any background left over from a recycled tile.
        if (mList.get(position).getServicePicture() != null) {
            holder.sdvServiceIcon.setBackgroundResource((Integer) mList.get(position).getServicePicture());
        } else {
            holder.sdvServiceIcon.setBackgroundResource(0);
        }

        // An empty string is set for a null name so a recycled tile does not keep the previous
        // name.
        if (mList.get(position).getServiceName() != null) {
            holder.tvServiceName.setText(mList.get(position).getServiceName());
        } else {
            holder.tvServiceName.setText("");
        }

        // Exactly one marker is visible: a checked bean shows iv_selected and hides iv_add, and an
        // unchecked bean does the reverse. Both branches set both views because holders are
        // recycled.
        if (mList.get(position).isChecked()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSelected.setVisibility(View.GONE);
        }

        if (isEdit) {
            holder.rlEdit.setVisibility(View.VISIBLE);
        } else {
            holder.rlEdit.setVisibility(View.GONE);
        }

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });

        holder.rlMyServiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which reads mList without a check, is
        // never reached in that case.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the six item views once per holder, so each later bind reuses them as rows are
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMyServiceLayout;
        public SimpleDraweeView sdvServiceIcon;
        public TextView tvServiceName;
        public ImageView ivAdd;
        public ImageView ivSelected;
        public RelativeLayout rlEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMyServiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_my_service);
            sdvServiceIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service_icon);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            rlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }
}
