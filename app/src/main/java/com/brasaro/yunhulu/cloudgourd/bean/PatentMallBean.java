/*
 * Wraps one page of patents: data holds the page list, and each PageBean carries a patent's
 * identity, filing and publication details, status, a reduction share and a price. Every value is
 * read through a getter, and no member changes after construction. Callers reach the rows through
 * getData().getPage().
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of patents for sale. typeName is the type code: A1 design, A2 utility model, A3
 * invention. Dates are yyyyMMdd; jh is the share of the official fee still paid (1 = no reduction).
 */
public class PatentMallBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * Serializable, so a single row can be passed on its own; every field is a primitive or a
         * String.
         */
        public static class PageBean implements Serializable {
            private long id;
            private String typeName;
            private String patentName;
            private String applicationNum;
            /**
             * Dates stay as text here, so the caller must parse them before formatting; comparing
             * two yyyyMMdd strings as text does give the same order as the dates.
             */
            private String applicationDate;
            private String inventor;
            private String applicantName;
            private String publicationNum;
            private String publicationDate;
            private String agent;
            /**
             * statusName is text and status an int; this class does not tie one to the other.
             */
            private String statusName;
            private int status;
            private String paragraphs;
            /**
             * As a float, jh keeps about seven significant digits, so 0.15 is stored as roughly
             * 0.150000006 and products with it may need rounding.
             */
            private float jh;
            private double price;

            public long getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getPatentName() {
                return patentName;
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

            public String getApplicantName() {
                return applicantName;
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

            public double getPrice() {
                return price;
            }
        }
    }
}
