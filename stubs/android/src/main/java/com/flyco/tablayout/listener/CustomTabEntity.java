package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab entity: the text a tab shows.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
