/*
 * Shows a fixed text explaining how the Madrid registration total is computed from the base and
 * supplementary fees, the class count, the exchange rate and the agency fees.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * How the Madrid registration total is made up.
 */
public class MadridFeeIllustrateActivity extends PlainActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent("合计 =（基础注册费 + 补充注册费 × 国际分类数）× 汇率 + 代理费 + 递增代理费 × 国际分类数\n"
                + "补充注册费为所选国家或地区的费用之和；超过5个国家或地区时，每多一个加收一份递增代理费。");
    }

    @Override
    protected String getTitleText() {
        return "计费说明";
    }
}
