package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class TradeMarkAgencyActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商标代理机构";
    }
}
