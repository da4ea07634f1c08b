/*
 * Wraps a page of patent rows in data.rows rather than data.list. Each RowsBean is Serializable
 * and adds the annual and late fees as doubles plus a mutable selected flag, which has the only
 * setter in the class. ReadyPayBillAdapter reads these beans, shows their fees and sets its check
 * box from selected.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of patents with their annual fees. typeName is the type code (A1, A2, A3), dates are
 * yyyyMMdd, status 1 to 4, jh the share of the official fee still paid. selected is the screen's
 * own pick flag.
 */
public class AnnualFeePatentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private long id;
            /**
             * Unlike AnnualFeePatentBean, the type code sits in typeName, and there is no separate
             * type field.
             */
            private String typeName;
            private String patentName;
            private String applicationNum;
            private String applicationDate;
            private String inventor;
            private String applicantName;
            private String publicationNum;
            private String publicationDate;
            private String statusName;
            private int status;
            private String paragraphs;
            private float jh;
            /**
             * Doubles; ReadyPayBillAdapter casts them to int for display, so 120.9 shows as 120.
             */
            private double annualFee;
            private double lateFee;
            /**
             * Java default false until setSelected or outside data sets it.
             */
            private boolean selected;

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

            public double getAnnualFee() {
                return annualFee;
            }

            public double getLateFee() {
                return lateFee;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The only mutator here; flipping it redraws nothing, so the caller must refresh the
             * list afterwards.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
