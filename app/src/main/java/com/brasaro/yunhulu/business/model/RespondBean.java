package com.brasaro.yunhulu.business.model;

/**
 * The reply envelope without its data: a refused request, or one that never reached the server.
 */
public class RespondBean {

    private boolean succ;
    private String msg;

    public RespondBean() {
    }

    public RespondBean(boolean succ, String msg) {
        this.succ = succ;
        this.msg = msg;
    }

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }
}
