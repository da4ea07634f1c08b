package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * An order's detail record with the id of the screen that continues it: dictBuzId, or
 * dictServiceId for a trademark service, dictCopyrightId for a copyright.
 */
public class PatentDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private int dictBuzId;
            private int dictServiceId;
            private int dictCopyrightId;

            public int getDictBuzId() {
                return dictBuzId;
            }

            public int getDictServiceId() {
                return dictServiceId;
            }

            public int getDictCopyrightId() {
                return dictCopyrightId;
            }
        }
    }
}
