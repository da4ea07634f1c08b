package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class MallActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商城";
    }
}
