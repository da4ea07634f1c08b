/*
 * Wraps one order built on the shared order base class, adding a subject and a contractData block
 * whose three column values are kept as text.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A customer's patent-application order; contractData holds the package (column02), the fee
 * reduction (column03) and the official fee (column08).
 */
public class PatentOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Inherits the base order getters, so amounts, status and date come from
     * PatentServiceOrderBean.DataBean.
     */
    public static class DataBean extends PatentServiceOrderBean.DataBean {
        private String subject;
        private ContractDataBean contractData;

        public String getSubject() {
            return subject;
        }

        public ContractDataBean getContractData() {
            return contractData;
        }

        /**
         * The columns are Strings, so a fee must be parsed before arithmetic; Double.parseDouble
         * throws NumberFormatException on "" and NullPointerException on null.
         */
        public static class ContractDataBean {
            private String column02;
            private String column03;
            private String column08;

            public String getColumn02() {
                return column02;
            }

            public String getColumn03() {
                return column03;
            }

            public String getColumn08() {
                return column08;
            }
        }
    }
}
