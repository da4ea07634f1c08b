/*
 * Holds a list of agent rows under data, and the getters keep the upper-case field names as they
 * stand. Fields are only read here, so data stays null and PATENT_COUNT stays 0 unless filled from
 * outside.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The patent agents that handled an enterprise's patents, with their agency and how many.
 */
public class AgentListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String NAME;
        private String CUSTOMER_NUMBER;
        private String AGENCY_NAME;
        private int PATENT_COUNT;

        public String getNAME() {
            return NAME;
        }

        public String getCUSTOMER_NUMBER() {
            return CUSTOMER_NUMBER;
        }

        public String getAGENCY_NAME() {
            return AGENCY_NAME;
        }

        public int getPATENT_COUNT() {
            return PATENT_COUNT;
        }
    }
}
