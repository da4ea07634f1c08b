/*
 * Supplies only the trademark registration title to PlainActivity's shared screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class TradeMarkRegisterActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商标注册";
    }
}
