package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class MallTMDetailActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商标详情";
    }
}
