package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class SearchTradeMarkActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商标查询";
    }
}
