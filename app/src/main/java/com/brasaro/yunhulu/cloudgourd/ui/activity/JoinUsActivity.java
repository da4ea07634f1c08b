/*
 * Shows the join page, where a tab picks which role to apply for: partner or patent engineer. The
 * tab listener stores the index in mPosition, swaps the picture and asks the server whether the
 * user already holds that role. The reply colours, labels and enables the join button. Tapping the
 * button sends the join request for the current mPosition, and a successful reply triggers a fresh
 * status check that repaints the button. The customer-service link opens the login screen when no
 * token is stored, and the chat screen otherwise.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs, partner (0) and patent engineer (1). Each has its own status check and join request,
 * and both drive the single tv_join_us button; a status reply is shown only while its tab is
 * selected.
 */
public class JoinUsActivity extends GourdBaseActivity {

    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;

    @BindView(R.id.sdv_picture)
    SimpleDraweeView sdvPicture;

    @BindView(R.id.tv_join_us)
    TextView tvJoinUs;

    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;

    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the selected tab, 0 or 1. It starts at 0 to match the first tab shown, and onClick
     * and both status replies read it.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // The first status check is for tab 0, because no tab-select event fires for the initial
        // tab.
        checkSalesMan();
    }

    private void initView() {
        setTitle("加入我们");
        showBackBtn();
        tvContactCustomService.setOnClickListener(this);
        tvJoinUs.setOnClickListener(this);
        sdvPicture.setImageResource(R.mipmap.parterner);
        mTitle.clear();
        mTitle.add("合伙人");
        mTitle.add("专利工程师");
        mTabEntities.clear();
        // Tab order follows mTitle, so index 0 is the partner tab and index 1 is the engineer tab,
        // matching the position checks below.
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
        ctlTabLayout.setTabData(mTabEntities);
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // mPosition is set before the request goes out, so the reply's tab check sees the
                // new tab.
                if (position == 0) {
                    mPosition = position;
                    checkSalesMan();
                    sdvPicture.setImageResource(R.mipmap.parterner);
                } else if (position == 1) {
                    mPosition = position;
                    checkAgent();
                    sdvPicture.setImageResource(R.mipmap.patentengineer);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void checkSalesMan() {
        ConsumerInfoNetWork.CheckSalesMan(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Example: if the user switches to tab 1 before this reply arrives, mPosition is
                // already 1 and the reply is dropped.
                if (mPosition != 0) {
                    return;
                }
                // Only the exact message "已加盟" greys out the button and stops it taking clicks.
                // Any other message restores the blue, clickable "加入我们" state.
                if (response.getMsg().equals("已加盟")) {
                    tvJoinUs.setBackgroundColor(getResources().getColor(R.color.gray));
                    tvJoinUs.setClickable(false);
                    tvJoinUs.setText("已加盟");
                } else {
                    tvJoinUs.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                    tvJoinUs.setClickable(true);
                    tvJoinUs.setText("加入我们");
                }
            }

            // A failed check leaves the button in whatever state the last reply set.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void checkAgent() {
        ConsumerInfoNetWork.CheckAgent(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (mPosition != 1) {
                    return;
                }
                if (response.getMsg().equals("已加盟")) {
                    tvJoinUs.setBackgroundColor(getResources().getColor(R.color.gray));
                    tvJoinUs.setClickable(false);
                    tvJoinUs.setText("已加盟");
                } else {
                    tvJoinUs.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                    tvJoinUs.setClickable(true);
                    tvJoinUs.setText("加入我们");
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_custom_service:
                // A missing or empty token counts as logged out.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_join_us:
                // The join request always follows the tab shown at tap time.
                if (mPosition == 0) {
                    salesManJoin();
                } else if (mPosition == 1) {
                    AgentJoin();
                }
                break;
        }
    }

    public void salesManJoin() {
        ConsumerInfoNetWork.SalesManJoin(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Only a successful join re-runs the status check. If the server refuses, nothing
                // on screen changes.
                if (response.isSucc()) {
                    checkSalesMan();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    public void AgentJoin() {
        ConsumerInfoNetWork.AgentJoin(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Same as the partner path: a successful join leads to checkAgent, which greys the
                // button if the server now reports the user as joined.
                if (response.isSucc()) {
                    checkAgent();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }
}
