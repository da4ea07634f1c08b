/*
 * Wraps one result page: data holds a list of trademarks, each with a picture URL, a display name
 * and the sbh, groupType and sqr strings.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A page of trademarks found by name; showName marks the typed value in red.
 */
public class SearchTradeMarkBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String picUrl;
            /**
             * showName is meant for display with the typed value marked, so it may differ from the
             * bare name; this class keeps no unmarked copy.
             */
            private String showName;
            private String sbh;
            private String groupType;
            private String sqr;

            public String getPicUrl() {
                return picUrl;
            }

            public String getShowName() {
                return showName;
            }

            public String getSbh() {
                return sbh;
            }

            public String getGroupType() {
                return groupType;
            }

            public String getSqr() {
                return sqr;
            }
        }
    }
}
