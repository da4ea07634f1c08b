/*
 * Supplies only the system scheme title to PlainActivity's shared screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class SystemProgrammeActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "体系方案";
    }
}
