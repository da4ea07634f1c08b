/*
 * Holds invoice titles, each with an id, a title and a tax number, plus a selected flag that is
 * the one value callers can change.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a row can be passed whole with its selected flag; every field is a
     * primitive or a String, which Java serializes without extra code.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String taxNumber;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
