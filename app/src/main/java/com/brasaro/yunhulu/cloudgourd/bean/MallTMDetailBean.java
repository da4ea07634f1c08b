/*
 * Wraps a single trademark for sale: its name, class text, price and release time, all read
 * through getters with no way to change them.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A trademark for sale.
 */
public class MallTMDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tmName;
        private String intCls;
        /**
         * A double, so it reads 0.0 when no value was set.
         */
        private double price;
        private String releaseTime;

        public String getTmName() {
            return tmName;
        }

        public String getIntCls() {
            return intCls;
        }

        public double getPrice() {
            return price;
        }

        public String getReleaseTime() {
            return releaseTime;
        }
    }
}
