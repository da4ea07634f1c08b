/*
 * Binds agents to item_agent rows showing the agent's name, the agency name and the patent count.
 * Taps are split between two listeners: the name text reports to the agent listener and the agency
 * text to the agency listener, each with the row's position. Both are called without null checks,
 * so each must be set before its text can be tapped. Other parts of the row do not respond to
 * taps.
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
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;

import java.util.List;

/**
 * The agents of an enterprise's patents: the name opens the agent, the agency opens the agency.
 */
public class PatentManageAgentAdapter extends RecyclerView.Adapter<PatentManageAgentAdapter.ViewHolder> {
    private Context mContext;
    private List<AgentListBean.DataBean> mList;
    private OnItemClickListener mAgentClickListener;
    private OnItemClickListener mAgencyClickListener;

    public PatentManageAgentAdapter(Context context, List<AgentListBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnAgentClickListener(OnItemClickListener agentClickListener) {
        mAgentClickListener = agentClickListener;
    }

    public void setOnAgencyClickListener(OnItemClickListener agencyClickListener) {
        mAgencyClickListener = agencyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_agent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AgentListBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getNAME());
        holder.tvAgency.setText(bean.getAGENCY_NAME());
        // The count sits between fixed words, so a count of 12 shows as 代理12件.
        holder.tvCount.setText("代理" + bean.getPATENT_COUNT() + "件");
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners get the position captured at binding, so the same bean index
                // serves the agent lookup and the agency lookup.
                mAgentClickListener.onItemClick(v, position);
            }
        });
        holder.tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgencyClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAgency;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAgency = (TextView) itemView.findViewById(R.id.tv_agency);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
