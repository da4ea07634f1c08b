package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * The Madrid countries and regions with their prices.
 */
public class MadridPriceBean {

    private List<CountryBean> data;

    public List<CountryBean> getData() {
        return data;
    }
}
