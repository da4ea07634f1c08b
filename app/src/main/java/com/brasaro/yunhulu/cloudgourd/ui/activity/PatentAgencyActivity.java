package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PatentAgencyActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "专利代理机构";
    }
}
