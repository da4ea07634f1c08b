/*
 * A plain screen that only sets its title to 年费对比.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class AnnualFeeContrastActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "年费对比";
    }
}
