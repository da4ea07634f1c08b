/*
 * Shows trademark agencies on one search layout in two ways: a province list loaded at start and a
 * search by name. onCreate asks SearchNetWork.ProvinceCityList and fills lvProvince with province
 * names. Tapping a province passes its bean to showInstitutions, which lists that province's
 * cooperative institutions with addresses in tv_content. The search button sends the trimmed
 * keyword with fixed arguments to TradeMarkAgency and lists the HTML-rendered names in lvList.
 * Tapping one calls showDetail, which queries the agency's trademark count by its plain-text name.
 * All three results write to tv_content, so each reply overwrites what the last one showed.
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
import com.brasaro.yunhulu.cloudgourd.bean.CooperativeInstitutionBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Trademark agencies: those of a province, and a search by name; a found agency shows how many
 * trademarks it has filed.
 */
public class TradeMarkAgencyActivity extends GourdBaseActivity {

    private EditText etSearch;
    private TextView tvContent;
    private ListView lvProvince;
    private ListView lvList;
    /**
     * Province beans in the same order as the lvProvince rows; empty until the province request
     * succeeds.
     */
    private List<ProvinceCityListBean.DataBean> mProvinceList = new ArrayList<>();
    /**
     * Search results in lvList row order, replaced together with the adapter on each search.
     */
    private List<TradeMarkAgencyBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        showBackBtn();
        setTitle("商标代理机构");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvContent = (TextView) findViewById(R.id.tv_content);
        lvProvince = (ListView) findViewById(R.id.lv_province);
        lvList = (ListView) findViewById(R.id.lv_list);
        findViewById(R.id.tv_search).setOnClickListener(this);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mProvinceList because the rows were built from that list in
                // the same order.
                showInstitutions(mProvinceList.get(position));
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pairing as the province list: rows and mList come from one reply in one
                // order.
                showDetail(mList.get(position));
            }
        });
        // Requested once per creation; a failure only shows a toast and leaves the province list
        // empty.
        SearchNetWork.ProvinceCityList(new SuccessCallBack<ProvinceCityListBean>() {
            @Override
            public void onSuccess(ProvinceCityListBean response) {
                mProvinceList = response.getData();
                List<String> names = new ArrayList<>();
                for (ProvinceCityListBean.DataBean province : mProvinceList) {
                    names.add(province.getName());
                }
                lvProvince.setAdapter(new ArrayAdapter<>(TradeMarkAgencyActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_search) {
            return;
        }
        SearchNetWork.TradeMarkAgency("1", etSearch.getText().toString().trim(), "1", "20", new SuccessCallBack<TradeMarkAgencyBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyBean response) {
                mList = response.getData().getList();
                List<CharSequence> names = new ArrayList<>();
                for (TradeMarkAgencyBean.DataBean.ListBean agency : mList) {
                    names.add(Html.fromHtml(agency.getName()));
                }
                // Clears text left by an earlier province or detail tap, or shows the not-found
                // message.
                tvContent.setText(mList.isEmpty() ? "没有找到相关机构" : "");
                lvList.setAdapter(new ArrayAdapter<>(TradeMarkAgencyActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void showInstitutions(final ProvinceCityListBean.DataBean province) {
        // The id goes out as a string. province is final so the callback can use its name as the
        // heading.
        SearchNetWork.CooperativeInstitution(String.valueOf(province.getId()), new SuccessCallBack<CooperativeInstitutionBean>() {
            @Override
            public void onSuccess(CooperativeInstitutionBean response) {
                // With two institutions the text is the heading line, then two lines of name, two
                // spaces, address; an empty reply leaves just the heading.
                StringBuilder text = new StringBuilder(province.getName() + "合作机构：");
                for (CooperativeInstitutionBean.DataBean institution : response.getData()) {
                    text.append("\n").append(institution.getName()).append("  ").append(institution.getAddress());
                }
                tvContent.setText(text);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void showDetail(final TradeMarkAgencyBean.DataBean.ListBean agency) {
        // Markup is stripped so the request and the heading both use the plain name. agency is
        // final because its address from the search row is shown too.
        final String name = Html.fromHtml(agency.getName()).toString();
        SearchNetWork.TradeMarkAgencyDetail(name, new SuccessCallBack<TradeMarkAgencyDetailBean>() {
            @Override
            public void onSuccess(TradeMarkAgencyDetailBean response) {
                // Joins the plain name, the address from the search row and the count from this
                // reply, for example 代理商标：12件 on the last line.
                tvContent.setText(name + "\n" + agency.getAddress() + "\n代理商标：" + response.getData().getCount() + "件");
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
}
