/*
 * Supplies only the technical disclosure title to PlainActivity's shared screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class TechnicalDisclosureActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "技术交底书";
    }
}
