/*
 * Wraps a list of enterprise rows in data.list, exposed through getters only. Only ListBean is
 * Serializable, so a single row can go into a serialized container such as an Intent extra, while
 * the outer wrappers cannot.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of enterprises found by name. claimStatus is 1 once the signed-in user's claim of it is
 * approved, else 0.
 */
public class AnnualFeeCompanyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when nothing has filled it; check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private long id;
            private String name;
            private int claimStatus;
            private String corporation;
            /**
             * Capital and establishment date are kept as text, not as parsed numbers or dates.
             */
            private String registeredCapital;
            private String establishDate;
            private String telephone;
            private String email;
            private String address;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getClaimStatus() {
                return claimStatus;
            }

            public String getCorporation() {
                return corporation;
            }

            public String getRegisteredCapital() {
                return registeredCapital;
            }

            public String getEstablishDate() {
                return establishDate;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
