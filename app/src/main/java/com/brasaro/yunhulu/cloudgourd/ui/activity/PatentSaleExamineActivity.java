/*
 * Plain screen titled as a sale application that shows the patent id from the "Id" extra after a
 * fixed label.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class PatentSaleExamineActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent("出售专利：" + getIntent().getStringExtra("Id"));
    }

    @Override
    protected String getTitleText() {
        return "申请出售";
    }
}
