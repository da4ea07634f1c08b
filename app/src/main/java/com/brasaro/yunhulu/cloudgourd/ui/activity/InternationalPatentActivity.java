/*
 * A plain screen titled 国际专利 that adds nothing beyond its title.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

public class InternationalPatentActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "国际专利";
    }
}
