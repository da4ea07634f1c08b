package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A payment charge, handed to Ping++ as it came.
 */
public class AliPayBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
