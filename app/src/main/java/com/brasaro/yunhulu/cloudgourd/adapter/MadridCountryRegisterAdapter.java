/*
 * Lists the chosen Madrid countries in item_madrid_country rows, each showing its name and its
 * first price followed by CHF. Rows have no click handling, so the list is for display only.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.CountryBean;

import java.util.List;

/**
 * The picked Madrid countries with their supplement fee.
 */
public class MadridCountryRegisterAdapter extends RecyclerView.Adapter<MadridCountryRegisterAdapter.ViewHolder> {
    private List<CountryBean> mList;
    private LayoutInflater mLayoutInflater;

    public MadridCountryRegisterAdapter(Context context, List<CountryBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_madrid_country, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCountryName.setText(mList.get(position).getName());
        // The price is concatenated as the bean returns it, with no space and no formatting, so a
        // first price of 100 shows as 100CHF.
        holder.tvPrice.setText(mList.get(position).getFirstPrice() + "CHF");
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountryName;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCountryName = (TextView) itemView.findViewById(R.id.tv_country_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
