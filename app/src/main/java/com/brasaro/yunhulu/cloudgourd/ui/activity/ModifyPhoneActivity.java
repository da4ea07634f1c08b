/*
 * Edits the bound phone number. The "CellPhone" extra prefills the box, and submit validates the
 * text before sending it with the stored token as the "cellphone" field. Validation runs in two
 * steps, emptiness and then the format check in PhoneFormatCheckUtils, each with its own message.
 * Success closes the screen, while failure shows a toast and keeps it open.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyPhoneActivity extends GourdBaseActivity {
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String cellPhone = getIntent().getStringExtra("CellPhone");
        etPhone.setText(cellPhone);
    }

    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_phone));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first, so an empty field gets its own prompt rather than
                // being reported as a wrong number.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast(getString(R.string.pls_enter_phone_number));
                }else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    showToast(getString(R.string.wrong_phone_number));
                }else {
                    modifyInfo();
                }

            }
        });
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "cellphone", etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
                // When this screen was opened from the profile screen, closing returns there, and
                // that screen's onResume fetch shows the new number.
                finish();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(getString(R.string.modify_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_text_close) {
            // Only the text box is cleared; the number on the server stays unchanged until a
            // submit succeeds.
            etPhone.setText("");
        }
    }
}
