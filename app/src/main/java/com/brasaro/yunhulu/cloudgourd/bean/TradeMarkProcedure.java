/*
 * Holds a list of steps, each a date and a name as text; the list keeps the order it was filled
 * in, and nothing here sorts it.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The procedure steps of a trademark.
 */
public class TradeMarkProcedure {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String flowDate;
        private String flowName;

        public String getFlowDate() {
            return flowDate;
        }

        public String getFlowName() {
            return flowName;
        }
    }
}
