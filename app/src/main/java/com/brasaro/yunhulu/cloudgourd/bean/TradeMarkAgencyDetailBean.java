package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * How many trademarks an agency has filed.
 */
public class TradeMarkAgencyDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
