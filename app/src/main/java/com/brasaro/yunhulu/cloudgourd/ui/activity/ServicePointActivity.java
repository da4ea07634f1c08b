/*
 * Shows a fixed list of service points in a vertical RecyclerView. onCreate inflates the layout,
 * binds views with ButterKnife, fills mList with hard-coded ServicePointBean entries, sets up the
 * layout manager and row divider, and then attaches the adapter. The list field is the state these
 * steps share: initData must fill it before initList hands it to the adapter. Nothing on this
 * screen reacts to clicks.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ServicePointAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ServicePointBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网点界面
 */

public class ServicePointActivity extends GourdBaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate, so it stays null until that call has run.
     */
    @BindView(R.id.rv_service_point)
    RecyclerView rvServicePoint;
    /**
     * Filled once by initData and then passed to the adapter in initList, so both read the same
     * list instance.
     */
    private List<ServicePointBean> mList = new ArrayList<>();
    private ServicePointAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_point);
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // initView would fail on a null rvServicePoint if this ran later.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The call order matters: data first, so the adapter created in initList starts with all
        // 14 entries and needs no later change notification.
        initData();
        initView();
        initList();

    }

    private void initView() {
        setTitle("服务网点");
        showBackBtn();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvServicePoint.setLayoutManager(linearLayoutManager);
        // Adds a divider decoration, coloured with the bg_color resource, between the rows.
        rvServicePoint.addItemDecoration(new DividerItemDecoration(this,
                0, 30,
                getResources().getColor(R.color.bg_color)));
    }

    private void initList() {
        // The adapter is built over mList as initData left it.
        mAdapter = new ServicePointAdapter(this, mList);
        rvServicePoint.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each bean takes five strings in this order: name, manager, phone, email and address. Labels
     * such as "电话：" are part of the strings themselves. Entries 13 and 14 hold two phone numbers
     * in one string, separated by " / ".
     */
    private void initData() {
        mList.add(new ServicePointBean("示例机构01",
                "经理：示例人员01", "电话：13800000001", "邮箱：staff01@mail.example",
                "地址：示例市示例路1号"));

        mList.add(new ServicePointBean("示例机构02",
                "经理：示例人员02", "电话：13800000002", "邮箱：staff02@mail.example",
                "地址：示例市示例路2号"));

        mList.add(new ServicePointBean("示例机构03",
                "经理：示例人员03", "电话：13800000003", "邮箱：staff03@mail.example",
                "地址：示例市示例路3号"));

        mList.add(new ServicePointBean("示例机构04",
                "经理：示例人员04", "电话：13800000004", "邮箱：staff04@mail.example",
                "地址：示例市示例路4号"));

        mList.add(new ServicePointBean("示例机构05",
                "经理：示例人员05", "电话：13800000005", "邮箱：staff05@mail.example",
                "地址：示例市示例路5号"));

        mList.add(new ServicePointBean("示例机构06",
                "经理：示例人员06", "电话：13800000006", "邮箱：staff06@mail.example",
                "示例市示例路6号"));

        mList.add(new ServicePointBean("示例机构07",
                "经理：示例人员07", "电话：13800000007",
                "邮箱：staff07@mail.example",
                "示例市示例路7号"));

        mList.add(new ServicePointBean("示例机构08",
                "经理：示例人员08", "电话：13800000008", "邮箱：staff08@mail.example",
                "地址：示例市示例路8号"));

        mList.add(new ServicePointBean("示例机构09",
                "经理：示例人员09", "电话：13800000009", "邮箱：staff09@mail.example",
                "地址2：示例市示例路9号"));

        mList.add(new ServicePointBean("示例机构10",
                "经理：示例人员10", "电话：13800000010", "邮箱：staff10@mail.example",
                "地址：示例市示例路10号"));

        mList.add(new ServicePointBean("示例机构11",
                "经理：示例人员01", "电话：13800000001", "邮箱：staff01@mail.example",
                "示例市示例路11号"));

        mList.add(new ServicePointBean("示例机构12",
                "经理：示例人员11", "电话：13800000011", "邮箱：staff11@mail.example",
                "地址：示例市示例路12号"));

        mList.add(new ServicePointBean("示例机构13",
                "经理：示例人员12", "电话：13800000012 / 13800000013",
                "邮箱：staff12@mail.example",
                "地址：示例市示例路13号"));

        mList.add(new ServicePointBean("示例机构14",
                "经理：示例人员13", "电话：13800000014 / 13800000015",
                "邮箱：staff13@mail.example",
                "地址：示例市示例路14号"));
    }
}
