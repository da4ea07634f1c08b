/*
 * Lists recent search texts as clickable rows and shows at most the first 15 entries of the given
 * list. Each row's text view forwards clicks, with the row position, to the listener set through
 * setOnItemClickListener. That listener is read only when a click happens.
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
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {
    private Context mContext;
    private List<RecentSearchBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    public void setOnItemClickListener(OnItemClickListener clickListener){
        mClickListener = clickListener;
    }

    public RecentSearchAdapter(Context context, List<RecentSearchBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recent_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Position is always below 15 here, so only the start of the list is ever read.
        holder.tvRecentSearch.setText(mList.get(position).getSearchContent());
        holder.tvRecentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v,position);
            }
        });
    }

    /**
     * With 20 saved searches this returns 15, so entries 15 to 19 are never bound; with 4 it
     * returns 4. mList.size() is read without a null check, so the list must exist.
     */
    @Override
    public int getItemCount() {
        // show at most 15 recent searches
        return mList.size() < 15 ? mList.size() : 15;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRecentSearch;
        public ViewHolder(View itemView) {
            super(itemView);
            // tv_text is the row's only view and serves as both the label and the click target.
            tvRecentSearch = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
