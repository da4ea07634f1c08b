/*
 * Holds three counts under data, one per patent type; with no setters, each count is 0 and data is
 * null unless the fields are filled from outside.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A patent agent's patents by type.
 */
public class AgentCountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int invention;
        private int utility;
        private int design;

        public int getInvention() {
            return invention;
        }

        public int getUtility() {
            return utility;
        }

        public int getDesign() {
            return design;
        }
    }
}
