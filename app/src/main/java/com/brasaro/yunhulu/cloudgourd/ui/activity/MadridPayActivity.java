package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class MadridPayActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "订单支付";
    }
}
