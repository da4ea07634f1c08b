/*
 * Shows the details of one patent, received as a serialized bean in the launching Intent, and
 * builds its annual-fee schedule. onCreate binds the views, reads the bean, fills the text fields,
 * then requests the standard fee table for the patent's type code. When that table arrives,
 * initAnnualFeeList turns it and the bean's dates into one row map per payment and hands the rows
 * to StandYearFeeAdapter. Clicks toggle the summary and fee list between folded and full, ask the
 * server to claim the patent after a confirmation popup, or send an entrusted purchase request
 * whose outcome is shown in a second popup.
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
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatentEntrustedDetailActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.tv_invention_title)
    TextView tvInventionTitle;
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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;
    @BindView(R.id.tv_add_to_mine)
    TextView tvAddToMine;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    /**
     * True while the summary shows up to 100 lines; it starts true because initView sets 100
     * lines.
     */
    private boolean mTextOpen = true;
    /**
     * True while the fee list shows every row; it starts true because the first adapter gets the
     * full row count.
     */
    private boolean mListOpen = true;
    private PopupWindow mPopupWindow;
    private PopupWindow mSendPopup;
    private PatentMallBean.DataBean.PageBean mBean = new PatentMallBean.DataBean.PageBean();
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
    /**
     * Rows for the fee table, each a map with payYear, isRed, payDate and annualFee; rows are only
     * appended, never cleared.
     */
    private List<Map> mAnnualFeeList = new ArrayList<>();
    private StandYearFeeAdapter mAdapter;
    /**
     * Result of the last purchase request; each callback sets it before calling entrust.
     */
    private boolean mSuccess = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before initView, which reads every bound view; getBundle must run
        // before initView and getStandYearFee because both read mBean.
        ButterKnife.bind(this);
        getBundle();
        initView();
        getStandYearFee();
    }

    private void getBundle() {
        // Replaces the default bean with the "Bean" extra; initView dereferences mBean at once, so
        // the extra has to be present.
        mBean = (PatentMallBean.DataBean.PageBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        // finish() does not return from this method, so the rest of initView still runs after the
        // login screen is started.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        tvOpen.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAddToMine.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        // Each of three type codes picks its own icon; any other code keeps the image set by the
        // layout.
        if (mBean.getTypeName().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getTypeName().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getTypeName().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(mBean.getPatentName());
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText("发明人：    " + FontUtils.DeleteFont(mBean.getInventor()));

        //改变申请人文字颜色
        String applicantName = FontUtils.DeleteFont(mBean.getApplicantName());
        String wholeStr = "申请人：    " + applicantName;
        // The applicant name is colored inside the whole label string, so the name passed in must
        // be the same text appended to the label.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, applicantName, R.color.blue_bg).fillColor();
        tvProposer.setText(spanString.getResult());

        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getAgent());
        // An empty or null status name hides the badge, but the color branches below still run on
        // the hidden view.
        if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(mBean.getStatusName());
        }

        // Status 1 is styled blue, 2 gray, and 3 and 4 both red; other values keep the layout's
        // styling.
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
        // The eight leading spaces count toward tvInfo.length(), so a summary of 52 characters
        // already reaches 60 and shows the toggle.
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
        // Turning off nested scrolling lets the list scroll with its parent instead of on its own.
        rvAnnualFee.setNestedScrollingEnabled(false);
    }

    private void ClaimPatent() {
        // The claim key joins id and type code with an underscore, so id 12 with type A2 is sent
        // as "12_A2"; success and failure both just toast the server message.
        PatentManageNetWork.ClaimPatent(StringUtils.toString(PreferencesUtils.get("token", "")), mBean.getId() + "_" + mBean.getTypeName(), new SuccessCallBack<BaseRequestBean>() {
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

    private void getStandYearFee() {
        AnnualFeeNetWork.StandYearFee(mBean.getTypeName(), new SuccessCallBack<StandYearFeeBean>() {
            @Override
            public void onSuccess(StandYearFeeBean response) {
                // The fetched list replaces mList, and only then are the rows built from it; on
                // failure no table is set up.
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
     * 费用的计算
     */
    private void initAnnualFeeList() {
        Date curDate = new Date(System.currentTimeMillis());
        Date n1 = new Date(System.currentTimeMillis());
        Date n2 = new Date(System.currentTimeMillis());
        // Date.setMonth is lenient, so month index 9 plus 6 becomes 15 and rolls into April of the
        // next year; n1 and n2 bound a window of six months on either side of today.
        n1.setMonth(curDate.getMonth() + 6);
        n2.setMonth(curDate.getMonth() - 6);
        // As yyyyMMdd integers, dates compare in calendar order, so range checks below are plain
        // integer comparisons.
        int s1 = Integer.parseInt(DateUtils.formatDate(n1, "yyyyMMdd"));
        int s2 = Integer.parseInt(DateUtils.formatDate(n2, "yyyyMMdd"));
        //年费第几次
        int num = Integer.parseInt(mBean.getPublicationDate().substring(0, 4)) - Integer.parseInt(mBean.getApplicationDate().substring(0, 4));
        // Positive when the application month-day falls later in the year than the publication's,
        // e.g. 0815 minus 0320 is 495, which adds a second row for the same payment year.
        int cx = Integer.parseInt(mBean.getApplicationDate().substring(4, 8)) - Integer.parseInt(mBean.getPublicationDate().substring(4, 8));
        Date date = DateUtils.parseDate(mBean.getPublicationDate(), "yyyyMMdd");
        // Days are added before months, so the result near a month end differs from adding two
        // months first.
        date.setDate(date.getDate() + 15);
        date.setMonth(date.getMonth() + 2);
        //起始缴费日期
        int n3 = Integer.parseInt(DateUtils.formatDate(date, "yyyyMMdd"));
        Map map = new HashMap();
        map.put("payYear", num + 1);
        map.put("isRed", false);
        // A row is flagged red when its date lies after six months ago and no later than six
        // months ahead.
        if (n3 > s2 && n3 <= s1) {
            map.put("isRed", true);
        }
        map.put("payDate", DateUtils.formatDate(date, "yyyy-MM-dd"));
        map.put("annualFee", mList.get(num).getAnnualFee());
        mAnnualFeeList.add(map);
        // The extra row's due date is the application date moved forward num years, plus one
        // month, minus one day; day 15 of month m becomes day 14 of month m+1, and day 1 rolls
        // back to the last day of month m.
        if (cx > 0) {
            Map map2 = new HashMap();
            map2.put("payYear", num + 1);
            map2.put("isRed", false);
            Date ss = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            ss.setYear(ss.getYear() + num);
            ss.setMonth(ss.getMonth() + 1);
            ss.setDate(ss.getDate() - 1);
            int ss2 = Integer.parseInt(DateUtils.formatDate(ss, "yyyyMMdd"));
            if (ss2 > s2 && ss2 <= s1) {
                map2.put("isRed", true);
            }
            map2.put("payDate", DateUtils.formatDate(ss, "yyyy-MM-dd"));
            map2.put("annualFee", mList.get(num).getAnnualFee());
            mAnnualFeeList.add(map2);
        }
        // Every later fee year i from the table gets one row with payment year i+1, due date
        // computed like the extra row with i years added, and fee mList[i].
        for (int i = num + 1; i < mList.size(); i++) {
            Map map2 = new HashMap();
            map2.put("payYear", i + 1);
            map2.put("isRed", false);
            Date ss = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            ss.setYear(ss.getYear() + i);
            ss.setMonth(ss.getMonth() + 1);
            ss.setDate(ss.getDate() - 1);
            int ss2 = Integer.parseInt(DateUtils.formatDate(ss, "yyyyMMdd"));
            if (ss2 > s2 && ss2 <= s1) {
                map2.put("isRed", true);
            }
            map2.put("payDate", DateUtils.formatDate(ss, "yyyy-MM-dd"));
            map2.put("annualFee", mList.get(i).getAnnualFee());
            mAnnualFeeList.add(map2);
        }
        // The cast truncates, so any Jh from 1 up to but not including 2 shows the no-reduction
        // label.
        if ((int) mBean.getJh() == 1) {
            tvReduction.setText("不减缓");
        } else {
            // The share taken off (1 - Jh) is shown as a whole percentage.
            String reduction = StringUtils.toString(Math.round((1 - mBean.getJh()) * 100));
            tvReduction.setText(reduction + "%减缓");
        }
        // The third argument is how many rows the adapter shows; here it starts with all rows,
        // matching mListOpen.
        mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
        rvAnnualFee.setAdapter(mAdapter);
        // The folded view shows two rows, so with two or fewer rows the fold button has nothing to
        // hide.
        if (mAnnualFeeList.size() <= 2) {
            ivOpen.setVisibility(View.GONE);
        } else {
            ivOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                if (mTextOpen) {
                    mTextOpen = false;
                    // Two lines is the folded state; 100 is used as the effectively unlimited
                    // expanded state.
                    tvInfo.setMaxLines(2);
                    tvOpen.setText("展开");
                } else {
                    mTextOpen = true;
                    tvInfo.setMaxLines(100);
                    tvOpen.setText("收起");
                }
                break;
            case R.id.iv_open:
                if (mListOpen) {
                    ivOpen.setImageResource(R.mipmap.patentlist_unfold);
                    // Folding builds a new adapter limited to the first two rows instead of
                    // changing the existing one.
                    mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, 2, mBean.getJh());
                    mAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mAdapter);
                    mListOpen = false;
                } else {
                    ivOpen.setImageResource(R.mipmap.patentlist_fold);
                    mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
                    mAdapter.notifyDataSetChanged();
                    rvAnnualFee.setAdapter(mAdapter);
                    mListOpen = true;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_to_mine:
                confirm();
                break;
            case R.id.tv_buy:
                EntrustedPurchase();
                break;
            default:
                break;
        }

    }

    /**
     * 确认加入我的专利
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_add_to_mine, null);
        mPopupWindow = new PopupWindow(contentView);
        // The popup is shown before its buttons are wired, using views looked up in the inflated
        // contentView.
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvRemind = contentView.findViewById(R.id.tv_remind);
        tvTitle.setText("确认加入我的专利？");
        tvRemind.setText("可在  我的商城→我的专利  内查看");
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then the claim request runs; its result appears
                // only as a toast.
                mPopupWindow.dismiss();
                ClaimPatent();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void EntrustedPurchase() {
        // The patent id is sent as a string together with the type code and the stored token.
        MallNetWork.PatentEntrustedPurchase(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()),
                mBean.getTypeName(), new SuccessCallBack<BaseRequestBean>() {

                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // A response that arrives but reports failure is treated like a network
                        // failure, so both show the failure popup with the server's message.
                        if (response.isSucc()) {
                            mSuccess = true;
                            entrust(mSuccess, response.getMsg());
                        } else {
                            mSuccess = false;
                            entrust(mSuccess, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        mSuccess = false;
                        entrust(mSuccess, response.getMsg());
                    }
                });
    }

    // 请求发送状态
    private void entrust(boolean success, String message) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_officer_reduction, null);
        mSendPopup = new PopupWindow(contentView);
        // A new popup is created on each request; the field keeps only the latest one for the
        // dismiss handler.
        PopupWindowUtils.showPopupWindowCenter(contentView, mSendPopup, this);
        ImageView ivPicture = contentView.findViewById(R.id.iv_image);
        TextView tvStatus = contentView.findViewById(R.id.tv_send_status);
        TextView tvRemind = contentView.findViewById(R.id.tv_send_remind);
        TextView tvButton = contentView.findViewById(R.id.tv_reduce_button);
        // Success shows fixed texts and ignores message; failure puts the server message in the
        // reminder line.
        if (success) {
            ivPicture.setImageResource(R.mipmap.sent);
            tvStatus.setText("请求已发送成功");
            tvRemind.setText("顾问稍后联系您");
            tvButton.setText("我知道了");
        } else {
            ivPicture.setImageResource(R.mipmap.unsuccessful);
            tvStatus.setText("发送失败");
            tvRemind.setText(message);
            tvButton.setText("取消");
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendPopup.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the badge updates after returning from other screens; the stored
        // value is cast to int, and 0 hides the badge.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
