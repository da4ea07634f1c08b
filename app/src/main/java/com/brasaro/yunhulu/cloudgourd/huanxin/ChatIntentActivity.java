package com.brasaro.yunhulu.cloudgourd.huanxin;

import com.brasaro.yunhulu.cloudgourd.ui.activity.PlainActivity;

/**
 * Stand-in for the entry to the customer-service chat (a sign-in/chat service is not rebuilt).
 */
public class ChatIntentActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "在线客服";
    }
}
