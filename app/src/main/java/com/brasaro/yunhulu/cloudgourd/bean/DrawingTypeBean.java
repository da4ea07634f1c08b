package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Dictionary values of one type, e.g. the Madrid certificate fee types (dictValue in CHF).
 */
public class DrawingTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String description;
        private String dictValue;

        public long getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
