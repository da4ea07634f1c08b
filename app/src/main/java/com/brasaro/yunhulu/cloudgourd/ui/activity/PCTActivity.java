package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PCTActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "PCT国际申请";
    }
}
