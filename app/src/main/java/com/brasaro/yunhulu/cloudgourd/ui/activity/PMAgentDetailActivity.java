/*
 * Shows an agent's name and licence number from the "Name" and "Code" extras; a missing extra
 * appears as the text "null".
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class PMAgentDetailActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent("代理人：" + getIntent().getStringExtra("Name") + "\n执业证号：" + getIntent().getStringExtra("Code"));
    }

    @Override
    protected String getTitleText() {
        return "代理人详情";
    }
}
