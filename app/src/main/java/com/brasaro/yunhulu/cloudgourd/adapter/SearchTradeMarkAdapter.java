/*
 * Shows trademark search results as rows with a picture, a name, a registration number, a
 * classification and a proposer. onBindViewHolder builds the picture URI from
 * Constant.TRADE_MARK_URL and renders the name as HTML. It turns the group type into text through
 * GroupTypeUtils and passes the value parts of the classification and proposer lines to
 * StringChangeColorUtils. Taps on the row's layout reach the listener from setOnItemClickListener,
 * together with the row position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;

import java.util.List;

public class SearchTradeMarkAdapter extends RecyclerView.Adapter<SearchTradeMarkAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchTradeMarkBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;
    public void setOnItemClickListener(OnItemClickListener clickListener){
        mClickListener = clickListener;
    }

    public SearchTradeMarkAdapter(Context context, List<SearchTradeMarkBean.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_trade_mark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image URI is Constant.TRADE_MARK_URL followed directly by getPicUrl, with nothing
        // inserted between them. Fresco's drawee view then loads that URI.
        holder.tradeMarkImage.setImageURI(Constant.TRADE_MARK_URL+mList.get(position).getPicUrl( ));
        // The show name is parsed with Html.fromHtml, so its markup is rendered as styled text,
        // whereas the proposer below has its tags stripped.
        holder.tradeMarkName.setText(Html.fromHtml(mList.get(position).getShowName( )));
        // The registration label and getSbh are joined as plain text, with no span applied.
        holder.registrationNumber.setText(mContext.getString(R.string.registration_number) + mList.get(position).getSbh());

        // GroupTypeUtils.getGroupType is called twice with the same code: once to build the full
        // label string and once for the value part given to StringChangeColorUtils.
        String groupType = mContext.getString(R.string.trade_mark_classify) + GroupTypeUtils.getGroupType(mList.get(position).getGroupType( ));
        StringChangeColorUtils spanStringType = new StringChangeColorUtils(mContext, groupType, GroupTypeUtils.getGroupType(mList.get(position).getGroupType( )), R.color.black).fillColor();
        holder.tradeMarkClassify.setText(spanStringType.getResult());

        // The red font tags are removed first, so the same plain value appears both inside the
        // full string and as the part given to StringChangeColorUtils. The label is joined to that
        // value with a full-width colon.
        String stringProposer = mList.get(position).getSqr().replace("<font color='red'>","").replace("</font>","");
        String proposer = mContext.getString(R.string.proposer) + "："+stringProposer;
        StringChangeColorUtils spanStringProposer = new StringChangeColorUtils(mContext, proposer, stringProposer, R.color.black).fillColor();
        holder.proposer.setText(spanStringProposer.getResult());

        holder.tradeMarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs against it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout tradeMarkLayout;
        public SimpleDraweeView tradeMarkImage;
        public TextView tradeMarkName;
        public TextView registrationNumber;
        public TextView tradeMarkClassify;
        public TextView proposer;
        /**
         * Finds the six row views once per holder, so recycled rows skip the lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tradeMarkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_trade_mark_layout);
            tradeMarkImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_trade_mark);
            tradeMarkName = (TextView) itemView.findViewById(R.id.tv_trade_mark_name);
            registrationNumber = (TextView) itemView.findViewById(R.id.tv_registration_number);
            tradeMarkClassify = (TextView) itemView.findViewById(R.id.tv_trade_mark_classify);
            proposer = (TextView) itemView.findViewById(R.id.tv_proposer);
        }
    }
}
