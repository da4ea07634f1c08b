/*
 * Wraps one order whose fields come from the shared order base class, plus a subject and a list of
 * picked items that each name a field and a type.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A customer's trademark-registration order, with the picked classes in detail.
 */
public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Extending PatentServiceOrderBean.DataBean gives this type the inherited body, channel, order
     * id, date, status and amount getters, so a change to that base class changes this type too.
     */
    public static class DataBean extends PatentServiceOrderBean.DataBean {
        private String subject;
        private List<DetailBean> detail;

        public String getSubject() {
            return subject;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String fieldName;
            private String typeName;

            public String getFieldName() {
                return fieldName;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
