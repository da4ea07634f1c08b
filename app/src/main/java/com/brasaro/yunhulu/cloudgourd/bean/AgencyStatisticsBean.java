/*
 * Holds two counts under data; there are only getters, so the ints stay 0 and data stays null
 * unless they are filled from outside the class.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A patent agency's agents and patents.
 */
public class AgencyStatisticsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int agentCount;
        private int patentCount;

        public int getAgentCount() {
            return agentCount;
        }

        public int getPatentCount() {
            return patentCount;
        }
    }
}
