package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class LastOrderProcessActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "订单进度";
    }
}
