/*
 * Overrides only getTitleText of OrderPlainActivity, returning the payment-success title.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PaySuccessActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "支付成功";
    }
}
