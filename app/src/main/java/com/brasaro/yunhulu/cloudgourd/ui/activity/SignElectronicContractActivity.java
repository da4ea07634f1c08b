/*
 * Loads the contract text for the order and submits the user's contact fields with the drawn
 * signature. onCreate binds the views with ButterKnife, stores mOrderNumber and fetches the
 * contract through OrderNetWork.NewContractContent into tv_contract. Tapping tv_sign sends the
 * token, order number, contacts, address, cellphone and svSign.toDataUri() to
 * QybNetWork.CreateSignContract. A failure only shows the message and keeps the screen open. Two
 * subclasses in this package reuse it unchanged.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.cloudgourd.widget.SignatureView;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Signs the contract of the order in "OrderNumber" with the user's contact details and
 * handwritten signature, then returns RESULT_CODE with the order number.
 */
public class SignElectronicContractActivity extends GourdBaseActivity {

    /**
     * Passed to setResult as the result code, so a caller must match this value in
     * onActivityResult rather than RESULT_OK.
     */
    public static int RESULT_CODE = 2;

    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.sv_sign)
    SignatureView svSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private String mOrderNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_electronic_contract);
        // Must follow setContentView, because ButterKnife binds the annotated fields from the
        // layout just set; until then every bound field is null.
        ButterKnife.bind(this);
        showBackBtn();
        setTitle("签订电子合同");
        // Read before both requests, and each of them sends it; a missing extra leaves it null.
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
        tvSign.setOnClickListener(this);
        OrderNetWork.NewContractContent(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        tvContract.setText(StringUtils.toString(response.getData()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // No view-id check is made; tv_sign is the only view given this listener. The three field
        // texts are sent exactly as typed.
        QybNetWork.CreateSignContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                etContacts.getText().toString(), etAddress.getText().toString(), etCellphone.getText().toString(),
                svSign.toDataUri(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        Intent intent = new Intent();
                        intent.putExtra("OrderNumber", mOrderNumber);
                        // Returns the order number so the caller knows which order was signed;
                        // finish runs only after a successful submit.
                        setResult(RESULT_CODE, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
