package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class ParisActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "巴黎公约申请";
    }
}
