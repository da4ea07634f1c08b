/*
 * Plain screen titled as agency details that shows one institution code handed in through the
 * intent.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class PatentAgencyDetailActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate to run first, because that sets the layout holding tv_content.
        showContent("机构代码：" + getIntent().getStringExtra("InstitutionCode"));
    }

    @Override
    protected String getTitleText() {
        return "代理机构详情";
    }
}
