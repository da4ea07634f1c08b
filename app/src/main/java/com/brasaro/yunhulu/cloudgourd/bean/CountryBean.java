package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * A Madrid country or region with its supplement fee for one class (firstPrice, in CHF).
 */
public class CountryBean implements Serializable {

    private long id;
    private String name;
    private String firstPrice;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstPrice() {
        return firstPrice;
    }
}
