package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * An order as its owner sees it: business, number, date, code, amounts and contract state
 * (contractStatus 0 unsigned, 1 signed, 2 no contract; pdfUrl once a contract file exists).
 */
public class GeneratingPriceDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String body;
        private String orderid;
        private long createAt;
        private String orderCode;
        private double actualAmount;
        private double amount;
        private int contractStatus;
        private String pdfUrl;
        private String subject;

        public String getBody() {
            return body;
        }

        public String getOrderid() {
            return orderid;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getSubject() {
            return subject;
        }
    }
}
