/*
 * Holds a list of agents, each a name and a zgzh string; getData hands back the stored list
 * itself, which is null if it was never filled.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The agents of a patent agency.
 */
public class CooperativePatentAgencyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String zgzh;

        public String getName() {
            return name;
        }

        public String getZgzh() {
            return zgzh;
        }
    }
}
