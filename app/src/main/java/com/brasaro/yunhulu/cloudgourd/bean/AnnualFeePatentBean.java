/*
 * Wraps a page of patent rows in data.list, and every field is only read here. Only ListBean is
 * Serializable, so one row can be handed on in serialized form while the wrappers stay behind.
 * Unlike AnnualFeePatentListBean, type here carries the code and typeName the readable name, the
 * title is inventionTitle and the applicant is applicationName, and there are no fee or selection
 * fields.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of an enterprise's published patents. type is the type code (A1, A2, A3) and typeName
 * its name; dates are yyyyMMdd, status 1 to 4, jh the share of the official fee still paid.
 */
public class AnnualFeePatentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private long id;
            private String type;
            private String typeName;
            private String inventionTitle;
            private String applicationNum;
            /**
             * A value such as 20150312 stands for 12 March 2015 in the yyyyMMdd form; it stays
             * text and is not parsed here.
             */
            private String applicationDate;
            private String inventor;
            private String applicationName;
            private String publicationNum;
            private String publicationDate;
            private String agent;
            private String statusName;
            /**
             * status holds the number 1 to 4 and statusName separate text; this class does not
             * keep the two in step.
             */
            private int status;
            private String paragraphs;
            /**
             * Example: jh 0.15 against a 900 fee leaves 135 to pay. As a float, 0.15 is held only
             * approximately.
             */
            private float jh;

            public long getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getInventionTitle() {
                return inventionTitle;
            }

            public String getApplicationNum() {
                return applicationNum;
            }

            public String getApplicationDate() {
                return applicationDate;
            }

            public String getInventor() {
                return inventor;
            }

            public String getApplicationName() {
                return applicationName;
            }

            public String getPublicationNum() {
                return publicationNum;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public String getAgent() {
                return agent;
            }

            public String getStatusName() {
                return statusName;
            }

            public int getStatus() {
                return status;
            }

            public String getParagraphs() {
                return paragraphs;
            }

            public float getJh() {
                return jh;
            }
        }
    }
}
