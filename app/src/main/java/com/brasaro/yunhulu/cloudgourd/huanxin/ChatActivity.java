package com.brasaro.yunhulu.cloudgourd.huanxin;

import com.brasaro.yunhulu.cloudgourd.ui.activity.PlainActivity;

/**
 * Stand-in for the customer-service chat screen (a sign-in/chat service is not rebuilt): opens
 * with the title its caller gives under "titleName".
 */
public class ChatActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("titleName");
        return title == null ? "在线客服" : title;
    }
}
