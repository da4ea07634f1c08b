package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class SearchTradeMarkClassActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商标分类查询";
    }
}
