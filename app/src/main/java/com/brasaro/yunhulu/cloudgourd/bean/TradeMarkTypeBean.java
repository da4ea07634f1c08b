/*
 * Holds a list of rows, each an id, a name and a selected flag; the flag is the only value that
 * changes after a row exists.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Trademark categories (parent 0) or the classes of one category. selected is the screen's own
 * state.
 */
public class TradeMarkTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean selected;
        private long id;
        private String name;

        /**
         * Lets code build rows itself as well as read them, with the selected state given up
         * front.
         */
        public DataBean(boolean selected, long id, String name) {
            this.selected = selected;
            this.id = id;
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
