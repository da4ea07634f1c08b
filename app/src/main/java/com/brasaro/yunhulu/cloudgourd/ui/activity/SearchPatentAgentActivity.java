package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class SearchPatentAgentActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "专利代理人查询";
    }
}
