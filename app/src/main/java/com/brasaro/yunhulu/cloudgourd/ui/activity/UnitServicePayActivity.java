/*
 * Runs the confirm-and-pay screen for one order: it fetches the order's details, lets the user
 * pick Alipay, WeChat or offline bank transfer, and starts the matching payment request. onCreate
 * binds views, reads the order number from the intent, fires the detail request and then wires the
 * listeners. The detail callback arrives later and fills mBean, mOrderType and mSignedContract,
 * which the copy, contract and payment actions read. Online payments hand server charge data to
 * Pingpp and finish in onActivityResult. A successful offline request moves on to WaitPayActivity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GeneratingPriceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.WXPayBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class UnitServicePayActivity extends GourdBaseActivity {

    @BindView(R.id.tv_copy_opening_information)
    TextView tvCopyOpeningInformation;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.rl_under_line_pay)
    RelativeLayout rlUnderLinePay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_under_line_pay)
    CheckBox cbUnderLinePay;
    @BindView(R.id.rl_line_contract)
    RelativeLayout rlLineContract;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_bank_of_deposit)
    TextView tvBankOfDeposit;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    @BindView(R.id.ll_bank_transfer)
    LinearLayout llBankTransfer;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.cb_invoice)
    CheckBox cbInvoice;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;

    /**
     * Holds one of AliPay, WXPay or UnderLine. It starts as AliPay to match the checkbox that
     * initView checks. The tv_confirm_pay case dispatches on it, and the online requests send it
     * as their pay type.
     */
    private String mPayType = AliPay;
    /**
     * Starts as an empty DataBean so copy and the clipboard text have an object to read if tapped
     * before the detail response replaces it.
     */
    private GeneratingPriceDetailBean.DataBean mBean = new GeneratingPriceDetailBean.DataBean();
    /**
     * Toggled together with cbInvoice in onClick so the flag and the checkbox state stay in step.
     */
    private boolean mInvoiceChecked = true;
    private String mOrderNumber;
    /**
     * Contract status as a string. "0" opens signing, "1" opens contract details and "2" hides the
     * contract row. It stays null until the detail response arrives.
     */
    private String mSignedContract;
    /**
     * These channel strings are compared with equals in the tv_confirm_pay case to pick the
     * payment method.
     */
    public static String AliPay = "alipay";
    public static String WXPay = "wx";
    public static String UnderLine = "UnderLine";
    private PopupWindow mPopupWindow;
    /**
     * Order code from the detail response, forwarded to WaitPayActivity and PaySuccessActivity. It
     * is empty until the response arrives.
     */
    private String mOrderType = "";
    /**
     * Request code for the signing screen, kept apart from Pingpp.REQUEST_CODE_PAYMENT in
     * onActivityResult.
     */
    public static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_service_pay);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle must run before initView because initView writes mOrderNumber into the order
        // number row. The detail request it starts is asynchronous, so the other rows fill in
        // later.
        getBundle();
        initView();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        getOrderDetail();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.confirm_and_pay));
        cbAliPay.setChecked(true);
        // The activity is the shared listener, and onClick switches on view id. Each row and its
        // checkbox share one case, so tapping either one has the same effect.
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
        rlUnderLinePay.setOnClickListener(this);
        cbAliPay.setOnClickListener(this);
        cbWxPay.setOnClickListener(this);
        cbUnderLinePay.setOnClickListener(this);
        tvCopyOpeningInformation.setOnClickListener(this);
        rlLineContract.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        cbInvoice.setOnClickListener(this);
        tvConfirmPay.setOnClickListener(this);
        tvOrderNumber.setText(getString(R.string.order_number_colon) + mOrderNumber);
    }

    private void getOrderDetail() {
        // Also called again from onActivityResult after signing, so this callback must be able to
        // repaint rows that are already filled.
        OrderNetWork.GeneratingPriceOrder(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<GeneratingPriceDetailBean>() {
            @Override
            public void onSuccess(GeneratingPriceDetailBean response) {
                mBean = response.getData();
                mOrderType = response.getData().getOrderCode();
                tvBusinessName.setText(getString(R.string.business_name) + "    " + response.getData().getBody());
                tvOrderDate.setText("订单日期" + "    " + DateUtils.formatPhpTime("yyyy-MM-dd", response.getData().getCreateAt()));
                // The original amount is shown, struck through, only when it differs from the
                // actual amount. Both prices are rounded up to whole yuan, so amount 99.2 and
                // actual 80 display as 100 struck through and 80.
                if (response.getData().getActualAmount() != response.getData().getAmount()) {
                    tvTotalPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getAmount())).intValue());
                    // OR-ing the strike flag into the current paint flags keeps any flags already
                    // set.
                    tvTotalPrice.getPaint().setFlags(tvTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvActualPrice.setText(getString(R.string.rmb) + new Double(Math.ceil(response.getData().getActualAmount())).intValue());
                mSignedContract = StringUtils.toString(response.getData().getContractStatus());
                // The status is converted to a string first, so the branches compare text rather
                // than numbers.
                if (mSignedContract.equals("0")) {
                    // Status "0" with a PDF URL shows contract generation in gray. Without a URL
                    // it shows not signed in red.
                    if (response.getData().getPdfUrl() != null) {
                        tvSigned.setText("合同生成中");
                        tvSigned.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvSigned.setText(getString(R.string.not_signed));
                        tvSigned.setTextColor(getResources().getColor(R.color.red_text));
                    }
                } else if (mSignedContract.equals("1")) {
                    tvSigned.setText(getString(R.string.signed));
                    tvSigned.setTextColor(getResources().getColor(R.color.gray));
                } else if (mSignedContract.equals("2")) {
                    // Status "2" hides the contract row, and the rl_line_contract case has no
                    // branch for it.
                    rlLineContract.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay:
            case R.id.cb_ali_pay:
                // A CheckBox toggles itself when tapped, so each payment case sets all three boxes
                // explicitly. This leaves exactly one checked even after tapping a box that was
                // already checked.
                mPayType = AliPay;
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                // The bank transfer panel is shown only for the offline choice.
                llBankTransfer.setVisibility(View.GONE);
                break;
            case R.id.rl_wx_pay:
            case R.id.cb_wx_pay:
                mPayType = WXPay;
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbUnderLinePay.setChecked(false);
                llBankTransfer.setVisibility(View.GONE);
                break;
            case R.id.rl_under_line_pay:
            case R.id.cb_under_line_pay:
                mPayType = UnderLine;
                cbUnderLinePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWxPay.setChecked(false);
                llBankTransfer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_copy_opening_information:
                // Shows the popup with the order summary, then builds the clipboard text from
                // mBean. Before details load, both read the empty bean.
                copy();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData;
                // The total here is rounded up in the same way as the actual price row, so the
                // copied amount matches the screen.
                mClipData = ClipData.newPlainText("Label", "订单日期：" +
                        DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()) + "\n" +
                        "订单号：" + mBean.getOrderid() + "\n" +
                        "业务名称：" + mBean.getSubject() + "\n" +
                        "合计费用：" + new Double(Math.ceil(mBean.getActualAmount())).intValue() + "元\n" +
                        "收款方：示例收款单位\n" + "开户行：" + getString(R.string.zhonghe_bank) + "\n" +
                        "账号：" + getString(R.string.zhonghe_bank_number) + "\n" +
                        "提醒：转账请备注订单编号后六位");

                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("已复制开户信息至剪切板");
                break;
            case R.id.rl_line_contract:
                // Putting the constant first keeps this working while mSignedContract is still
                // null; taps then do nothing. Signing uses startActivityForResult so that
                // REQUEST_CODE brings control back to reload the order.
                if ("0".equals(mSignedContract)) {
                    startActivityForResult(new Intent(this, SignElectronicContractActivity.class).putExtra("OrderNumber", mOrderNumber), REQUEST_CODE);
                } else if ("1".equals(mSignedContract)) {
                    startActivity(new Intent(this, ContractDetailActivity.class).putExtra("OrderNumber", mOrderNumber));
                }
                break;
            case R.id.rl_invoice:
            case R.id.cb_invoice:
                // The tapped checkbox may already have toggled itself, so the state is set from
                // the flag to keep both aligned.
                if (mInvoiceChecked) {
                    cbInvoice.setChecked(false);
                    mInvoiceChecked = false;
                } else {
                    cbInvoice.setChecked(true);
                    mInvoiceChecked = true;
                }
                break;
            case R.id.tv_confirm_pay:
                // Dispatches on the method chosen above. Both online paths end in Pingpp, while
                // the offline path only calls the server.
                if (mPayType.equals(AliPay)) {
                    aliPay();
                } else if (mPayType.equals(WXPay)) {
                    wxPay();
                } else if (mPayType.equals(UnderLine)) {
                    underLinePay();
                }
                break;
        }
    }

    /**
     * Inflates a new popup on each call and replaces mPopupWindow, which the tv_known button
     * dismisses. The local TextViews share names with bound fields but belong to the popup layout,
     * so the screen's own rows are not changed.
     */
    private void copy() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_copy, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, this.mPopupWindow, this);
        TextView tvOrderDate = contentView.findViewById(R.id.tv_order_date);
        TextView tvOrderNumber = contentView.findViewById(R.id.tv_order_number);
        TextView tvOrderName = contentView.findViewById(R.id.tv_order_name);
        tvOrderDate.setText(DateUtils.formatPhpTime("yyyy年MM月dd日", mBean.getCreateAt()));
        tvOrderNumber.setText(mBean.getOrderid());
        tvOrderName.setText(mBean.getSubject());
        contentView.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void underLinePay() {
        // The offline request sends the order number plus two empty string arguments.
        PayNetWork.UnderLine(this, StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                "", "", new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The screen moves on only when the body reports success. finish takes the
                        // pay screen off the back stack, so Back from WaitPayActivity does not
                        // return here.
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            Intent intent = new Intent();
                            intent.putExtra("OrderType", mOrderType);
                            intent.putExtra("OrderNumber", mOrderNumber);
                            intent.setClass(getApplication(), WaitPayActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void aliPay() {
        // mPayType equals AliPay here because only that branch calls this method.
        PayNetWork.AliPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, mPayType, new SuccessCallBack<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean response) {
                        Gson gson = new Gson();
                        Log.e("AliPay", gson.toJson(response.getData()));
                        // The response data is serialized back to JSON because
                        // Pingpp.createPayment takes the charge as a JSON string. Its outcome
                        // returns through onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                        Pingpp.createPayment(UnitServicePayActivity.this, gson.toJson(response.getData()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void wxPay() {
        PayNetWork.WXPay(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, mPayType, new SuccessCallBack<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean response) {
                        Gson gson = new Gson();
                        Log.e("Wechat", gson.toJson(response.getData()));
                        // Follows the same Pingpp path as aliPay, with WXPay as the pay type.
                        Pingpp.createPayment(UnitServicePayActivity.this, gson.toJson(response.getData()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A signed contract: the reloaded order shows the row as signed.
        if (requestCode == REQUEST_CODE && resultCode == SignElectronicContractActivity.RESULT_CODE) {
            getOrderDetail();
        }
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Pingpp reports the outcome in pay_result, which is matched against success,
                // cancel and fail.
                String result = data.getExtras().getString("pay_result");
                Log.e("Result", result);
                if (result.equals("success")) {
                    showToast(R.string.pay_success);
                    // finish only schedules this activity's destruction, so the following
                    // startActivity still opens PaySuccessActivity.
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("OrderType", mOrderType);
                    intent.putExtra("OrderNumber", mOrderNumber);
                    intent.setClass(getApplication(), PaySuccessActivity.class);
                    startActivity(intent);
                } else if (result.equals("cancel")) {
                    showToast(R.string.pay_cancel);
                } else if (result.equals("fail")) {
                    showToast(R.string.pay_fail);
                }
                // error_msg is checked after any result, so the WeChat-not-installed notice can
                // follow the failure toast.
                String error_msg = data.getExtras().getString("error_msg");
                if ("wx_app_not_installed".equals(error_msg)) {
                    showToast(R.string.wechat_not_installed);
                }
            }
        }
    }
}
