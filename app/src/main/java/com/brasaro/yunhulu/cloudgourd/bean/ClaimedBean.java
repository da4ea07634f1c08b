/*
 * Holds the signed-in user's claimed enterprises as a list under data. Each entry pairs an id with
 * a name and a review status, and the fields are only read here.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The enterprises the signed-in user has claimed. status 0 is under review, 1 approved.
 */
public class ClaimedBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String enterpriseName;
        private long enterpriseId;
        private int status;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public int getStatus() {
            return status;
        }
    }
}
