/*
 * Shows a two-field form for an invoice title and tax number, filled in beforehand when an invoice
 * arrives in the intent. The submit button in the title bar checks that both fields are non-empty
 * before save sends them through InvoiceNetWork.AddInvoice with a ClosingCallBack, which shows the
 * server's message and closes the screen on success. Whether mInvoice is set decides both the
 * screen title and whether an id is sent.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.network.ClosingCallBack;
import com.brasaro.yunhulu.cloudgourd.network.InvoiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Adds an invoice, or modifies the one handed in under "Invoice".
 */
public class AddInvoiceInfoActivity extends GourdBaseActivity {
    @BindView(R.id.et_invoice_title)
    EditText etInvoiceTitle;
    @BindView(R.id.et_tax_number)
    EditText etTaxNumber;
    /**
     * Null when adding; otherwise it is the invoice being edited, and its id makes AddInvoice
     * modify that record.
     */
    private InvoiceListBean.DataBean mInvoice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice_info);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must run after setContentView, so that the views exist, and before the fields
        // are filled below.
        ButterKnife.bind(this);
        mInvoice = (InvoiceListBean.DataBean) getIntent().getSerializableExtra("Invoice");
        if (mInvoice != null) {
            etInvoiceTitle.setText(mInvoice.getTitle());
            etTaxNumber.setText(mInvoice.getTaxNumber());
        }
        setTitle(mInvoice == null ? "添加发票信息" : "修改发票信息");
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInvoiceTitle.getText().toString())) {
                    showToast("请输入发票抬头");
                } else if (TextUtils.isEmpty(etTaxNumber.getText().toString())) {
                    showToast("请输入税号");
                } else {
                    save();
                }
            }
        });
    }

    private void save() {
        // An empty id asks for a new invoice; for example, an edited invoice with id 8 sends "8"
        // and so modifies that record.
        InvoiceNetWork.AddInvoice(StringUtils.toString(PreferencesUtils.get("token", "")),
                mInvoice == null ? "" : StringUtils.toString(mInvoice.getId()),
                etInvoiceTitle.getText().toString(), etTaxNumber.getText().toString(), new ClosingCallBack(this));
    }

    @Override
    public void onClick(View v) {
    }
}
