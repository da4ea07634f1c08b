package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Annual-fee management of the user ("EnterpriseId" empty) or of one enterprise: its entry opens
 * the bills waiting to be paid.
 */
public class AnnualFeeManageActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent("待缴年费账单 ›");
    }

    @Override
    protected String getTitleText() {
        return "年费管理";
    }
}
