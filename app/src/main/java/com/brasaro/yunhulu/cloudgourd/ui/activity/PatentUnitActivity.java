/*
 * Shows one company's patent screen: a header with the claim status, a tappable business card and
 * two web charts, above a paged, filterable patent list. onCreate reads the company from the
 * intent, asks for its card data, builds the header and list, then calls onRefresh, which loads
 * page 1 through getData. onLoadMore appends later pages through loadMore, and mPageNo tracks the
 * last page asked for. The filter popup sets mFilterType, which both list requests send, and
 * restarts from page 1. A pinned copy of the filter bar appears once the scrolled distance passes
 * the measured header height.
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
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.Gson;
import com.just.library.AgentWeb;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceBackgroundSquareText;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.FilterAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentUnitAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener for the list, and its onClick handles the pinned
 * filter label.
 */
public class PatentUnitActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener{
    /**
     * Holds this screen, set in onCreate. The chart toggle listeners pass it to AgentWeb.with().
     */
    public PatentUnitActivity mActivity = null;
    @BindView(R.id.irv_patent_unit)
    IRecyclerView irvPatentUnit;
    @BindView(R.id.tv_filter)
    TextView tvTitleFilter;
    /**
     * Shared by the filter popup and all three card popups; each show method replaces it, and each
     * close handler dismisses whatever it holds at that moment.
     */
    private PopupWindow mPopupWindow;
    private FilterAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    private PatentUnitAdapter mPatentUnitAdapter;
    /**
     * 1-based number of the last page asked for; reset to 1 on every refresh and rolled back by
     * one when a load-more fails.
     */
    private int mPageNo = 1;
    /**
     * Height in pixels of the header's title layout, written on each global layout pass; it stays
     * 0 until the first pass.
     */
    private int mTitleHeight = 0;
    /**
     * Running total of vertical scroll deltas since the list was last rebuilt by a filter choice,
     * compared against mTitleHeight to show or hide the pinned filter bar.
     */
    private int mScrollHeight = 0;
    private TextView tvFilter;
    @BindView(R.id.rl_title_filter)
    RelativeLayout rlTitleFilter;
    /**
     * Filter options shown in the popup; their selected flags persist between popups because each
     * new FilterAdapter is given this same list.
     */
    private List<BaseFilterBean> mFilterBean = new ArrayList<>();
    /**
     * Value of the chosen filter option, sent with every list request; empty for the first option.
     */
    private String mFilterType = "";
    private String mPatentName = "";
    private ChoiceBackgroundSquareText cbtFive,cbtTen;
    private TextView tvStatus;
    private AgentWeb mAgentWeb;
    /**
     * Company passed in by the caller; its name keys the list and chart requests, and its claim
     * status picks the tag texts and whether a claim button appears.
     */
    private AnnualFeeCompanyBean.DataBean.ListBean mBean = new AnnualFeeCompanyBean.DataBean.ListBean();
    /**
     * Rows shown by the list. getData replaces it with each first page, and loadMore appends to
     * it; item clicks index into it.
     */
    private List<AnnualFeePatentBean.DataBean.ListBean> mPatentList = new ArrayList<>();
    private List<AnnualFeePatentBean.DataBean.ListBean> mLoadMore = new ArrayList<>();
    /**
     * Empty until getCardData answers; its type picks which card popup the card icon opens.
     */
    private ClaimedCardBean.DataBean mCardBean = new ClaimedCardBean.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_unit);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        mActivity = this;
        // The loading indicator is hidden when getData() gets the first page's answer.
        showLoading();
        // getBundle has to run before initView and initPatent, because both read mBean for the
        // title, the claim status and the chart URLs.
        getBundle();
        getFilterList();
        initView();
        initPatent();
        // Called last, so the list, its footer and the adapter-building path are in place before
        // the first page arrives.
        onRefresh();
    }

    /**
     * Reads the company from the "Company" extra and at once asks for its card data by id; the
     * card answer lands later in mCardBean.
     */
    private void getBundle(){
        mBean = (AnnualFeeCompanyBean.DataBean.ListBean) getIntent().getSerializableExtra("Company");
        getCardData(mBean.getId() + "");
    }

    /**
     * Sets the title from the company name; when claim status is 0, it adds a right-hand button
     * that opens WriteClaimInfoActivity with the company under the "Bundle" key.
     */
    private void initView(){
        showBackBtn();
        setTitle(FontUtils.DeleteFont(mBean.getName()));
        // The bound tvTitleFilter is the pinned bar's label, handled by this activity's onClick;
        // the header's own filter label gets a separate listener in initPatent.
        tvTitleFilter.setOnClickListener(this);
        if (mBean.getClaimStatus() == 0){
            showRightTextBtn("认领", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bundle" ,mBean);
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), WriteClaimInfoActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches the card details for one company id with the stored token; a success only stores the
     * data, and a failure shows the server message as a toast.
     */
    private void getCardData(String enterprise_id){
        PatentManageNetWork.EnterpriseCard(StringUtils.toString(PreferencesUtils.get("token" ,"")), enterprise_id, new SuccessCallBack<ClaimedCardBean>() {
            @Override
            public void onSuccess(ClaimedCardBean response) {
                Log.e("Gson" ,new Gson().toJson(response));
                mCardBean = response.getData();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Builds the list: refresh header, layout manager, divider, header view and footer. It then
     * wires the scroll-driven pinned filter bar, the card icon, the claim tag, both charts and the
     * two chart range toggles.
     */
    private void initPatent(){
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The pull-to-refresh header is given a fixed height of 80dp, converted to pixels for this
        // screen.
        classicRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvPatentUnit.setOnRefreshListener(this);
        irvPatentUnit.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatentUnit.setLayoutManager(linearLayoutManager);
        irvPatentUnit.addItemDecoration(new DividerItemDecoration(this, 0, 20, getResources().getColor(R.color.bg_color)));
        // The header is inflated with the header container as parent only for layout params
        // (attach is false), then added through addHeaderView.
        RelativeLayout titleLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_patent_unit_title, irvPatentUnit.getHeaderContainer(), false);
        irvPatentUnit.addHeaderView(titleLayout);
        irvPatentUnit.setRefreshHeaderView(classicRefreshHeaderView);
        mLoadMoreFooterView = (LoadMoreFooterView) irvPatentUnit.getLoadMoreFooterView();
        final RelativeLayout layout = (RelativeLayout) titleLayout.findViewById(R.id.rl_title_layout);
        tvFilter = (TextView) titleLayout.findViewById(R.id.tv_filter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(tvFilter);
            }
        });
        // This listener is never removed, so mTitleHeight follows the title layout's height after
        // every layout pass, not just the first.
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = layout.getHeight();
            }
        });
        // Scroll deltas are summed rather than read from an offset, so the total is only right
        // while every scroll since the last reset passes through here.
        irvPatentUnit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollHeight = mScrollHeight + dy;
                // The bar shows 50 pixels before the header has fully scrolled past; with
                // mTitleHeight 600, a total of 560 shows it (560 > 550) and 540 hides it.
                if (mScrollHeight > (mTitleHeight - 50)){
                    // The grow animation is attached only on the change from GONE to visible, so
                    // later scroll events that keep the bar shown do not replay it.
                    if (rlTitleFilter.getVisibility() == View.GONE){
                        rlTitleFilter.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleFilter.setVisibility(View.VISIBLE);
                }else {
                    rlTitleFilter.setVisibility(View.GONE);
                }
            }
        });
        ImageView ivCard = (ImageView) titleLayout.findViewById(R.id.iv_card);
        ivCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card types 1, 2 and 3 each have their own popup layout; any other type,
                // including a card not yet loaded, opens nothing.
                if (mCardBean.getType() == 1){
                    showCardPop1();
                }else if (mCardBean.getType() == 2){
                    showCardPop2();
                }else if (mCardBean.getType() == 3){
                    showCardPop3();
                }
            }
        });
        final RelativeLayout rlPie = (RelativeLayout) titleLayout.findViewById(R.id.rl_pie);
        final RelativeLayout rlLine = (RelativeLayout) titleLayout.findViewById(R.id.rl_line);
        cbtFive = (ChoiceBackgroundSquareText) titleLayout.findViewById(R.id.cbt_five);
        cbtTen = (ChoiceBackgroundSquareText) titleLayout.findViewById(R.id.cbt_ten);
        // The five/ten toggles work as a pair, so exactly one is checked; the five toggle starts
        // checked to match the first line chart URL.
        cbtFive.setChecked(true);
        cbtTen.setChecked(false);
        tvStatus = (TextView) titleLayout.findViewById(R.id.tv_status);
        // Only claim status 1 gets the blue claimed tag; every other value, 0 included, gets the
        // gray unclaimed tag.
        if (mBean.getClaimStatus() == 1){
            tvStatus.setTextColor(getResources().getColor(R.color.blue_bg));
            tvStatus.setText("已认领");
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        }else {
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setText("未认领");
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        }
        // The pie and line charts are loaded with the stored token and the company name passed
        // through FontUtils.DeleteFont and encoded for the query. The line chart starts at type=1,
        // which matches cbtFive being checked initially.
        String pieUrl = "https://api.patentcharts.example/bi/pie?token=" + StringUtils.toString(PreferencesUtils.get("token" ,"")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName()));
        String lineUrl = "https://api.patentcharts.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token" ,"")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) + "&type=1";
        // The pie chart is the only web view given mWebViewClient, so only its custom-scheme links
        // are intercepted; the line charts use AgentWeb's default client.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlPie, new RelativeLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setWebViewClient(mWebViewClient)
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(pieUrl);
        // This reassignment leaves mAgentWeb holding the line chart; -1 in both layout params is
        // MATCH_PARENT, so each chart fills its container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(lineUrl);
        cbtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbtFive.setChecked(true);
                cbtTen.setChecked(false);
                // Each toggle builds a new AgentWeb inside rlLine, in place of the old one, and
                // reassigns mAgentWeb. The two toggles differ only in the type parameter, 1 for
                // cbtFive and 2 for cbtTen.
                rlLine.removeAllViews();
                mAgentWeb = AgentWeb.with(mActivity)
                        .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg),1)
                        .setSecutityType(AgentWeb.SecurityType.strict)
                        .createAgentWeb()
                        .ready()
                        .go("https://api.patentcharts.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token" ,"")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) +"&type=1");
            }
        });
        cbtTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbtFive.setChecked(false);
                cbtTen.setChecked(true);
                rlLine.removeAllViews();
                mAgentWeb = AgentWeb.with(mActivity)
                        .setAgentWebParent(rlLine, new RelativeLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .setIndicatorColorWithHeight(getResources().getColor(R.color.blue_bg),1)
                        .setSecutityType(AgentWeb.SecurityType.strict)
                        .createAgentWeb()
                        .ready()
                        .go("https://api.patentcharts.example/bi/line?token=" + StringUtils.toString(PreferencesUtils.get("token" ,"")) + "&name=" + Uri.encode(FontUtils.DeleteFont(mBean.getName())) +"&type=2");
            }
        });
    }

    /**
     * Card for type 1; every field comes from mBean, the company passed in, and none come from
     * mCardBean.
     */
    private void showCardPop1(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_1, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvTag = (TextView) contentView.findViewById(R.id.tv_tag);
        TextView tvLegalRepresentative = (TextView) contentView.findViewById(R.id.tv_legal_representative);
        TextView tvRegisteredCapital = (TextView) contentView.findViewById(R.id.tv_registered_capital);
        TextView tvFoundingDate = (TextView) contentView.findViewById(R.id.tv_founding_date);
        TextView tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        TextView tvEmail = (TextView) contentView.findViewById(R.id.tv_email);
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tvName.setText(FontUtils.DeleteFont(mBean.getName()));
        if (mBean.getClaimStatus() == 1){
            tvTag.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag.setText("已认领");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        }else {
            tvTag.setTextColor(getResources().getColor(R.color.gray));
            tvTag.setText("未认领");
            tvTag.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        }
        tvLegalRepresentative.setText(mBean.getCorporation());
        tvRegisteredCapital.setText(mBean.getRegisteredCapital());
        tvFoundingDate.setText(mBean.getEstablishDate());
        tvPhone.setText(mBean.getTelephone());
        tvEmail.setText(mBean.getEmail());
        // The location text is set only when the address is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(mBean.getAddress())){
            tvLocation.setText(mBean.getAddress());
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
     * Card for type 2: the name, codes, period and tags come from mCardBean, and only the claim
     * tag reads mBean.
     */
    private void showCardPop2(){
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
        // A null credit code shows a dash after the label instead of the code.
        if (mCardBean.getUnifySociologyCreditCode() == null){
            tvSociologyCredit.setText("统一社会信用代码：-");
        }else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }
        if (mBean.getClaimStatus() == 1){
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        }else {
            tvTag1.setTextColor(getResources().getColor(R.color.gray));
            tvTag1.setText("未认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        }
        // The two extra tags are only ever made visible here, so they stay hidden unless the
        // layout shows them or the field equals "是".
        if (mCardBean.getProject211().equals("是")){
            tvTag2.setVisibility(View.VISIBLE);
        }
        if (mCardBean.getProject985().equals("是")){
            tvTag3.setVisibility(View.VISIBLE);
        }
        // An empty or null address shows "-" in place of the location.
        if (TextUtils.isEmpty(mCardBean.getAddress())){
            tvLocation.setText("-");
        }else {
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
     * Card for type 3, a shorter form of the type 2 card without the area, department, level or
     * the two extra tags.
     */
    private void showCardPop3(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_card_3, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tvSociologyCredit = (TextView) contentView.findViewById(R.id.tv_sociology_credit);
        TextView tvTag1 = (TextView) contentView.findViewById(R.id.tv_tag_1);
        TextView tvOperatingPeriod = (TextView) contentView.findViewById(R.id.tv_operating_period);
        tvOperatingPeriod.setText("经营期限  " + mCardBean.getOperationPeriod());
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tvName.setText(mCardBean.getName());
        if (mCardBean.getUnifySociologyCreditCode() == null){
            tvSociologyCredit.setText("统一社会信用代码：-");
        }else {
            tvSociologyCredit.setText("统一社会信用代码：" + StringUtils.toString(mCardBean.getUnifySociologyCreditCode()));
        }
        if (mBean.getClaimStatus() == 1){
            tvTag1.setTextColor(getResources().getColor(R.color.blue_bg));
            tvTag1.setText("已认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        }else {
            tvTag1.setTextColor(getResources().getColor(R.color.gray));
            tvTag1.setText("未认领");
            tvTag1.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        }
        if (TextUtils.isEmpty(mCardBean.getAddress())){
            tvLocation.setText("-");
        }else {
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
     * Asks for page 1 with a page size of 10 and the current mFilterType. A success replaces the
     * list and rebuilds the adapter; either outcome ends the refresh spinner and the first-load
     * indicator.
     */
    private void getData(){
        // The page is sent as the literal "1" rather than mPageNo; onRefresh has already set
        // mPageNo to 1, so the two agree.
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token" ,"")), FontUtils.DeleteFont(mBean.getName()), "1", "10", mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
            @Override
            public void onSuccess(AnnualFeePatentBean response) {
                // The old list is cleared before the field is pointed at the new page's list.
                mPatentList.clear();
                mPatentList = response.getData().getList();
                initList();
                irvPatentUnit.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                irvPatentUnit.setRefreshing(false);
                hideLoading();
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Builds a new adapter over mPatentList on every refresh, and its click handler opens
     * PatentDetailActivity with the tapped row under the "Bean" key.
     */
    private void initList(){
        mPatentUnitAdapter = new PatentUnitAdapter(this ,mPatentList);
        irvPatentUnit.setIAdapter(mPatentUnitAdapter);
        mPatentUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position is used directly as an index into mPatentList, so the adapter's
                // positions must line up with that list.
                bundle.putSerializable("Bean" ,mPatentList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), PatentDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for the given page with the same size 10 and filter as getData, and appends the result
     * to mPatentList rather than replacing it.
     */
    private void loadMore(String pageNo){
        PatentManageNetWork.EnterprisePatentList(StringUtils.toString(PreferencesUtils.get("token" ,"")), FontUtils.DeleteFont(mBean.getName()), pageNo, "10", mFilterType, "", new SuccessCallBack<AnnualFeePatentBean>() {
            @Override
            public void onSuccess(AnnualFeePatentBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getList();
                // Appending to the field and then calling notifyDataSetChanged keeps the existing
                // adapter; no new adapter is built on load-more.
                mPatentList.addAll(mLoadMore);
                irvPatentUnit.setRefreshing(false);
                mPatentUnitAdapter.notifyDataSetChanged();
                // Setting the footer back to GONE ends the LOADING state that onLoadMore set;
                // onLoadMore checks canLoadMore on this footer before it sends another request.
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Rolling back the counter makes the next load-more ask for the same page again;
                // for example, a failure at page 3 leaves mPageNo at 2, so the retry asks for 3.
                mPageNo = mPageNo - 1;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Only the pinned bar's filter label reaches here; its popup drops down under that label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_filter:
                showFilter(v);
                break;
        }
    }

    /**
     * A focusable, full-width popup anchored below the tapped label; its list is built fresh by
     * getContentView each time.
     */
    private void showFilter(View view){
        View contentView = getContentView();
        mPopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // An alpha of 100 out of 255 makes the popup's background partly see-through.
        contentView.getBackground().setAlpha(100);
        mPopupWindow.showAsDropDown(view);
    }

    /**
     * Inflates the filter popup, fills its list from mFilterBean, and sets up the option and
     * outside-area handlers.
     */
    private View getContentView(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_patent_unit_filter, null);
        RecyclerView rvFilter = (RecyclerView) contentView.findViewById(R.id.rv_patent_unit_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.gray_bg)));
        // A new adapter each time, over the shared option list, so the last selected option shows
        // as selected when the popup reopens.
        mAdapter = new FilterAdapter(this ,mFilterBean);
        rvFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mPopupWindow.dismiss();
                tvTitleFilter.setText(mFilterBean.get(position).getKey());
                tvFilter.setText(mFilterBean.get(position).getKey());
                // Resetting the scroll total and hiding the pinned bar matches a list rebuilt from
                // the top; both filter labels show the chosen option's key.
                mScrollHeight = 0;
                mPageNo = 1;
                rlTitleFilter.setVisibility(View.GONE);
                // The chosen value becomes the filter for this refresh and every later load-more
                // until another option is picked.
                mFilterType = mFilterBean.get(position).getValue();
                if (TextUtils.isEmpty(mFilterBean.get(position).getValue())){
                    mPatentName = "";
                }
                onRefresh();
                // The selected flags are updated after onRefresh is called; the request is only
                // sent there, so its answer arrives after this loop has run.
                for (int i = 0; i < mFilterBean.size(); i++) {
                    if (i == position){
                        mFilterBean.get(i).setSelected(true);
                    }else {
                        mFilterBean.get(i).setSelected(false);
                    }
                }
            }
        });
        // Tapping this view in the popup only closes it and leaves the current filter unchanged.
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void onLoadMore() {
        // Load-more is only sent when the footer allows it and a first page has already filled the
        // adapter. Pages are 1-based, so the first load-more after a refresh asks for page 2.
        if (mLoadMoreFooterView.canLoadMore() && mPatentUnitAdapter.getItemCount() > 0) {
            mPageNo = mPageNo + 1;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh, pulled or from the filter, starts the paging over from page 1.
        mPageNo = 1;
        getData();
    }

    /**
     * Fills the four filter options once, in popup order; the first has an empty value and starts
     * selected, matching the empty initial mFilterType.
     */
    private void getFilterList(){
        mFilterBean.add(new BaseFilterBean("全部", "" ,true));
        mFilterBean.add(new BaseFilterBean("发明专利", "A3" ,false));
        mFilterBean.add(new BaseFilterBean("实用新型专利", "A2" ,false));
        mFilterBean.add(new BaseFilterBean("外观设计专利", "A1" ,false));
    }

    // Intercepts the custom-scheme links opened from the pie chart page
    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the link; for links with the custom
            // scheme, the only other action is a log line.
            boolean isOverrideUrl = false;
            if (url.contains("yunhulu://pie")){
                isOverrideUrl = true;
                Log.e("WOCAO" ,"WOCAO");
            }
            return isOverrideUrl;
        }
    };
}
