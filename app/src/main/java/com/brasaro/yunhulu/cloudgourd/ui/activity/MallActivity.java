/*
 * Shows the shop in two tabs, trademarks (0) and patents (1), starting on the tab in the "tab"
 * extra. Each tab switch clears the list and sends a fresh request, then stores the result in that
 * tab's list and shows one text row per item. mTab is shared by the request callbacks and the row
 * click handler. Rows are shown only if their tab is still current. A tap opens the trademark
 * detail by id, or the patent detail with the whole item.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop: trademarks ("tab" 0) and patents (1) for sale, newest first.
 */
public class MallActivity extends GourdBaseActivity {

    private TextView tvTradeMark;
    private TextView tvPatent;
    private ListView lvList;
    /**
     * The current tab, 0 or 1; showTab sets it first, before its request goes out.
     */
    private int mTab;
    private List<TradeMarkMallBean.DataBean.PageBean> mTradeMarkList = new ArrayList<>();
    private List<PatentMallBean.DataBean.PageBean> mPatentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        showBackBtn();
        setTitle("商城");
        tvTradeMark = (TextView) findViewById(R.id.tv_trade_mark);
        tvPatent = (TextView) findViewById(R.id.tv_patent);
        lvList = (ListView) findViewById(R.id.lv_list);
        tvTradeMark.setOnClickListener(this);
        tvPatent.setOnClickListener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes the current tab's list: on tab 1, position 2 opens
                // mPatentList.get(2).
                if (mTab == 0) {
                    intent.putExtra("Id", StringUtils.toString(mTradeMarkList.get(position).getId()));
                    intent.setClass(MallActivity.this, MallTMDetailActivity.class);
                } else {
                    // The patent screen gets the item itself rather than an id.
                    intent.putExtra("Bean", mPatentList.get(position));
                    intent.setClass(MallActivity.this, PatentEntrustedDetailActivity.class);
                }
                startActivity(intent);
            }
        });
        showTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_trade_mark) {
            showTab(0);
        } else if (v.getId() == R.id.tv_patent) {
            showTab(1);
        }
    }

    /**
     * Puts the currency sign before the number and keeps at most two decimals with no trailing
     * zeros: 1200.0 gives "1200", 99.5 gives "99.5" and 3.456 gives "3.46".
     */
    private String price(double price) {
        return getString(R.string.rmb) + new DecimalFormat("0.##").format(price);
    }

    private void showList(int tab, List<String> lines) {
        // A response that arrives after the user has left its tab is dropped here, so it cannot
        // fill the other tab's list.
        if (tab == mTab) {
            lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        }
    }

    private void showTab(final int tab) {
        mTab = tab;
        tvTradeMark.setTextColor(getResources().getColor(tab == 0 ? R.color.blue_bg : R.color.black));
        tvPatent.setTextColor(getResources().getColor(tab == 1 ? R.color.blue_bg : R.color.black));
        // Clearing the adapter first keeps the old tab's rows from showing, or being tapped
        // against the new tab's list, while the request runs.
        lvList.setAdapter(null);
        if (tab == 0) {
            // One request is made with fixed string arguments; no further results are requested
            // after it.
            MallNetWork.TradeMarkMall("1", "20", "", "2", "1", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
                @Override
                public void onSuccess(TradeMarkMallBean response) {
                    // The list is replaced rather than added to, so positions stay in line with
                    // the rows built below.
                    mTradeMarkList = response.getData().getPage();
                    List<String> lines = new ArrayList<>();
                    for (TradeMarkMallBean.DataBean.PageBean item : mTradeMarkList) {
                        lines.add(item.getTmName() + "  " + GroupTypeUtils.getGroupType(item.getIntCls()) + "  " + price(item.getPrice()));
                    }
                    showList(tab, lines);
                }

                @Override
                public void onFailure(RespondBean response) {
                    showToast(response.getMsg());
                }
            });
        } else {
            MallNetWork.PatentMall("1", "20", "", "2", "1", "", new SuccessCallBack<PatentMallBean>() {
                @Override
                public void onSuccess(PatentMallBean response) {
                    mPatentList = response.getData().getPage();
                    List<String> lines = new ArrayList<>();
                    for (PatentMallBean.DataBean.PageBean item : mPatentList) {
                        lines.add(item.getPatentName() + "  " + item.getApplicationNum() + "  " + price(item.getPrice()));
                    }
                    showList(tab, lines);
                }

                @Override
                public void onFailure(RespondBean response) {
                    showToast(response.getMsg());
                }
            });
        }
    }
}
