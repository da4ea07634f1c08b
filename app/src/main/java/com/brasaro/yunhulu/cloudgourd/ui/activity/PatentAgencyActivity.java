/*
 * Searches patent agencies by the trimmed text in the search box and lists their names with any
 * HTML in them rendered. Tapping a row runs a chain of three requests: the agency detail by
 * plain-text name, its figures by agency code, then its agents by agency id. Each step appends to
 * one shared StringBuilder, which tvContent shows only after the last step succeeds. A failure at
 * any step toasts the message and stops the chain, so no partial detail appears. mList holds the
 * last search result and is indexed by row position.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AgencyStatisticsBean;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Patent agency search by name; a found agency shows its record, figures and agents.
 */
public class PatentAgencyActivity extends GourdBaseActivity {

    private EditText etSearch;
    private TextView tvContent;
    private ListView lvList;
    /**
     * Replaced by each successful search; row positions index into it.
     */
    private List<PatentAgencyBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showBackBtn();
        setTitle("专利代理机构");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvContent = (TextView) findViewById(R.id.tv_content);
        lvList = (ListView) findViewById(R.id.lv_list);
        findViewById(R.id.tv_search).setOnClickListener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Html.fromHtml drops the tags, so the detail lookup gets plain text: "<b>X</b> Y"
                // becomes "X Y".
                showDetail(Html.fromHtml(mList.get(position).getName()).toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_search) {
            return;
        }
        // The search text is trimmed, and an empty search is still sent.
        SearchNetWork.PatentAgencyList("1", etSearch.getText().toString().trim(), "1", "20", new SuccessCallBack<PatentAgencyBean>() {
            @Override
            public void onSuccess(PatentAgencyBean response) {
                mList = response.getData().getList();
                List<CharSequence> names = new ArrayList<>();
                for (PatentAgencyBean.DataBean.ListBean agency : mList) {
                    names.add(Html.fromHtml(agency.getName()));
                }
                // An empty result shows a not-found note; otherwise the text area is cleared,
                // removing any earlier detail.
                tvContent.setText(mList.isEmpty() ? "没有找到相关机构" : "");
                lvList.setAdapter(new ArrayAdapter<>(PatentAgencyActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * The agency's record, then its figures, then its agents.
     */
    private void showDetail(final String name) {
        SearchNetWork.PatentAgencyDetail(name, new SuccessCallBack<PatentAgencyBean>() {
            @Override
            public void onSuccess(PatentAgencyBean response) {
                // The first agency is the default, and any later one whose plain-text name equals
                // the tapped name replaces it, so among duplicates the last match wins.
                PatentAgencyBean.DataBean.ListBean agency = response.getData().getList().get(0);
                for (PatentAgencyBean.DataBean.ListBean found : response.getData().getList()) {
                    if (Html.fromHtml(found.getName()).toString().equals(name)) {
                        agency = found;
                    }
                }
                // The text starts with the tapped name, not the name returned by the server.
                final StringBuilder text = new StringBuilder(name + "\n机构代码：" + agency.getCode()
                        + "\n" + agency.getAddress());
                // Copied to a final local because the nested callback cannot read the reassigned
                // agency variable.
                final String id = String.valueOf(agency.getId());
                SearchNetWork.AgencyStatistics(agency.getCode(), new SuccessCallBack<AgencyStatisticsBean>() {
                    @Override
                    public void onSuccess(AgencyStatisticsBean response) {
                        text.append("\n代理人：").append(response.getData().getAgentCount()).append("人  代理专利：")
                                .append(response.getData().getPatentCount()).append("件");
                        // Agents are fetched only after the figures arrive, which keeps the
                        // sections in order: record, figures, agents.
                        showAgents(id, text);
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Appends the 代理人名单 heading and one line per agent, name then licence field, then shows the
     * built text; nothing of the detail is shown before this point.
     */
    private void showAgents(String id, final StringBuilder text) {
        SearchNetWork.CooperativePatentAgent(id, new SuccessCallBack<CooperativePatentAgencyBean>() {
            @Override
            public void onSuccess(CooperativePatentAgencyBean response) {
                text.append("\n代理人名单：");
                for (CooperativePatentAgencyBean.DataBean agent : response.getData()) {
                    text.append("\n").append(agent.getName()).append("  ").append(agent.getZgzh());
                }
                tvContent.setText(text);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
}
