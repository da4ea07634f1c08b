/*
 * Overrides only getTitleText of OrderPlainActivity, returning the awaiting-payment-confirmation
 * title.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class WaitPayActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "等待付款确认";
    }
}
