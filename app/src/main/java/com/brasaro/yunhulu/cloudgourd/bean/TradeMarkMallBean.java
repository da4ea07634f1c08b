/*
 * Wraps one page of trademarks for sale: each PageBean gives an id, name, image, class and price,
 * reached through getData().getPage().
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A page of trademarks for sale.
 */
public class TradeMarkMallBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean {
            private long id;
            private String tmName;
            private String tmImage;
            /**
             * intCls is text, so if it holds numbers, sorting it as a string puts "10" before "2";
             * parse it first when numeric order matters.
             */
            private String intCls;
            private double price;

            public long getId() {
                return id;
            }

            public String getTmName() {
                return tmName;
            }

            public String getTmImage() {
                return tmImage;
            }

            public String getIntCls() {
                return intCls;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
