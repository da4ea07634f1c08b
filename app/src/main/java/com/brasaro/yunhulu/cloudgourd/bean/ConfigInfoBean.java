package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One configuration value, e.g. the exchange rate or an agency fee.
 */
public class ConfigInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fieldValue;

        public String getFieldValue() {
            return fieldValue;
        }
    }
}
