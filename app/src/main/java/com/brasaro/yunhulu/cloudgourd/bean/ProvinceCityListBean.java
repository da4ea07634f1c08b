/*
 * Holds a list of provinces, each an id and a name; the long id is 0 for any entry whose id was
 * never set.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Provinces.
 */
public class ProvinceCityListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
