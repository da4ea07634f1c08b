package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The reply envelope for calls whose data is a plain value or is not read.
 */
public class BaseRequestBean {

    private boolean succ;
    private String msg;
    private Object data;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
