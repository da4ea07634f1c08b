/*
 * Holds one profile as five text values: head image, nickname, cellphone, email and address;
 * getData returns null if no profile was set.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

public class MineInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only this inner class is Serializable, so a profile can be passed on its own while the
     * wrapper cannot be serialized.
     */
    public static class DataBean implements Serializable {
        private String headimage;
        private String nickname;
        private String cellphone;
        private String email;
        private String address;

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }
    }
}
