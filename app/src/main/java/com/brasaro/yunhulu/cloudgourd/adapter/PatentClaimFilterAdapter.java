package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;

import java.util.List;

/**
 * The units of patent management: the user's own patents and each claimed enterprise, those
 * still under review marked so.
 */
public class PatentClaimFilterAdapter extends FilterAdapter {

    public PatentClaimFilterAdapter(Context context, List<BaseFilterBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mList.get(position).getStatus() == 0) {
            holder.tvName.append("（审核中）");
        }
    }
}
