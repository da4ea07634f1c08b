/*
 * Shows a caller-supplied list of service points, one item_service_point row each, and copies five
 * text fields per bean in onBindViewHolder. The list is kept by reference, so changes the caller
 * makes show only after it notifies the adapter; rows have no click handling.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ServicePointBean;

import java.util.List;

/**
 * Service point rows: name, manager, phone, email and address.
 */
public class ServicePointAdapter extends RecyclerView.Adapter<ServicePointAdapter.ViewHolder> {
    private List<ServicePointBean> mList;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;

    public ServicePointAdapter(Context context, List<ServicePointBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // without being added yet; RecyclerView attaches it itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_service_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServicePointBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvManager.setText(bean.getManager());
        holder.tvPhone.setText(bean.getPhone());
        holder.tvEmail.setText(bean.getEmail());
        holder.tvAddress.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvManager;
        TextView tvPhone;
        TextView tvEmail;
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvManager = (TextView) itemView.findViewById(R.id.tv_manager);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_email);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
