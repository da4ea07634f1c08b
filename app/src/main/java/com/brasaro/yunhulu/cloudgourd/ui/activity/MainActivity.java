package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class MainActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "云葫芦";
    }
}
