/*
 * Fetches the contract text for the order handed in "OrderNumber", using the token saved at
 * sign-in, and shows the returned data as the screen's content; a failure shows the server's
 * message as a toast.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.OrderNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * The signed contract of the order in "OrderNumber".
 */
public class ContractDetailActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token comes from the same "token" preference that LoginActivity writes after a
        // successful sign-in.
        OrderNetWork.ContractContent(StringUtils.toString(PreferencesUtils.get("token", "")),
                getIntent().getStringExtra("OrderNumber"), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // Whatever the data field holds is shown as text, turned into a string by
                        // StringUtils first.
                        showContent(StringUtils.toString(response.getData()));
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "合同详情";
    }
}
