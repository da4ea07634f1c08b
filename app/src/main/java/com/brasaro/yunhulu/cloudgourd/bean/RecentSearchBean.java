package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A search the user made, kept on the device.
 */
public class RecentSearchBean {

    private String searchContent;

    public RecentSearchBean(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
