/*
 * Checks that the user name and then the password are non-empty, toasting the first one that is
 * missing, then sends both to LoginNetWork.Login. On success the returned data is saved as "token"
 * in preferences, which the other screens read for their requests, and the screen closes. On
 * failure the server's message is toasted and the screen stays open.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Signs in with a user name and password, keeps the token the server returns and closes.
 */
public class LoginActivity extends GourdBaseActivity {
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // ButterKnife.bind must run after setContentView so the three bound fields can find their
        // views; before this call they are null.
        ButterKnife.bind(this);
        setTitle("登录");
        showBackBtn();
        // The activity itself is the listener, so a tap lands in onClick below.
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            // Only emptiness is checked, so a name made of spaces passes.
            if (TextUtils.isEmpty(etUserName.getText().toString())) {
                showToast("请输入用户名");
            } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                showToast("请输入密码");
            } else {
                login();
            }
        }
    }

    private void login() {
        LoginNetWork.Login(etUserName.getText().toString(), etPassword.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The token is saved before finish, so the screen returned to can already read it.
                PreferencesUtils.put("token", StringUtils.toString(response.getData()));
                finish();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }
}
