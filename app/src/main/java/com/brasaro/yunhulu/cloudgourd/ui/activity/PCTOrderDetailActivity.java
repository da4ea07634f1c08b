/*
 * Shows the order from "OrderNumber" under the title 订单详情.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PCTOrderDetailActivity extends OrderPlainActivity {

    @Override
    protected String getTitleText() {
        return "订单详情";
    }
}
