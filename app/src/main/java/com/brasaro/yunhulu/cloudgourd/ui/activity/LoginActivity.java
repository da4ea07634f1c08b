package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class LoginActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "登录";
    }
}
