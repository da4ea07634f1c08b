/*
 * Shows one tappable entry that opens ReadyPayBillActivity, passing on the EnterpriseId it
 * received together with an empty Type.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.R;

/**
 * Annual-fee management of the user ("EnterpriseId" empty) or of one enterprise: its entry opens
 * the bills waiting to be paid.
 */
public class AnnualFeeManageActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent("待缴年费账单 ›");
        // The activity itself handles this click, through the onClick below.
        findViewById(R.id.tv_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("EnterpriseId", getIntent().getStringExtra("EnterpriseId"));
        // Type is set to an empty string rather than left out.
        intent.putExtra("Type", "");
        intent.setClass(getApplication(), ReadyPayBillActivity.class);
        startActivity(intent);
        // Slides the new screen in from the right.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected String getTitleText() {
        return "年费管理";
    }
}
