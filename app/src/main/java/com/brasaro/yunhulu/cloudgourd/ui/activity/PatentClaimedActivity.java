/*
 * The activity shows a patent dashboard, either for the user's own portfolio or for one claimed
 * enterprise picked from a filter popup. onCreate runs the login and first-launch checks in
 * initView, then getClaimedList fetches the claimed enterprises, loads the personal pie and line
 * web charts into two containers through AgentWeb, and fills mFilterBean. Picking an enterprise in
 * the filter sets mUnitName, reloads both charts for that name, and requests the card data and
 * agent list by enterprise id; later clicks read the results from mCardBean and mEnterpriseId. The
 * key "我的专利" in mUnitName marks personal mode everywhere, and every popup is stored in the one
 * mPopupWindow field.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquareText;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentClaimFilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentManageAgentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatActivity;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single screen whose click handling runs through the activity-level onClick. Most state lives in
 * fields shared between the network callbacks, the filter popup and the click handlers, so the
 * order in which they run decides what each one reads.
 */
public class PatentClaimedActivity extends GourdBaseActivity {
    /**
     * AgentWeb builders take this reference to the screen, so it must be set in onCreate before any
     * chart loads.
     */
    public PatentClaimedActivity mActivity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.cbt_five)
    ChoiceBackgroundSquareText cbtFive;
    @BindView(R.id.cbt_ten)
    ChoiceBackgroundSquareText cbtTen;
    @BindView(R.id.rl_pie_layout)
    RelativeLayout rlPieLayout;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.tv_application_fj)
    TextView tvApplicationFj;
    @BindView(R.id.tv_record_no)
    TextView tvRecordNo;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_change_agency)
    TextView tvChangeAgency;
    @BindView(R.id.tv_soon_annual)
    TextView tvSoonAnnual;
    @BindView(R.id.tv_gq_no)
    TextView tvGqNo;
    @BindView(R.id.tv_gq_end_date)
    TextView tvGqEndDate;
    @BindView(R.id.tv_city_service)
    TextView tvCityService;
    @BindView(R.id.tv_city_delete)
    TextView tvCityDelete;
    @BindView(R.id.tv_important_service)
    TextView tvImportantService;
    @BindView(R.id.tv_important_delete)
    TextView tvImportantDelete;
    @BindView(R.id.rl_fj)
    RelativeLayout rlFj;
    @BindView(R.id.rl_gq)
    RelativeLayout rlGq;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_important)
    RelativeLayout rlImportant;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.sdv_programme)
    SimpleDraweeView sdvProgramme;
    @BindView(R.id.tv_international_patent)
    TextView tvInternationalPatent;
    @BindView(R.id.tv_application_patent)
    TextView tvApplicationPatent;
    @BindView(R.id.tv_protection_right)
    TextView tvProtectionRight;
    @BindView(R.id.tv_annual_fee_manage)
    TextView tvAnnualFeeManage;
    @BindView(R.id.rl_zcxx_layout)
    LinearLayout rlZcxxLayout;
    @BindView(R.id.rv_agent)
    RecyclerView rvAgent;
    @BindView(R.id.rl_agency)
    RelativeLayout rlAgency;
    /**
     * Replaced by the list from the claimed-list response, so it holds whatever the server last
     * returned.
     */
    private List<ClaimedBean.DataBean> mClaimList = new ArrayList<>();
    /**
     * Shared by the more menu, the filter and the three card popups; each one assigns a new window
     * here, and every dismiss listener reads the field when it is clicked.
     */
    private PopupWindow mPopupWindow;
    /**
     * Rebuilt each time the filter popup is opened, always over the same mFilterBean list.
     */
    private PatentClaimFilterAdapter mAdapter;
    /**
     * Each chart method overwrites this, so after a full reload it refers to the line chart, which
     * is built after the pie chart.
     */
    private AgentWeb mAgentWeb;

    /**
     * Key of the selected unit; "我的专利" selects the personal chart URLs and hides the
     * enterprise-only views, and any other value is sent URL-encoded as the name parameter.
     */
    private String mUnitName = "我的专利";
    private String mPieUrl = "";
    private String mLineUrl = "";
    /**
     * Starts as "1" but both line methods overwrite it with the full chart URL.
     */
    private String mLineType = "1";
    /**
     * Entry 0 is the personal entry and each later entry is a claimed enterprise; exactly one
     * entry is marked selected after a filter click.
     */
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();
    /**
     * An empty instance until getCardData succeeds, and reset to a new one when that request
     * fails, so the card icon and fee-reduction clicks read default values before any data
     * arrives.
     */
    private ClaimedCardBean.DataBean mCardBean = new ClaimedCardBean.DataBean();
    private int mPosition = 0;
    /**
     * Empty in personal mode; set to the chosen entry's value and sent to closeImportant, the
     * annual fee screen and the pie-link handler.
     */
    private String mEnterpriseId = "";
    /**
     * Replaced by each agent-list response; the agent adapter and its click listeners index into
     * it by position.
     */
    private List<AgentListBean.DataBean> mAgentList = new ArrayList<>();
    private PatentManageAgentAdapter mAgentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up every @BindView id in
        // it.
        setContentView(R.layout.activity_patent_calimed);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Set before initView and getClaimedList because the chart builders started by the
        // claimed-list callback pass mActivity to AgentWeb.with.
        mActivity = this;
        // The loading indicator is hidden when the claimed list answers.
        showLoading();
        // finish() in initView does not end onCreate, so getClaimedList is still called after a
        // login or first-launch redirect.
        initView();
        getClaimedList();
    }

    /**
     * Sets up the title bar, redirects away when needed, wires the activity as click handler for
     * the bound views, and prepares the agent list's layout.
     */
    private void initView() {
        showBackBtn();
        // The menu button opens the unit filter, which drops down below the button.
        showRightImageBtn(R.mipmap.menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(v);
            }
        });

        // The token is read with an empty default, so a missing token also counts as logged out
        // and sends the user to LoginActivity.
        if (TextUtils.isEmpty(((String) PreferencesUtils.get("token", "")))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The First flag defaults to true and is written as false before PatentManageActivity
            // starts, so that redirect happens only on the first visit.
            boolean isFirst = (boolean) PreferencesUtils.get("First", true);
            if (isFirst) {
                PreferencesUtils.put("First", false);
                Intent intent = new Intent();
                intent.setClass(getApplication(), PatentManageActivity.class);
                startActivity(intent);
                finish();
            }
        }

        // Every listener set below is the activity itself; onClick tells the views apart by id.
        tvCustomerService.setOnClickListener(this);
        tvMall.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivCard.setOnClickListener(this);
        // The card icon stays hidden in personal mode and is shown by the filter when an
        // enterprise is chosen.
        ivCard.setVisibility(View.GONE);

        cbtFive.setOnClickListener(this);
        cbtTen.setOnClickListener(this);
        tvApplicationFj.setOnClickListener(this);
        tvChangeAgency.setOnClickListener(this);
        tvSoonAnnual.setOnClickListener(this);
        tvCityService.setOnClickListener(this);
        tvCityDelete.setOnClickListener(this);
        tvImportantService.setOnClickListener(this);
        tvImportantDelete.setOnClickListener(this);
        sdvProgramme.setOnClickListener(this);
        tvInternationalPatent.setOnClickListener(this);
        tvApplicationPatent.setOnClickListener(this);
        tvProtectionRight.setOnClickListener(this);
        tvAnnualFeeManage.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAgent.setLayoutManager(linearLayoutManager);
        // Vertical list with a one-unit divider in the background colour between agent rows.
        rvAgent.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.bg_color)));
    }

    /**
     * On success this shows the personal charts with the five-period option, hides the
     * registration block and builds the filter list. On failure it hides the loading indicator
     * and shows the server's message.
     */
    private void getClaimedList() {
        // The token is passed through StringUtils.toString because the preference getter returns
        // an untyped value.
        PatentManageNetWork.EnterpriseList(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<ClaimedBean>() {
            @Override
            public void onSuccess(ClaimedBean response) {
                // This empties the old list object before the field is pointed at the response
                // list.
                mClaimList.clear();
                mClaimList = response.getData();
                hideLoading();
                setTitle("我的专利");
                initMinePieLayout();
                // Type 1 matches the five-period button, which is the checked default.
                initMineLineLayout(1);
                rlZcxxLayout.setVisibility(View.GONE);
                // The filter list is built from the response, so the filter shows enterprises only
                // after this call succeeds.
                getFilterList(mClaimList);
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Enterprise pie chart for the unit in mUnitName; Uri.encode makes names with spaces or
     * non-ASCII text valid in the query.
     */
    private void initPieLayout() {
        // The old chart view is removed first so that the new AgentWeb WebView does not stack on
        // top of it.
        rlPieLayout.removeAllViews();
        mPieUrl = "https://api.example/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(mUnitName);
        // LayoutParams(-1, -1) is MATCH_PARENT in both directions; mWebViewClient is attached so
        // that the pie link opens a patent list.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * Personal pie chart, keyed only by the token. Each call builds a new AgentWeb into
     * rlPieLayout in place of the old one and overwrites mAgentWeb.
     */
    private void initMinePieLayout() {
        rlPieLayout.removeAllViews();
        mPieUrl = "https://api.example/bi/personal/pie?token=" + StringUtils.toString(PreferencesUtils.get("token", ""));
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlPieLayout, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(mPieUrl);
    }

    /**
     * type is 1 or 2, coming from the five- and ten-period buttons; no WebViewClient is set, so
     * links inside the line chart are not routed through mWebViewClient.
     */
    private void initLineLayout(int type) {
        rlLine.removeAllViews();
        // The URL is stored in mLineType, for example type 2 gives a URL ending in "&type=2".
        mLineType = "https://api.example/bi/line?token=" +StringUtils.toString(PreferencesUtils.get("token", "")) + "&name=" + Uri.encode(mUnitName) + "&type=" + type;
        // Shows a one-unit blue progress indicator while the chart page loads, unlike the pie
        // charts, which close their progress bar.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Personal line chart, keyed only by the token and the period type.
     */
    private void initMineLineLayout(int type) {
        rlLine.removeAllViews();
        mLineType = "https://api.example/bi/personal/line?token=" + StringUtils.toString(PreferencesUtils.get("token", "")) + "&type=" + type;
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()
                .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg), 1)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(mLineType);
    }

    /**
     * Loads the card for one enterprise id and uses it to show or hide the fee-reduction, GQ, city
     * and important notice rows; the result stays in mCardBean for the card popups and
     * officerReduction.
     */
    private void getCardData(String id) {
        PatentManageNetWork.EnterpriseCard(StringUtils.toString(PreferencesUtils.get("token", "")), id, new SuccessCallBack<ClaimedCardBean>() {
            @Override
            public void onSuccess(ClaimedCardBean response) {
                // Logs the whole response as JSON.
                Log.e("Gson", new Gson().toJson(response));
                mCardBean = response.getData();
                // Each notice row follows its own IS_SHOW flag from the response.
                if (mCardBean.getOtherInfo().getFJ_INFO().isIS_SHOW()) {
                    rlFj.setVisibility(View.VISIBLE);
                } else {
                    rlFj.setVisibility(View.GONE);
                }
                tvRecordNo.setText(mCardBean.getOtherInfo().getFJ_INFO().getRECORD_NO());
                tvApplicationDate.setText("申请日：" + mCardBean.getOtherInfo().getFJ_INFO().getAPPLY_DATE());
                tvEndDate.setText("截止日：" + mCardBean.getOtherInfo().getFJ_INFO().getEND_DATE());

                // An empty apply date hides the date line and replaces the end-date text set just
                // above, so a unit without a record shows only "暂无减缴备案信息".
                if (TextUtils.isEmpty(mCardBean.getOtherInfo().getFJ_INFO().getAPPLY_DATE())) {
                    tvApplicationDate.setVisibility(View.GONE);
                    tvEndDate.setText("暂无减缴备案信息");
                } else {
                    tvApplicationDate.setVisibility(View.VISIBLE);
                }

                if (mCardBean.getOtherInfo().getGQ_INFO().isIS_SHOW()) {
                    rlGq.setVisibility(View.VISIBLE);
                } else {
                    rlGq.setVisibility(View.GONE);
                }

                // END_DATE is shown with "-12-31" appended, so a value X appears as "截止日：X-12-31".
                tvGqEndDate.setText("截止日：" + mCardBean.getOtherInfo().getGQ_INFO().getEND_DATE() + "-12-31");
                tvGqNo.setText(mCardBean.getOtherInfo().getGQ_INFO().getCERTIFICATENO());

                // The row is hidden when CityImportant() is true and shown otherwise; the
                // important row below works the same way.
                if (mCardBean.getOtherInfo().CityImportant()) {
                    rlCity.setVisibility(View.GONE);
                } else {
                    rlCity.setVisibility(View.VISIBLE);
                }

                if (mCardBean.getOtherInfo().Important()) {
                    rlImportant.setVisibility(View.GONE);
                } else {
                    rlImportant.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed request resets the card, so the card popups and fee-reduction calls use
                // default values rather than the previous unit's data.
                mCardBean = new ClaimedCardBean.DataBean();
            }
        });
    }

    /**
     * Loads the agents for one enterprise id; the agency block is shown only when at least one
     * agent comes back.
     */
    private void getAgentList(String id) {
        PatentManageNetWork.AgentList(StringUtils.toString(PreferencesUtils.get("token", "")), id, new SuccessCallBack<AgentListBean>() {
            @Override
            public void onSuccess(AgentListBean response) {
                mAgentList.clear();
                // A null data field is turned into an empty list, so the size check below hides
                // the block rather than failing.
                mAgentList = response.getData() == null ? new ArrayList<AgentListBean.DataBean>() : response.getData();
                if (mAgentList == null || mAgentList.size() == 0) {
                    rlAgency.setVisibility(View.GONE);
                } else {
                    rlAgency.setVisibility(View.VISIBLE);
                    initAgentList();
                }

            }

            // On failure the previous list, adapter and visibility are left as they were.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * A new adapter is built for each response over the current mAgentList, so click positions
     * index the same list the rows were drawn from.
     */
    private void initAgentList() {
        mAgentAdapter = new PatentManageAgentAdapter(this, mAgentList);
        rvAgent.setAdapter(mAgentAdapter);
        mAgentAdapter.setOnAgentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The agent row click passes NAME as Name and CUSTOMER_NUMBER as Code.
                intent.putExtra("Name", mAgentList.get(position).getNAME());
                intent.putExtra("Code", mAgentList.get(position).getCUSTOMER_NUMBER());
                intent.setClass(PatentClaimedActivity.this.getApplication(), PMAgentDetailActivity.class);
                startActivity(intent);
            }
        });

        mAgentAdapter.setOnAgencyClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The agency click sends the same CUSTOMER_NUMBER, this time under the
                // InstitutionCode key.
                intent.putExtra("InstitutionCode", mAgentList.get(position).getCUSTOMER_NUMBER());
                intent.setClass(PatentClaimedActivity.this.getApplication(), PatentAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every id wired in initView is handled here; ids without a matching case do nothing.
        switch (v.getId()) {
            case R.id.tv_customer_service:
                initChat();
                break;
            case R.id.tv_mall:
                Intent intent = new Intent();
                // Opens the mall screen with tab set to 1.
                intent.putExtra("tab", 1);
                intent.setClass(this, MallActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_search:
                Intent intent2 = new Intent();
                intent2.setClass(PatentClaimedActivity.this.getApplication(), PatentManageActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_more:
                showPopupWindow();
                break;
            case R.id.iv_card:
                // Card types 1, 2 and 3 each have their own popup layout; any other type, such as
                // the default of an empty card, opens nothing.
                if (mCardBean.getType() == 1) {
                    showCardPop1();
                } else if (mCardBean.getType() == 2) {
                    showCardPop2();
                } else if (mCardBean.getType() == 3) {
                    showCardPop3();
                }
                break;
            case R.id.cbt_five:
                // Checks one period button and unchecks the other, then reloads only the line
                // chart in the current mode with type 1 (five) or 2 (ten).
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                if (mUnitName.equals("我的专利")) {
                    initMineLineLayout(1);
                } else {
                    initLineLayout(1);
                }
                break;
            case R.id.cbt_ten:
                cbtFive.setChecked(false);
                cbtTen.setChecked(true);
                if (mUnitName.equals("我的专利")) {
                    initMineLineLayout(2);
                } else {
                    initLineLayout(2);
                }
                break;
            case R.id.tv_international_patent:
                Intent internationalIntent = new Intent();
                internationalIntent.setClass(PatentClaimedActivity.this.getApplication(), InternationalPatentActivity.class);
                startActivity(internationalIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_application_patent:
                Intent applicationPatentIntent = new Intent();
                applicationPatentIntent.setClass(PatentClaimedActivity.this.getApplication(), PatentApplicationActivity.class);
                startActivity(applicationPatentIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_protection_right:
                Intent protectionRightIntent = new Intent();
                protectionRightIntent.setClass(PatentClaimedActivity.this.getApplication(), MyServiceActivity.class);
                startActivity(protectionRightIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_annual_fee_manage:
                Intent annualFeeManageIntent = new Intent();
                // In personal mode this passes an empty enterprise id.
                annualFeeManageIntent.putExtra("EnterpriseId", mEnterpriseId);
                annualFeeManageIntent.setClass(PatentClaimedActivity.this.getApplication(), AnnualFeeManageActivity.class);
                startActivity(annualFeeManageIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_application_fj:
                // The same request is sent with id "315" here and "313" for the soon-annual button
                // below.
                officerReduction("315");
                break;
            case R.id.tv_change_agency:
                // The change-agency button has no action here.
                break;
            case R.id.tv_soon_annual:
                officerReduction("313");
                break;
            case R.id.tv_city_service:
                initChat();
                break;
            case R.id.tv_city_delete:
                // Type "2" closes the city notice and type "1" the important notice; the callback
                // hides the matching row.
                closeImportant("2");
                break;
            case R.id.tv_important_service:
                initChat();
                break;
            case R.id.tv_important_delete:
                closeImportant("1");
                break;
            case R.id.sdv_programme:
                Intent sdvIntent = new Intent();
                sdvIntent.setClass(PatentClaimedActivity.this.getApplication(), SystemProgrammeActivity.class);
                startActivity(sdvIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    /**
     * Builds the helpdesk chat intent for ChatActivity with a fixed service number and title,
     * showing the user's nickname, and starts it from the UI thread.
     */
    private void initChat() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new IntentBuilder(PatentClaimedActivity.this.getApplication())
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setTitleName("客服")
                        .setShowUserNick(true)
                        .build();
                startActivity(intent);
            }
        });
    }

    /**
     * type must be "1" or "2"; other values still send the request, but no row is hidden.
     */
    private void closeImportant(final String type) {
        PatentManageNetWork.CloseImportant(StringUtils.toString(PreferencesUtils.get("token", "")), mEnterpriseId, type, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // A row is hidden only when the server reports success, while the server message
                // is shown as a toast in every case.
                if (response.isSucc()) {
                    if (type.equals("1")) {
                        rlImportant.setVisibility(View.GONE);
                    } else if (type.equals("2")) {
                        rlCity.setVisibility(View.GONE);
                    }
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Sends a fee-reduction request for the current card's name, with a unit-type label taken from
     * the card type and the item id.
     */
    private void officerReduction(final String id) {
        // A card type other than 1, 2 or 3, including an empty card, sends an empty type label.
        String type = "";
        if (mCardBean.getType() == 1) {
            type = "一般企业";
        } else if (mCardBean.getType() == 2) {
            type = "高校";
        } else if (mCardBean.getType() == 3) {
            type = "事业单位";
        }
        PatentManageNetWork.OfficerReduction(StringUtils.toString(PreferencesUtils.get("token", "")), mCardBean.getName(), type, id, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * The content view is built first; its listeners read mPopupWindow only when clicked, and by
     * then this method has assigned it.
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // 设置PopupWindow属性
        mPopupWindow = new PopupWindow(contentView);
        // The menu is placed above the More button.
        PopupWindowUtils.showPopupAbove(tvMore, mPopupWindow, this, contentView);
    }

    /**
     * Each menu item dismisses the popup before opening its screen, so the menu is not left open
     * behind the new activity.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_patent_claimed_more;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_officer_reduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(PatentClaimedActivity.this.getApplication(), OfficerReductionActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_annual_fee_calculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(PatentClaimedActivity.this.getApplication(), AnnualFeeCalculatorActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_annual_fee_contrast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(PatentClaimedActivity.this.getApplication(), AnnualFeeContrastActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_technology_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(PatentClaimedActivity.this.getApplication(), TechnicalDisclosureActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_more_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(PatentClaimedActivity.this.getApplication(), MyServiceActivity.class);
                startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * The window is full width and focusable (last argument true), so it takes input focus while
     * shown, and it drops down below the given view.
     */
    private void showFilter(View view) {
        View contentView = getContentView();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Alpha 100 of 255 makes the popup background partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(view);
    }

    private View getContentView() {
        int layoutId = R.layout.popup_patent_claim_filter;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        RecyclerView rvFilter = (RecyclerView) contentView.findViewById(R.id.rv_patent_unit_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.gray_bg)));
        // The adapter shares mFilterBean, so selection flags set in the click handler are kept the
        // next time the filter opens.
        mAdapter = new PatentClaimFilterAdapter(this, mFilterBean);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Single selection; for example, clicking position 2 in a list of three leaves
                // entries 0 and 1 unselected and entry 2 selected.
                for (int i = 0; i < mFilterBean.size(); i++) {
                    if (i == position) {
                        mFilterBean.get(i).setSelected(true);
                    } else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }

                // This runs before the status check and uses the unit that is still current, so
                // clicking an entry under review does not change the mode.
                rlZcxxLayout.setVisibility(mUnitName.equals("我的专利") ? View.GONE : View.VISIBLE);
                // Status 0 means the unit is still under review; the toast is shown and the popup
                // stays open.
                if (mFilterBean.get(position).getStatus() == 0) {
                    showToast("审核中，无法查看");
                } else {
                    mPopupWindow.dismiss();
                    mUnitName = mFilterBean.get(position).getKey();
                    Log.e("Id", "" + mFilterBean.get(position).getValue());

                    // Each new selection resets the period to five and reloads both charts.
                    cbtFive.setChecked(true);
                    cbtTen.setChecked(false);
                    if (mUnitName.equals("我的专利")) {
                        initMinePieLayout();
                        initMineLineLayout(1);
                        rlZcxxLayout.setVisibility(View.GONE);
                        ivCard.setVisibility(View.GONE);
                        // Cleared here for personal mode and then written again at the end of the
                        // handler with the entry's value, which is empty for the personal entry.
                        mEnterpriseId = "";
                    } else {
                        initPieLayout();
                        initLineLayout(1);
                        rlZcxxLayout.setVisibility(View.VISIBLE);
                        ivCard.setVisibility(View.VISIBLE);
                    }
                    setTitle(mFilterBean.get(position).getKey());
                    mPosition = position;
                    // Card and agent data are requested for every accepted selection, including
                    // the personal entry with an empty id; both requests get the id directly, not
                    // through mEnterpriseId.
                    getCardData(mFilterBean.get(position).getValue());
                    getAgentList(mFilterBean.get(position).getValue());
                    // Set after the requests start; their callbacks do not read this field.
                    mEnterpriseId = mFilterBean.get(position).getValue();
                }
            }
        });
        // The tv_view area in the filter layout only closes the popup.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        return contentView;
    }

    /**
     * Entry 0 is always the personal entry, with an empty value, status 1 and marked selected;
     * each enterprise after it starts unselected and keeps its server status, so units under
     * review are blocked in the filter.
     */
    private void getFilterList(List<ClaimedBean.DataBean> mClaimList) {
        mFilterBean.add(new BaseFilterBean("我的专利", "", 1, true));
        for (int i = 0; i < mClaimList.size(); i++) {
            if (i == 0) {
                // The enterprise id is turned into a string with "" + so it can be used as the
                // filter value.
                mFilterBean.add(new BaseFilterBean(mClaimList.get(i).getEnterpriseName(), "" + mClaimList.get(i).getEnterpriseId(), mClaimList.get(i).getStatus(), false));
            } else {
                mFilterBean.add(new BaseFilterBean(mClaimList.get(i).getEnterpriseName(), "" + mClaimList.get(i).getEnterpriseId(), mClaimList.get(i).getStatus(), false));
            }
        }
    }

    /**
     * Company card: fills name, credit code, claim tag and contact fields from mCardBean and shows
     * "-" for empty values.
     */
    private void showCardPop1() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_1, null);
        mPopupWindow = new PopupWindow(contentView);
        // The popup is centred on screen before its fields are filled, and it shows the changes
        // because the views belong to it.
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag = (TextView) contentView.findViewById(R.id.tv_tag);
        TextView tvLegalRepresentative = (TextView) contentView.findViewById(R.id.tv_legal_representative);
        TextView tvRegisteredCapital = (TextView) contentView.findViewById(R.id.tv_registered_capital);
        TextView tvFoundingDate = (TextView) contentView.findViewById(R.id.tv_founding_date);
        TextView tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        TextView tvEmail = (TextView) contentView.findViewById(R.id.tv_email);
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tvName.setText(mCardBean.getName());
        // Only null is replaced by "-" here; an empty credit code still shows just the prefix.
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }
        // Claim status 1 shows the blue claimed tag, and any other value shows the red
        // under-review tag.
        if (mCardBean.getClaimStatus() == 1) {
            tvTag.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag.setText("已认领");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag.setTextColor(getResources().getColor(R.color.red_text));
            tvTag.setText("审核中");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }
        if (TextUtils.isEmpty(mCardBean.getCorporation())) {
            tvLegalRepresentative.setText("-");
        } else {
            tvLegalRepresentative.setText(mCardBean.getCorporation());
        }

        if (TextUtils.isEmpty(mCardBean.getRegisteredCapital())) {
            tvRegisteredCapital.setText("-");
        } else {
            tvRegisteredCapital.setText(mCardBean.getRegisteredCapital());
        }
        // The formatted CreateAt is overwritten on the next lines, so the text shown comes from
        // EstablishDate, or "-" when that is empty.
        tvFoundingDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mCardBean.getCreateAt()));
        if (TextUtils.isEmpty(mCardBean.getEstablishDate())) {
            tvFoundingDate.setText("-");
        } else {
            tvFoundingDate.setText(mCardBean.getEstablishDate());
        }
        if (TextUtils.isEmpty(mCardBean.getTelephone())) {
            tvPhone.setText("-");
        } else {
            tvPhone.setText(mCardBean.getTelephone());
        }
        if (TextUtils.isEmpty(mCardBean.getEmail())) {
            tvEmail.setText("-");
        } else {
            tvEmail.setText(mCardBean.getEmail());
        }
        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Card for type 2: adds area, department, school level and operating period, plus two tags
     * shown when their project fields equal "是".
     */
    private void showCardPop2() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_2, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        TextView tvTag2 = (TextView) contentView.findViewById(R.id.tv_tag_2);
        TextView tvTag3 = (TextView) contentView.findViewById(R.id.tv_tag_3);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tvOperatingPeriod = (TextView) contentView.findViewById(R.id.tv_operating_period);
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tv1.setText(mCardBean.getArea());
        tv2.setText(mCardBean.getCompetentDepartment());
        tv3.setText(mCardBean.getSchoolLevel());
        tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
        tvName.setText(mCardBean.getName());
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        if (mCardBean.getClaimStatus() == 1) {
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag1.setTextColor(getResources().getColor(R.color.red_text));
            tvTag1.setText("审核中");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }
        // The tags are only ever made visible here; when the value is not "是" they keep the
        // visibility set in the layout.
        if (mCardBean.getProject211().equals("是")) {
            tvTag2.setVisibility(View.VISIBLE);
        }
        if (mCardBean.getProject985().equals("是")) {
            tvTag3.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Card for type 3: name, credit code, claim tag, operating period and address.
     */
    private void showCardPop3() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_3, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        TextView tvOperatingPeriod = (TextView) contentView.findViewById(R.id.tv_operating_period);
        // The operating period is shown exactly as received, with no "-" fallback.
        tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tvName.setText(mCardBean.getName());
        if (mCardBean.getUnifySociologyCreditCode() == null) {
            tvSociologyCredit.setText("统一社会信用代码：-");
        } else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }

        if (mCardBean.getClaimStatus() == 1) {
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else {
            tvTag1.setTextColor(getResources().getColor(R.color.red_text));
            tvTag1.setText("审核中");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }
        if (TextUtils.isEmpty(mCardBean.getAddress())) {
            tvLocation.setText("-");
        } else {
            tvLocation.setText(mCardBean.getAddress());
        }
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    // Opens the patent list when the pie chart page navigates to the pie link
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Returning true stops the WebView from loading the pie link and opens a list screen
        // instead; any other URL returns false and loads in the chart as usual.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("yunhulu://pie")) {
                // Personal mode opens the user's own patent list, and an enterprise opens its list
                // with EnterpriseId taken from mEnterpriseId.
                if (mUnitName.equals("我的专利")) {
                    Intent intent = new Intent();
                    intent.setClass(PatentClaimedActivity.this.getApplication(), MyPatentListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("EnterpriseId" , mEnterpriseId);
                    intent.setClass(PatentClaimedActivity.this.getApplication(), PatentListActivity.class);
                    startActivity(intent);
                }

                return true;
            }
            return false;
        }
    };
}
