package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The latest step of each recent order, for the home screen's ticker.
 */
public class LastOrderProcessBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String CNAME;
        private String SUBJECT;
        private String STATUS_NAME;

        public String getCNAME() {
            return CNAME;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public String getSTATUS_NAME() {
            return STATUS_NAME;
        }
    }
}
