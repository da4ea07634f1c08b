/*
 * Wraps a result page: data holds a list of agencies, each with an id, name, code and address, so
 * callers reach a row through getData().getList().
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A page of patent agencies found by name.
 */
public class PatentAgencyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either level can be null when not set, so both getData() and getList() need a null check
         * before the list is walked.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long id;
            private String name;
            private String code;
            private String address;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
