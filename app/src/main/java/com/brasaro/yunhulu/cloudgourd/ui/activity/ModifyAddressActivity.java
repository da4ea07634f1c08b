/*
 * Lets the user edit their address and submit it to the server as the "address" field. The current
 * value arrives as the "Address" intent extra from the profile screen and prefills the text box.
 * The title-bar submit button rejects an empty value and otherwise sends the text with the stored
 * token. On success it closes the screen, so the profile screen refetches when it resumes.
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

public class ModifyAddressActivity extends GourdBaseActivity {
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.et_address)
    EditText etAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle writes into the bound EditText, so it has to follow ButterKnife.bind.
        getBundle();
        initView();
    }

    private void getBundle() {
        String address = getIntent().getStringExtra("Address");
        etAddress.setText(address);
    }

    private void initView() {
        ivTextClose.setOnClickListener(this);
        setTitle(getString(R.string.modify_address));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected here; any other text, including spaces only, is
                // sent as typed.
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast(getString(R.string.pls_enter_address));
                } else {
                    modifyInfo();
                }

            }
        });
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token", "")), "address", etAddress.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
                finish();
            }

            @Override
            public void onFailure(RespondBean response) {
                // The screen stays open on failure, so the user can retry with the same text.
                showToast(getString(R.string.modify_fail));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The clear icon only empties the box; nothing is sent until submit.
        if (v.getId() == R.id.iv_text_close) {
            etAddress.setText("");
        }
    }
}
