/*
 * Shows the order from "OrderNumber" under the title 巴黎公约申请.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class ParisActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "巴黎公约申请";
    }
}
