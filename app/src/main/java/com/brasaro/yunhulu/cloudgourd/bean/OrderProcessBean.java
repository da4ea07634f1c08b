package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Process steps of orders: the step's name, time (PHP seconds) and picture. In the list of the
 * user's orders each step also names its order.
 */
public class OrderProcessBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String processName;
        private long createAt;
        private String imgUrl;
        private String orderid;
        private String orderCode;
        private String subject;

        public String getProcessName() {
            return processName;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getSubject() {
            return subject;
        }
    }
}
