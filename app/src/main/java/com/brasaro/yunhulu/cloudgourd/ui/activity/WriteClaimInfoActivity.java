/*
 * Shows the enterprise passed as a Serializable under the "Bundle" extra, and claims it when the
 * title bar's submit button is tapped. The name passes through FontUtils.DeleteFont before
 * display. The claim sends the stored token and the company id to
 * PatentManageNetWork.EnterpriseClaim, handing the reply to a ClosingCallBack built on this
 * activity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.network.ClosingCallBack;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class WriteClaimInfoActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves company null, and the getName call on the next line then throws a
        // NullPointerException.
        final AnnualFeeCompanyBean.DataBean.ListBean company =
                (AnnualFeeCompanyBean.DataBean.ListBean) getIntent().getSerializableExtra("Bundle");
        showContent("认领企业：" + FontUtils.DeleteFont(company.getName()));
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // company is final so this listener can reach it; its id is sent as text.
                PatentManageNetWork.EnterpriseClaim(StringUtils.toString(PreferencesUtils.get("token", "")),
                        company.getId() + "", new ClosingCallBack(WriteClaimInfoActivity.this));
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "认领企业";
    }
}
