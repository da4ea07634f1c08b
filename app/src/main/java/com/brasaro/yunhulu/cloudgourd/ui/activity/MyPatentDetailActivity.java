/*
 * Shows one patent from the "Bean" intent extra, asks the server for the standard annual fee table
 * of its type, and turns that table into a dated per-year fee schedule that flags nearby due
 * dates. onCreate binds the views, reads the bean and fills the detail text, then starts the fee
 * request. When the request succeeds, initAnnualFeeList builds map rows that StandYearFeeAdapter
 * displays, fully or cut to two rows. Clicks fold the summary or the list, go back, open the sale
 * screen, or show a popup that returns to MainActivity. onResume refreshes the message badge from
 * preferences, and the static mActivity tracks the latest live instance.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.StandYearFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的专利详情
 */
public class MyPatentDetailActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_invention_title)
    TextView tvInventionTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_add_to_sale)
    TextView tvAddToSale;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;


    /**
     * The order matters: views must be bound and mBean read before initView touches either, and
     * the fee request needs mBean's type name.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patent_detail);
        this.setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        getStandYearFee();
        // The static reference is set only after setup finishes, and it points at the most
        // recently created instance until that instance is destroyed.
        mActivity = this;
    }

    /**
     * Tracks whether the summary shows up to 100 lines (true) or 2; it starts true to match the
     * setMaxLines(100) call in initView.
     */
    private boolean mTextOpen = true;
    /**
     * Tracks whether the fee list shows every row (true) or only the first two; it starts true
     * because initAnnualFeeList first builds the adapter with the full row count.
     */
    private boolean mListOpen = true;
    /**
     * Replaced in getBundle by the "Bean" extra, so the default instance is used only until
     * onCreate calls getBundle.
     */
    private AnnualFeePatentListBean.DataBean.RowsBean mBean = new AnnualFeePatentListBean.DataBean.RowsBean();

    private void getBundle() {
        mBean = (AnnualFeePatentListBean.DataBean.RowsBean) getIntent().getSerializableExtra("Bean");
    }

    /**
     * Fills the header, the detail lines and the status badge from mBean, and prepares the fee
     * RecyclerView without an adapter; the adapter is set later in initAnnualFeeList.
     */
    private void initView() {
        // finish() only marks the activity to close, so the view setup below still runs in this
        // call when no token is stored.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvOpen.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAddToSale.setOnClickListener(this);
        tvSale.setVisibility(View.GONE);
        rlMessage.setOnClickListener(this);


        // Only type names A1, A2 and A3 pick an icon; any other value keeps the image set in the
        // layout.
        if (mBean.getTypeName().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getTypeName().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getTypeName().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }

        tvInventionTitle.setText(FontUtils.DeleteFont(mBean.getPatentName()));
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText("发明人：    " + FontUtils.DeleteFont(mBean.getInventor()));
        String applicantName = FontUtils.DeleteFont(mBean.getApplicantName());
        String wholeStr = "申请人：    " + applicantName;
        // The whole label line and the applicant name within it are passed with R.color.blue_bg,
        // and the styled result is what tvProposer shows.
        StringChangeColorUtils spanString = new StringChangeColorUtils(this.getApplication(), wholeStr, applicantName, R.color.blue_bg).fillColor();
        tvProposer.setText(spanString.getResult());
        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getApplicantName());
        // The status label is shown only when the status name is non-empty; otherwise it is hidden.
        if (!TextUtils.isEmpty(mBean.getStatusName()) && mBean.getStatusName() != null) {
            tvStatus.setText(mBean.getStatusName());
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // Statuses 3 and 4 share the red style; other values keep the layout's default style. The
        // colors are applied even when the label was hidden above.
        if (mBean.getStatus() == 1) {
            tvStatus.setTextColor(getResources().getColor(R.color.blue_bg));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
        } else if (mBean.getStatus() == 2) {
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
        } else if (mBean.getStatus() == 3) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        } else if (mBean.getStatus() == 4) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_text));
            tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
        }
        // The eight leading spaces count toward tvInfo.length(), so the fold toggle appears only
        // when the summary text itself has at least 52 characters.
        tvInfo.setText("        " + mBean.getParagraphs());
        tvInfo.setMaxLines(100);
        if (tvInfo.length() < 60) {
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnnualFee.setLayoutManager(linearLayoutManager);
        rvAnnualFee.addItemDecoration(new DividerItemDecoration(this, 0, 1, getResources().getColor(R.color.bg_color)));
        rvAnnualFee.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches the fee table for mBean's type name; the schedule is built only in onSuccess, so the
     * list stays empty until the reply arrives.
     */
    private void getStandYearFee() {
        AnnualFeeNetWork.StandYearFee(mBean.getTypeName(), new SuccessCallBack<StandYearFeeBean>() {
            @Override
            public void onSuccess(StandYearFeeBean response) {
                mList.clear();
                mList = response.getData();
                initAnnualFeeList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Holds the standard fee per patent year; index i is the fee for year i + 1, and
     * initAnnualFeeList reads it that way.
     */
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();

    /**
     * Rows for StandYearFeeAdapter, each a map with the keys "payYear", "isRed", "payDate" and
     * "annualFee".
     */
    private List<Map> mAnnualFeeList = new ArrayList<>();
    /**
     * Rebuilt on every fold or unfold, with the same rows and a different row count.
     */
    private StandYearFeeAdapter mAdapter;

    /**
     * Builds the annual fee schedule; due dates within six months of today are marked red.
     */
    private void initAnnualFeeList() {
        // n1 and n2 are today moved six months forward and back. A due date counts as near when it
        // is after n2 and no later than n1.
        Date curDate = new Date(System.currentTimeMillis());
        Date n1 = new Date(System.currentTimeMillis());
        Date n2 = new Date(System.currentTimeMillis());
        n1.setMonth(curDate.getMonth() + 6);
        n2.setMonth(curDate.getMonth() - 6);
        // As yyyyMMdd integers, dates compare in calendar order, for example 20180325 < 20180619,
        // so plain int comparisons test the window.
        int s1 = Integer.parseInt(DateUtils.formatDate(n1, "yyyyMMdd"));
        int s2 = Integer.parseInt(DateUtils.formatDate(n2, "yyyyMMdd"));
        // Both dates must be yyyyMMdd strings. For application date 20160520 and publication date
        // 20180110, num = 2018 - 2016 = 2, so the schedule starts at year 3 and mList.get(2).
        int num = Integer.parseInt(mBean.getPublicationDate().substring(0, 4)) - Integer.parseInt(mBean.getApplicationDate().substring(0, 4));
        // Compares month and day only: 0520 - 0110 = 410 > 0 in the example, meaning the
        // application's anniversary comes later in the year than the publication date.
        int cx = Integer.parseInt(mBean.getApplicationDate().substring(4, 8)) - Integer.parseInt(mBean.getPublicationDate().substring(4, 8));
        // The first due date is the publication date plus 15 days, then plus 2 months, with Date
        // rolling overflow into the next month or year: 20180110 becomes 20180125, then 20180325.
        Date date = DateUtils.parseDate(mBean.getPublicationDate(), "yyyyMMdd");
        date.setDate(date.getDate() + 15);
        date.setMonth(date.getMonth() + 2);
        int n3 = Integer.parseInt(DateUtils.formatDate(date, "yyyyMMdd"));

        Map map = new HashMap();
        map.put("payYear", num + 1);
        map.put("isRed", false);
        if (n3 > s2 && n3 <= s1) {
            map.put("isRed", true);
        }
        map.put("payDate", DateUtils.formatDate(date, "yyyy-MM-dd"));
        // mList must hold more than num entries, or this get throws.
        map.put("annualFee", mList.get(num).getAnnualFee());
        mAnnualFeeList.add(map);

        // When the anniversary falls later in the publication year, a second row for the same year
        // and fee is added, due one month minus one day after that anniversary: 20160520 plus 2
        // years gives 20180520, then 20180620, then 20180619.
        if (cx > 0) {
            Map map2 = new HashMap();
            map2.put("payYear", num + 1);
            map2.put("isRed", false);
            Date d2 = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            d2.setYear(d2.getYear() + num);
            d2.setMonth(d2.getMonth() + 1);
            d2.setDate(d2.getDate() - 1);
            int ss2 = Integer.parseInt(DateUtils.formatDate(d2, "yyyyMMdd"));
            if (ss2 > s2 && ss2 <= s1) {
                map2.put("isRed", true);
            }
            map2.put("payDate", DateUtils.formatDate(d2, "yyyy-MM-dd"));
            map2.put("annualFee", mList.get(num).getAnnualFee());
            mAnnualFeeList.add(map2);
        }
        // Each later year i gets the fee mList.get(i) and a due date of the application date plus
        // i years, plus one month, minus one day; for i = 3 in the example that is 20190619.
        for (int i = num + 1; i < mList.size(); i++) {
            Map map2 = new HashMap();
            map2.put("payYear", i + 1);
            map2.put("isRed", false);
            Date d2 = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            d2.setYear(d2.getYear() + i);
            d2.setMonth(d2.getMonth() + 1);
            d2.setDate(d2.getDate() - 1);
            int ss2 = Integer.parseInt(DateUtils.formatDate(d2, "yyyyMMdd"));
            if (ss2 > s2 && ss2 <= s1) {
                map2.put("isRed", true);
            }
            map2.put("payDate", DateUtils.formatDate(d2, "yyyy-MM-dd"));
            map2.put("annualFee", mList.get(i).getAnnualFee());
            mAnnualFeeList.add(map2);
        }

        // The cast truncates, so any getJh() value from 1 up to below 2 shows "不减缓". Otherwise
        // 1 - getJh() is shown as a whole percentage before "%减缓".
        if ((int) mBean.getJh() == 1) {
            tvReduction.setText("不减缓");
        } else {
            // For getJh() of 0.3, (1 - 0.3) * 100 rounds to 70, shown as "70%减缓".
            String reduction = StringUtils.toString(Math.round((1 - mBean.getJh()) * 100));
            tvReduction.setText(reduction + "%减缓");
        }

        // The third argument is the number of rows to show, here all of them, which matches
        // mListOpen starting true.
        mAdapter = new StandYearFeeAdapter(MyPatentDetailActivity.this.getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
        rvAnnualFee.setAdapter(mAdapter);

        // With two rows or fewer, folding to two rows would change nothing, so the fold button is
        // hidden.
        if (mAnnualFeeList.size() <= 2) {
            ivOpen.setVisibility(View.GONE);
        } else {
            ivOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles clicks for every view that initView registers with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_open) {
            // Switches the summary between 2 and 100 lines; the label then offers the opposite
            // action.
            if (mTextOpen) {
                mTextOpen = false;
                tvInfo.setMaxLines(2);
                tvOpen.setText("展开");
            } else {
                mTextOpen = true;
                tvInfo.setMaxLines(100);
                tvOpen.setText("收起");
            }
        } else if (id == R.id.iv_open) {
            // Folding or unfolding keeps mAnnualFeeList and replaces the adapter with one whose
            // row count is 2 or the full list size.
            if (mListOpen) {
                ivOpen.setImageResource(R.mipmap.patentlist_unfold);
                mAdapter = new StandYearFeeAdapter(MyPatentDetailActivity.this.getApplication(), mAnnualFeeList, 2, mBean.getJh());
                mAdapter.notifyDataSetChanged();
                rvAnnualFee.setAdapter(mAdapter);
                mListOpen = false;
            } else {
                ivOpen.setImageResource(R.mipmap.patentlist_fold);
                mAdapter = new StandYearFeeAdapter(MyPatentDetailActivity.this.getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
                mAdapter.notifyDataSetChanged();
                rvAnnualFee.setAdapter(mAdapter);
                mListOpen = true;
            }
        } else if (id == R.id.iv_back) {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (id == R.id.tv_add_to_sale) {
            Intent intent = new Intent();
            intent.putExtra("Id", StringUtils.toString(mBean.getId()));
            intent.putExtra("tag", 2);
            intent.setClass(MyPatentDetailActivity.this.getApplication(), PatentSaleExamineActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.rl_message) {
            showPopupWindow();
        }
    }

    /**
     * Holds the popup most recently shown, so the menu item listeners can dismiss it.
     */
    private PopupWindow mPopupWindow;

    /**
     * A new popup is made on each tap and stored in mPopupWindow before any menu item can be
     * clicked.
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * The listeners read mPopupWindow when clicked, not when created, so they dismiss the popup
     * that showPopupWindow stored right after this returns.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(MyPatentDetailActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task and
                // closes the activities above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(MyPatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same navigation as the home item, plus "Tag" set to 2 for MainActivity to read.
                intent.putExtra("Tag", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    /**
     * Static, so other code can reach the latest instance; it is null before the first onCreate
     * finishes and after that instance is destroyed.
     */
    public static MyPatentDetailActivity mActivity;

    /**
     * Runs on each return to the foreground, so the badge shows the count stored most recently; a
     * stored count of 0 hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so destroying an older instance does
        // not clear a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
