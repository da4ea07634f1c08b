/*
 * Wraps one order record; its DataBean is also the base of the details in OrderDetailBean and
 * PatentOrderDetailBean, which add their own fields on top.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A customer's service order (patent service, copyright): its business, payment channel, the two
 * extend columns, number, date (PHP seconds), status code and amounts.
 */
public class PatentServiceOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String body;
        private String channel;
        private String extendColumn1;
        private String extendColumn2;
        private String orderid;
        /**
         * Being seconds, createAt needs multiplying by 1000 for java.util.Date, which counts
         * milliseconds: 1,500,000,000 becomes 1,500,000,000,000. The field is a long, so the
         * product does not overflow.
         */
        private long createAt;
        private int status;
        /**
         * actualAmount and amount are separate doubles, and both are 0.0 when unset; this class
         * does not derive one from the other.
         */
        private double actualAmount;
        private double amount;

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public String getExtendColumn1() {
            return extendColumn1;
        }

        public String getExtendColumn2() {
            return extendColumn2;
        }

        public String getOrderid() {
            return orderid;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getStatus() {
            return status;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }
    }
}
