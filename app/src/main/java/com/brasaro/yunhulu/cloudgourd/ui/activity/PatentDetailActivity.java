/*
 * Shows one patent passed in the launching Intent: its bibliographic fields, its abstract and a
 * table of annual fee due dates. From here the user can claim the patent, request a purchase or
 * jump back to the main screen. onCreate binds the views, reads the bean, fills the header and
 * then asks the server for the standard fee table of the patent type. The fee rows are built and
 * attached to the RecyclerView only when that request succeeds. The bean, the fee table and the
 * built rows are shared fields that the click handlers later read to fold the text and the list
 * and to open popups.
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
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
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

public class PatentDetailActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rv_annual_fee)
    RecyclerView rvAnnualFee;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_add_to_mine)
    TextView tvAddToMine;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_announcement_date)
    TextView tvAnnouncementDate;
    @BindView(R.id.tv_announcement_number)
    TextView tvAnnouncementNumber;
    @BindView(R.id.tv_annual_fee_info)
    TextView tvAnnualFeeInfo;
    @BindView(R.id.tv_application_date)
    TextView tvApplicationDate;
    @BindView(R.id.tv_application_number)
    TextView tvApplicationNumber;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_invention_title)
    TextView tvInventionTitle;
    @BindView(R.id.tv_inventor)
    TextView tvInventor;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    /**
     * Reassigned by both confirm and showPopupWindow; the buttons inside each popup dismiss
     * through this field, so they act on whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow mSendPopup;


    /**
     * Starts true to match the 100-line limit initView puts on the abstract; onClick flips it
     * together with the line limit.
     */
    private boolean mTextOpen = true;
    /**
     * Starts true because initView attaches an adapter given the full row count; onClick flips it
     * together with the adapter.
     */
    private boolean mListOpen = true;
    /**
     * The default instance is replaced in getBundle before any use; initView dereferences it
     * directly, so the Intent must carry a "Bean" extra.
     */
    private AnnualFeePatentBean.DataBean.ListBean mBean = new AnnualFeePatentBean.DataBean.ListBean();
    /**
     * Standard fee table for the patent type: the entry at index i supplies the fee for pay year i
     * + 1.
     */
    private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
    /**
     * Rows for the adapter, each a map with the keys payYear, isRed, payDate and annualFee. They
     * are appended by initAnnualFeeList.
     */
    private List<Map> mAnnualFeeList = new ArrayList<>();
    private StandYearFeeAdapter mAdapter;
    private boolean mSuccess = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // Views must be bound before initView writes to them, and getBundle must run before
        // getStandYearFee, which reads the type from mBean.
        ButterKnife.bind(this);
        getBundle();
        initView();
        getStandYearFee();
    }

    private void getBundle() {

        mBean = (AnnualFeePatentBean.DataBean.ListBean) getIntent().getSerializableExtra("Bean");
    }

    private void initView() {
        // With no stored token the login screen is started and this activity finishes, but the
        // method still goes on to fill the views below.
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
        rlMessage.setOnClickListener(this);

        // Only the three codes A1, A2 and A3 change the icon; any other type keeps the image set
        // in the layout.
        if (mBean.getType().equals("A1")) {
            ivIcon.setImageResource(R.mipmap.icon_waiguan);
        } else if (mBean.getType().equals("A2")) {
            ivIcon.setImageResource(R.mipmap.icon_shiyong);
        } else if (mBean.getType().equals("A3")) {
            ivIcon.setImageResource(R.mipmap.icon_faming);
        }
        tvInventionTitle.setText(FontUtils.DeleteFont(mBean.getInventionTitle()));
        tvApplicationNumber.setText("申请号：    " + mBean.getApplicationNum());
        tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
        tvInventor.setText("发明人：    " + FontUtils.DeleteFont(mBean.getInventor()));
        String applicantName = FontUtils.DeleteFont(mBean.getApplicationName());
        String wholeStr = "申请人：    " + applicantName;
        // Only the applicant-name part of the label is colored, so the prefix keeps the default
        // text color.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, applicantName, R.color.blue_bg).fillColor();
        tvProposer.setText(spanString.getResult());
        tvAnnouncementNumber.setText("公告号：    " + mBean.getPublicationNum());
        tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
        tvAgent.setText(mBean.getAgent());
        // TextUtils.isEmpty already returns true for null, so an empty or missing status name
        // hides the badge.
        if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null){
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(mBean.getStatusName());
        }
        // Codes 3 and 4 get the same red style; any other code keeps the layout's colors.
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

        // The eight leading spaces count toward tvInfo.length(), so a paragraph of 52 characters
        // already reaches the 60 limit and shows the fold toggle.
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

    private void ClaimPatent() {
        // The patent is identified by id and type joined with an underscore, e.g. id 123 and type
        // A2 give "123_A2". Both outcomes show the server message.
        PatentManageNetWork.ClaimPatent(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                mBean.getId() + "_" + mBean.getType(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                }
        );

    }


    private void getStandYearFee() {
        // On failure nothing happens: mList stays empty, no adapter is set and the fee list shows
        // no rows.
        AnnualFeeNetWork.StandYearFee(mBean.getType(), new SuccessCallBack<StandYearFeeBean>() {
            @Override
            public void onSuccess(StandYearFeeBean response) {
                // The field is cleared and then pointed at the response list, so later reads use
                // the server's list object.
                mList.clear();
                mList = response.getData();
                initAnnualFeeList();
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    private void initAnnualFeeList() {

        // n is six months ahead and nn six months back. Date is lenient, so months beyond the year
        // spill into the next or previous year.
        Date d = new Date(System.currentTimeMillis());
        Date n = new Date(System.currentTimeMillis());
        Date nn = new Date(System.currentTimeMillis());
        n.setMonth(d.getMonth() + 6);
        nn.setMonth(d.getMonth() - 6);

        // Dates written as yyyyMMdd integers compare in date order. For example, today 20240315
        // gives s1 = 20240915 and s2 = 20230915, and a row is red when its due date lies in (s2,
        // s1].
        int s1 = Integer.parseInt(DateUtils.formatDate(n, "yyyyMMdd"));
        int s2 = Integer.parseInt(DateUtils.formatDate(nn, "yyyyMMdd"));

        // num is the number of calendar years from application to publication, and cx is the
        // application month-day minus the publication month-day. For example, application 20180520
        // and publication 20200310 give num = 2 and cx = 520 - 310 = 210.
        int num = Integer.parseInt(mBean.getPublicationDate().substring(0, 4)) - Integer.parseInt(mBean.getApplicationDate().substring(0, 4));
        int cx = Integer.parseInt(mBean.getApplicationDate().substring(4, 8)) - Integer.parseInt(mBean.getPublicationDate().substring(4, 8));

        //第一年
        Date date = DateUtils.parseDate(mBean.getPublicationDate(), "yyyyMMdd");
        // The first row is due 15 days and then 2 months after publication: 20200310 becomes
        // 20200325 and then 20200525. Its pay year is num + 1, here 3.
        date.setDate(date.getDate() + 15);
        date.setMonth(date.getMonth() + 2);

        int nData = Integer.parseInt(DateUtils.formatDate(date, "yyyyMMdd"));

        Map<String, Object> map = new HashMap<>();
        map.put("payYear", num + 1);
        map.put("isRed", false);
        if (nData > s2 && nData <= s1)
            map.put("isRed", true);
        map.put("payDate", DateUtils.formatDate(date, "yyyy-MM-dd"));
        // mList must hold more than num entries; the first row and the optional extra row both
        // take the fee at index num.
        map.put("annualFee", mList.get(num).getAnnualFee());
        mAnnualFeeList.add(map);

        // When the application's month-day falls after the publication's in the year, a second row
        // for the same pay year is added. It is due on the application anniversary plus one month
        // minus one day: 20180520 gives 20200519 for the anniversary step, then 20200620, then
        // 20200619.
        if (cx > 0) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("payYear", num + 1);
            map1.put("isRed", false);
            Date date1 = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            date1.setYear(date1.getYear() + num);
            date1.setMonth(date1.getMonth() + 1);
            // Adding a month before subtracting a day lets a late day roll over. For example,
            // 20180131 plus one month is February 31, which becomes March 3, and minus one day
            // gives 20180302.
            date1.setDate(date1.getDate() - 1);

            int nnData = Integer.parseInt(DateUtils.formatDate(date1, "yyyyMMdd"));

            if (nnData > s2 && nnData <= s1)
                map1.put("isRed", true);
            map1.put("payDate", DateUtils.formatDate(date1, "yyyy-MM-dd"));
            map1.put("annualFee", mList.get(num).getAnnualFee());

            mAnnualFeeList.add(map1);
        }

        // Each remaining table entry i gives pay year i + 1, due the application date plus i
        // years, plus one month, minus one day. With the example above, i = 3 gives 2021-06-19.
        for (int i = num + 1; i < mList.size(); i++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("payYear", i + 1);
            map1.put("isRed", false);
            Date date1 = DateUtils.parseDate(mBean.getApplicationDate(), "yyyyMMdd");
            date1.setYear(date1.getYear() + i);
            date1.setMonth(date1.getMonth() + 1);
            date1.setDate(date1.getDate() - 1);

            int nnData = Integer.parseInt(DateUtils.formatDate(date1, "yyyyMMdd"));

            if (nnData > s2 && nnData <= s1)
                map1.put("isRed", true);
            map1.put("payDate", DateUtils.formatDate(date1, "yyyy-MM-dd"));
            map1.put("annualFee", mList.get(i).getAnnualFee());

            mAnnualFeeList.add(map1);
        }
        // The cast truncates, so any Jh from 1 up to but not including 2 shows no reduction; other
        // values show the rounded share taken off.
        if ((int) mBean.getJh() == 1) {
            tvReduction.setText("不减缓");
        } else {
            // The share taken off as a whole percent: Jh = 0.15 shows "85%减缓".
            String reduction = StringUtils.toString(Math.round((1 - mBean.getJh()) * 100));
            tvReduction.setText(reduction + "%减缓");

        }

        // Passing the full row count shows every row at first, in line with mListOpen being true.
        mAdapter = new StandYearFeeAdapter(getApplication(), mAnnualFeeList, mAnnualFeeList.size(), mBean.getJh());
        rvAnnualFee.setAdapter(mAdapter);

        // The folded adapter is built with 2 instead of the full size, so the fold arrow is
        // offered only when there are more than two rows.
        if (mAnnualFeeList.size() <= 2){
            ivOpen.setVisibility(View.GONE);
        } else {
            ivOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // Folding clips the abstract to two lines; unfolding restores the 100-line limit
                // set in initView.
                if (mTextOpen) {
                    mTextOpen = false;
                    tvInfo.setMaxLines(2);
                    tvOpen.setText("展开");
                } else {
                    mTextOpen = true;
                    tvInfo.setMaxLines(100);
                    tvOpen.setText("收起");
                }
                break;
            case R.id.iv_open:
                // Each fold or unfold builds a new adapter over the same rows, with 2 or with the
                // full size as the third argument, and swaps it into the RecyclerView.
                if (mListOpen) {
                    ivOpen.setImageResource(R.mipmap.patentlist_unfold);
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
                // Claiming goes through a confirmation popup; ClaimPatent is called only from its
                // confirm button.
                confirm();
                break;
            case R.id.tv_buy:
                EntrustedPurchase();
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_add_to_mine, null);
        mPopupWindow = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mPopupWindow, this);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvRemind = view.findViewById(R.id.tv_remind);
        tvTitle.setText("确认加入我的专利？");
        tvRemind.setText("可在  我的商城→我的专利  内查看");

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request is sent, so the toast from ClaimPatent
                // appears with no dialog open.
                mPopupWindow.dismiss();
                ClaimPatent();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void EntrustedPurchase() {
        // The patent id is sent as a string next to its type, with the stored token and this
        // activity as context. Every outcome ends in entrust.
        MallNetWork.PatentEntrustedPurchase(
                this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()),
                mBean.getType(),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // Both outcomes open the result popup. Only the server message differs,
                        // and it is shown only on failure. A refused request reaches onFailure.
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
                }
        );
    }

    /**
     * Inflates a result popup centered on the screen and fills it for success or failure. The
     * message is shown only in the failure layout, and the single button just dismisses the popup.
     */
    private void entrust(boolean success, String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_officer_reduction, null);
        mSendPopup = new PopupWindow(view);
        PopupWindowUtils.showPopupWindowCenter(view, mSendPopup, this);

        ImageView ivPicture = view.findViewById(R.id.iv_image);
        TextView tvStatus = view.findViewById(R.id.tv_send_status);
        TextView tvRemind = view.findViewById(R.id.tv_send_remind);
        TextView tvButton = view.findViewById(R.id.tv_reduce_button);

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

    private void showPopupWindow() {

        // The menu drops down from the message button, using the offsets -90 and 15 passed to
        // PopupWindowUtils.
        View popupWindowView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, popupWindowView, -90, 15);
    }

    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(PatentDetailActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and finishes
                // the activities above it, this one included, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(PatentDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same navigation as the home entry, with the extra "Tag" set to 2 for
                // MainActivity to read.
                intent.putExtra("Tag", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        return contentView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is read on every resume, so the badge reflects changes made while another
        // screen was in front; a count of zero hides it.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
