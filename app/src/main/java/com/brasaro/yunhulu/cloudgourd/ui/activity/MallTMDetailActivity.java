/*
 * Fetches the trademark for sale named by the "Id" extra and shows its name, class, price and
 * release time as text; a failure toasts the server's message.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MallTMDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;

import java.text.DecimalFormat;

/**
 * A trademark for sale, by its "Id".
 */
public class MallTMDetailActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "Id" extra, the request is sent with null as the id.
        MallNetWork.TradeMarkDetail(getIntent().getStringExtra("Id"), new SuccessCallBack<MallTMDetailBean>() {
            @Override
            public void onSuccess(MallTMDetailBean response) {
                MallTMDetailBean.DataBean detail = response.getData();
                // The class number is shown through GroupTypeUtils, and the price uses "0.##", so
                // 1500.0 shows as "1500" and 1500.25 as "1500.25"; the release time is appended as
                // received.
                showContent(detail.getTmName() + "\n类别：" + GroupTypeUtils.getGroupType(detail.getIntCls())
                        + "\n价格：" + getString(R.string.rmb) + new DecimalFormat("0.##").format(detail.getPrice())
                        + "\n发布时间：" + detail.getReleaseTime());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "商标详情";
    }
}
