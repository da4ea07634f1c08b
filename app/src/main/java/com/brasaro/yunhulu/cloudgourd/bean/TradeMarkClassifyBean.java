package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Goods and services whose name holds the typed value, with their class.
 */
public class TradeMarkClassifyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupType;
        private String code;
        private String name;

        public String getGroupType() {
            return groupType;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
