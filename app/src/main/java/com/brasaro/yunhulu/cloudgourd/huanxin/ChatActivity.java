package com.brasaro.yunhulu.cloudgourd.huanxin;

import com.brasaro.yunhulu.cloudgourd.ui.activity.PlainActivity;

public class ChatActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "在线客服";
    }
}
