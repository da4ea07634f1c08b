/*
 * A plain screen that only sets its title to 年费计算器.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class AnnualFeeCalculatorActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "年费计算器";
    }
}
