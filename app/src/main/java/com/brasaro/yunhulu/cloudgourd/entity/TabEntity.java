/*
 * Holds one tab's title and returns it from getTabTitle, which the CustomTabEntity interface of
 * the tab-layout library asks for.
 */
package com.brasaro.yunhulu.cloudgourd.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab.
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
