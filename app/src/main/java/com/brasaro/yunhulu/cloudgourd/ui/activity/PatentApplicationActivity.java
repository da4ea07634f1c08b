/*
 * Supplies only the patent application title to PlainActivity's shared screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class PatentApplicationActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "专利申请";
    }
}
