/*
 * Holds a list of agencies, each a name and an address as plain text; nothing here is computed,
 * and no method can set a field.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The trademark agencies of an area.
 */
public class CooperativeInstitutionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
