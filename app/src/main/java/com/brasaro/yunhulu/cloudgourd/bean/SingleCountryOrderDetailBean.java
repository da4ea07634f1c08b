/*
 * Wraps one order: its number, id, business text, time, amounts, status text, payment channel and
 * contract state, plus a list of fee rows. Everything is read through getters and nothing is
 * computed here, so the caller works out any totals across the rows. Callers reach the rows
 * through getData().getDetail(), and either step can give null.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A single-country trademark order; detail has one row per country and class, with that
 * country's fees. contractStatus 0 unsigned, 1 signed, 2 no contract.
 */
public class SingleCountryOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailBean> detail;
        private String orderCode;
        private String orderid;
        private String body;
        private long createAt;
        private double actualAmount;
        private double amount;
        private String statusName;
        private String channel;
        /**
         * An int that defaults to 0, so a record with no contract state set reads as unsigned.
         */
        private int contractStatus;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getBody() {
            return body;
        }

        public long getCreateAt() {
            return createAt;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public double getAmount() {
            return amount;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getChannel() {
            return channel;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        /**
         * There is one row per country and class, so a country ordered for two classes gives two
         * rows with the same countryId; grouping by country must key on countryId, not on list
         * position.
         */
        public static class DetailBean {
            /**
             * The three fees are doubles, so their sums can show binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); round them before display.
             */
            private double firstAmount;
            private double increaseAmount;
            private double searchAmount;
            private int countryId;
            private String countryName;
            private String categoryName;
            private String industryName;

            public double getFirstAmount() {
                return firstAmount;
            }

            public double getIncreaseAmount() {
                return increaseAmount;
            }

            public double getSearchAmount() {
                return searchAmount;
            }

            public int getCountryId() {
                return countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getIndustryName() {
                return industryName;
            }
        }
    }
}
