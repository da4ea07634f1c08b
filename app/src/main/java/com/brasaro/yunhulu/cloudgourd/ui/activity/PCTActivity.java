/*
 * Shows the order from "OrderNumber" under the title PCT国际申请.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PCTActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "PCT国际申请";
    }
}
