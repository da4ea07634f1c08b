/*
 * Shows agent search results as rows with a round photo, a name, a certification number, a major
 * and an organization. The ViewHolder fields are bound by ButterKnife through
 * SearchAgentListAdapter$ViewHolder_ViewBinding. onBindViewHolder loads the photo with Universal
 * Image Loader, strips the red font markup from the name and the number, and builds
 * label-plus-value text for the last two lines. A tap anywhere on the row's rl_layout goes to the
 * listener from setOnItemClickListener, together with the row position.
 */
package com.brasaro.yunhulu.cloudgourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;

import java.util.List;

public class SearchAgentListAdapter extends RecyclerView.Adapter<SearchAgentListAdapter.ViewHolder> {
    private Context mContext;
    private List<SearchAgentListBean.DataBean.ListBean> mList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public SearchAgentListAdapter(Context context, List<SearchAgentListBean.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_cooperative_agent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The loader is initialised with default settings on every bind. Universal Image Loader
        // keeps its first configuration and ignores later init calls, so only the first call has
        // any effect.
        ImageLoader.getInstance( ).init(ImageLoaderConfiguration.createDefault(mContext));
        // The value of getBase64Pic is passed as the image URI and loaded into the circle view.
        ImageLoader.getInstance().displayImage(mList.get(position).getBase64Pic(),holder.civAgentPicture);
        // Matched text arrives wrapped in <font color='red'> and </font>, and both tags are
        // removed, so "<font color='red'>ab</font>c" is shown as "abc".
        String name = mList.get(position).getName().replace("<font color='red'>","").replace("</font>","");
        holder.tvAgentName.setText(name);
        // The same tag stripping is applied to getZgzh before it is appended to the certification
        // label.
        String certificationNumber = mList.get(position).getZgzh().replace("<font color='red'>","").replace("</font>","");
        holder.tvCertificationNumber.setText(mContext.getString(R.string.certification_number_colon)+certificationNumber);

        String major = mContext.getString(R.string.major_colon) + mList.get(position).getZy();
        // StringChangeColorUtils receives the whole label-plus-value string, the value alone and
        // R.color.black. If fillColor() returns null, the same text is set without spans.
        StringChangeColorUtils spanStringMajor = new StringChangeColorUtils(mContext, major, mList.get(position).getZy(), R.color.black).fillColor();
        if (spanStringMajor != null) {
            holder.tvMajor.setText(spanStringMajor.getResult( ));
        } else {
            holder.tvMajor.setText(mContext.getString(R.string.major_colon) + mList.get(position).getZy());
        }

        // Follows the same pattern as the major line, using the organization label and getSzjg,
        // with the same plain-text fallback.
        String inOrganization = mContext.getString(R.string.in_organization_colon) + mList.get(position).getSzjg();
        StringChangeColorUtils spanStringOrganization = new StringChangeColorUtils(mContext, inOrganization, mList.get(position).getSzjg(), R.color.black).fillColor();
        if (spanStringOrganization != null) {
            holder.tvInOrganization.setText(spanStringOrganization.getResult( ));
        } else {
            holder.tvInOrganization.setText(mContext.getString(R.string.in_organization_colon) + mList.get(position).getSzjg());
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mList != null ? mList.size( ) : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_agent_picture)
        CircleImageView civAgentPicture;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_certification_number)
        TextView tvCertificationNumber;
        @BindView(R.id.tv_major)
        TextView tvMajor;
        @BindView(R.id.tv_in_organization)
        TextView tvInOrganization;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through
            // SearchAgentListAdapter$ViewHolder_ViewBinding. Every ID must exist in
            // item_cooperative_agent, or the binding throws.
            ButterKnife.bind(this,itemView);
        }
    }
}
