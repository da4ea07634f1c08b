package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The standard annual fee of a patent type, item i for year i + 1.
 */
public class StandYearFeeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private double annualFee;

        public double getAnnualFee() {
            return annualFee;
        }
    }
}
