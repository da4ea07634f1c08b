/*
 * Searches patent agents by the trimmed keyword, lists them in a RecyclerView, and fetches counts
 * for a tapped agent. onClick sends the fixed arguments "1", the keyword, "1" and "20" to
 * SearchNetWork.AgentList. The reply replaces mList, sets tv_content to a not-found message or
 * clears it, and installs a new SearchAgentListAdapter over mList. The item listener strips HTML
 * from the tapped name and passes the plain text to showCount. showCount asks AgentCount and
 * writes the name with the three patent-type counts into tv_content.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AgentCountBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Patent agent search by name; a found agent shows the patents he has handled.
 */
public class SearchPatentAgentActivity extends GourdBaseActivity {

    private EditText etSearch;
    private TextView tvContent;
    private RecyclerView rvList;
    /**
     * Latest results in row order. Each search replaces the list rather than clearing it, and a
     * new adapter is built over it.
     */
    private List<SearchAgentListBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showBackBtn();
        setTitle("专利代理人查询");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        // A RecyclerView lays out nothing without a layout manager, so this is set once here,
        // before any adapter arrives.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check keeps any other view routed to this listener from starting a search.
        if (v.getId() != R.id.tv_search) {
            return;
        }
        SearchNetWork.AgentList("1", etSearch.getText().toString().trim(), "1", "20", new SuccessCallBack<SearchAgentListBean>() {
            @Override
            public void onSuccess(SearchAgentListBean response) {
                mList = response.getData().getList();
                // tv_content doubles as the status line: it shows the not-found message, or goes
                // blank so an earlier count or message disappears.
                tvContent.setText(mList.isEmpty() ? "没有找到相关代理人" : "");
                SearchAgentListAdapter adapter = new SearchAgentListAdapter(SearchPatentAgentActivity.this, mList);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // fromHtml followed by toString gives the count query the plain name
                        // without markup tags.
                        showCount(Html.fromHtml(mList.get(position).getName()).toString());
                    }
                });
                rvList.setAdapter(adapter);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * name is final because the callback reuses it. For counts 3, 1 and 0 the second line reads
     * 发明：3件  实用新型：1件  外观设计：0件.
     */
    private void showCount(final String name) {
        SearchNetWork.AgentCount(name, new SuccessCallBack<AgentCountBean>() {
            @Override
            public void onSuccess(AgentCountBean response) {
                AgentCountBean.DataBean count = response.getData();
                tvContent.setText(name + "\n发明：" + count.getInvention() + "件  实用新型：" + count.getUtility()
                        + "件  外观设计：" + count.getDesign() + "件");
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
}
