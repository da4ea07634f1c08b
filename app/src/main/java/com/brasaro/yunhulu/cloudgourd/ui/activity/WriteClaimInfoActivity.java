package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;

public class WriteClaimInfoActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnualFeeCompanyBean.DataBean.ListBean company =
                (AnnualFeeCompanyBean.DataBean.ListBean) getIntent().getSerializableExtra("Bundle");
        showContent("认领企业：" + FontUtils.DeleteFont(company.getName()));
    }

    @Override
    protected String getTitleText() {
        return "认领企业";
    }
}
