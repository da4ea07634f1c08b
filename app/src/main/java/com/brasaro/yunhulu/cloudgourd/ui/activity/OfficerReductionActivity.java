/*
 * A plain screen titled 费用减缓 that adds nothing beyond its title.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class OfficerReductionActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "费用减缓";
    }
}
