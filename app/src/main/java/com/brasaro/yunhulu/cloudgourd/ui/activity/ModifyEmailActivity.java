/*
 * Edits the user's email. The profile screen passes the current value as the "Email" extra, which
 * prefills the box. Once the text is non-empty, the submit button sends it with the stored token
 * as the "email" field. Success shows a toast, closes the screen and also writes the new address
 * into preferences under "email"; failure shows a toast and keeps the screen open.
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
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyEmailActivity extends GourdBaseActivity {
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String email = getIntent().getStringExtra("Email");
        etEmail.setText(email);
    }

    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_email));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the text is not tested for email format before
                // sending.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    showToast(getString(R.string.pls_enter_email));
                } else {
                    modifyInfo();
                }

            }
        });
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "email", etEmail.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
                // finish() only schedules the close, so the following line still runs and can
                // still read the text field.
                finish();
                // Unlike the other edit screens here, this one mirrors its value into local
                // preferences. The value saved is the text as submitted, not a value echoed back
                // by the server.
                PreferencesUtils.put("email", etEmail.getText().toString());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(getString(R.string.modify_fail));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Clearing the box does not touch preferences or the server.
        if (v.getId() == R.id.iv_text_close) {
            etEmail.setText("");
        }
    }
}
