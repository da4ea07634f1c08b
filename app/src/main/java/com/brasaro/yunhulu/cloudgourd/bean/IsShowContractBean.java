package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Whether an order's contract still has to be signed (data true); msg tells when it needs none.
 */
public class IsShowContractBean {

    private String msg;
    private boolean data;

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
