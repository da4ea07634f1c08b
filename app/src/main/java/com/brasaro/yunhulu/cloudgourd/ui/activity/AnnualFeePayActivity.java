/*
 * Lets the user pay the annual fees of bills chosen on another screen: it sums and lists the bills
 * from the intent, lets the user pick an invoice, then asks AnnualFeeNetWork.AliPay for a charge
 * and hands it to Ping++. Two results come back through onActivityResult: the invoice picker's,
 * which sets mInvoiceId and the shown title, and Ping++'s, which reports how the payment ended.
 * The charge request uses the intent's Id string and whatever invoice was picked at the moment the
 * pay button is tapped.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ReadyPayBillAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.util.List;

/**
 * The annual-fee bills picked for agency payment ("List", with their ids in "Id", of "Type" and
 * "EnterpriseId") and their total, an invoice picked from InvoiceInfoActivity and the payment.
 */
public class AnnualFeePayActivity extends GourdBaseActivity {

    /** The invoice picker's request; it answers with result code 2. */
    private static final int REQUEST_INVOICE = 2;
    private TextView tvInvoice;
    /**
     * Starts empty, so paying without picking an invoice sends an empty invoiceId.
     */
    private String mInvoiceId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_pay);
        showBackBtn();
        setTitle("年费代缴");
        List<AnnualFeePatentListBean.DataBean.RowsBean> list =
                (List<AnnualFeePatentListBean.DataBean.RowsBean>) getIntent().getSerializableExtra("List");
        int total = 0;
        for (AnnualFeePatentListBean.DataBean.RowsBean bean : list) {
            // Each fee is cast to int before it is added, so fractions are dropped fee by fee:
            // fees of 900.5 and 90.7 add up to 900 + 90 = 990, not 991.
            total = total + (int) bean.getAnnualFee() + (int) bean.getLateFee();
        }
        ((TextView) findViewById(R.id.tv_total_price)).setText(getString(R.string.rmb) + total);
        RecyclerView rvBill = (RecyclerView) findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(new ReadyPayBillAdapter(this, list, true));
        tvInvoice = (TextView) findViewById(R.id.tv_invoice);
        tvInvoice.setOnClickListener(this);
        findViewById(R.id.tv_confirm_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invoice) {
            // Where carries "AnnualFee" to InvoiceInfoActivity; the picked invoice comes back
            // through onActivityResult.
            startActivityForResult(new Intent(this, InvoiceInfoActivity.class).putExtra("Where", "AnnualFee"), REQUEST_INVOICE);
            return;
        }
        // The other click handled here, from the confirm-pay button, lands on this call; the bill
        // ids come from the intent as one string.
        AnnualFeeNetWork.AliPay(StringUtils.toString(PreferencesUtils.get("token", "")), getIntent().getStringExtra("Id"),
                mInvoiceId, new SuccessCallBack<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean response) {
                        // The charge in data is turned back into JSON because Pingpp.createPayment
                        // takes a JSON string; Ping++ then answers through onActivityResult with
                        // REQUEST_CODE_PAYMENT.
                        Pingpp.createPayment(AnnualFeePayActivity.this, new Gson().toJson(response.getData()));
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
        // Both codes must match; a picker that returns without result code 2 leaves the previously
        // picked invoice in place.
        if (requestCode == REQUEST_INVOICE && resultCode == 2) {
            InvoiceListBean.DataBean invoice = (InvoiceListBean.DataBean) data.getSerializableExtra("Invoice");
            // For example, an invoice with id 5 sets mInvoiceId to "5", which is sent with the
            // next payment request.
            mInvoiceId = StringUtils.toString(invoice.getId());
            tvInvoice.setText(invoice.getTitle());
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            // As on UnitServicePayActivity: only success leaves the screen.
            String result = data.getStringExtra("pay_result");
            if ("success".equals(result)) {
                showToast(R.string.pay_success);
                finish();
            } else if ("cancel".equals(result)) {
                showToast(R.string.pay_cancel);
            } else if ("fail".equals(result)) {
                showToast(R.string.pay_fail);
            }
        }
    }
}
