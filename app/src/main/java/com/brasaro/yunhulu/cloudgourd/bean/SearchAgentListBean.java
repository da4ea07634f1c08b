/*
 * Wraps one result page: data holds a list of agents, each with a picture, a name and the zgzh, zy
 * and szjg strings.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A page of patent agents found by name.
 */
public class SearchAgentListBean {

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
            /**
             * The picture is Base64 text, so it must be decoded into bytes before it can be shown
             * as an image; it stays null when no picture was set.
             */
            private String base64Pic;
            private String name;
            private String zgzh;
            private String zy;
            private String szjg;

            public String getBase64Pic() {
                return base64Pic;
            }

            public String getName() {
                return name;
            }

            public String getZgzh() {
                return zgzh;
            }

            public String getZy() {
                return zy;
            }

            public String getSzjg() {
                return szjg;
            }
        }
    }
}
