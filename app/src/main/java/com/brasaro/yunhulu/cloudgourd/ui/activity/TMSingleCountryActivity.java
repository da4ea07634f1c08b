/*
 * Overrides only getTitleText of OrderPlainActivity, returning the single-country registration
 * title.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class TMSingleCountryActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "单一国家注册";
    }
}
