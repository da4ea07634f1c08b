/*
 * Searches trademarks by name, keeps recent searches in preferences, and shows a tapped
 * trademark's procedure. onCreate reads the JSON stored under RECENT_SEARCH into mRecentList and
 * shows it in rvRecent; tapping an entry copies its text into the search box and runs search.
 * search sends the trimmed text and, only on success, records it through remember, which rewrites
 * the stored JSON and refreshes rvRecent. Results replace mList and get a new adapter. Tapping one
 * passes its sbh to showProcedure, which lists each dated step under the registration number in
 * tv_content.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchTradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Trademark search by name, with the recent searches; a found trademark shows its procedure.
 */
public class SearchTradeMarkActivity extends GourdBaseActivity {

    /**
     * Preferences key for the recent-search list, stored as a JSON array of RecentSearchBean.
     */
    private static final String RECENT_SEARCH = "recent_search";
    private EditText etSearch;
    private TextView tvContent;
    private RecyclerView rvRecent;
    private RecyclerView rvList;
    /**
     * Handed to the recent adapter in onCreate and afterwards only changed in place, never
     * reassigned. Each change ends with notifyDataSetChanged on rvRecent's adapter.
     */
    private List<RecentSearchBean> mRecentList = new ArrayList<>();
    private List<SearchTradeMarkBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showBackBtn();
        setTitle("商标查询");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rvRecent = (RecyclerView) findViewById(R.id.rv_recent);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvRecent.setLayoutManager(new LinearLayoutManager(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_search).setOnClickListener(this);

        // The default "[]" makes Gson return an empty list on first launch rather than null, so
        // the later size, add and get calls have a list to work on.
        mRecentList = new Gson().fromJson((String) PreferencesUtils.get(RECENT_SEARCH, "[]"), new TypeToken<List<RecentSearchBean>>() {
        }.getType());
        RecentSearchAdapter recentAdapter = new RecentSearchAdapter(this, mRecentList);
        recentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The text must be set first because search reads its query from etSearch, not
                // from the tapped entry.
                etSearch.setText(mRecentList.get(position).getSearchContent());
                search();
            }
        });
        rvRecent.setAdapter(recentAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        }
    }

    private void search() {
        // Final so the success callback records exactly the query that was sent, even if the box
        // changes while the request runs.
        final String value = etSearch.getText().toString().trim();
        SearchNetWork.SearchTradeMark("1", value, null, null, "1", "20", new SuccessCallBack<SearchTradeMarkBean>() {
            @Override
            public void onSuccess(SearchTradeMarkBean response) {
                // Only successful searches enter the history; a failed request leaves the recent
                // list and preferences unchanged.
                remember(value);
                mList = response.getData().getList();
                // Clears procedure text left from an earlier tap, or shows the not-found message.
                tvContent.setText(mList.isEmpty() ? "没有找到相关商标" : "");
                SearchTradeMarkAdapter adapter = new SearchTradeMarkAdapter(SearchTradeMarkActivity.this, mList);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        showProcedure(mList.get(position).getSbh());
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
     * The newest search comes first, each only once.
     */
    private void remember(String value) {
        // Walks backwards so a removal does not shift entries still to be checked, and every copy
        // of the value goes. Example: [b, a, b] with value b drops index 2, then index 0, leaving
        // [a]; the add below then makes [b, a].
        for (int i = mRecentList.size() - 1; i >= 0; i--) {
            if (mRecentList.get(i).getSearchContent().equals(value)) {
                mRecentList.remove(i);
            }
        }
        mRecentList.add(0, new RecentSearchBean(value));
        // Rewrites the whole list as JSON so the next onCreate restores it in this order.
        PreferencesUtils.put(RECENT_SEARCH, new Gson().toJson(mRecentList));
        rvRecent.getAdapter().notifyDataSetChanged();
    }

    private void showProcedure(final String sbh) {
        SearchNetWork.TradeMarkProcedure("1", sbh, new SuccessCallBack<TradeMarkProcedure>() {
            @Override
            public void onSuccess(TradeMarkProcedure response) {
                // Starts with the registration-number label from resources, then adds one line per
                // step: date, two spaces, step name. An empty step list leaves only the first
                // line.
                StringBuilder text = new StringBuilder(getString(R.string.registration_number) + sbh);
                for (TradeMarkProcedure.DataBean step : response.getData()) {
                    text.append("\n").append(step.getFlowDate()).append("  ").append(step.getFlowName());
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
