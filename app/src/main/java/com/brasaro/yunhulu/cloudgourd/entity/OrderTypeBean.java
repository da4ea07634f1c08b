package com.brasaro.yunhulu.cloudgourd.entity;

import com.brasaro.yunhulu.cloudgourd.bean.BaseFilterBean;

/**
 * One entry of a list filter: the label shown (key), the value sent and whether it is chosen.
 */
public class OrderTypeBean extends BaseFilterBean {

    public OrderTypeBean(String key, String value, boolean selected) {
        super(key, value, selected);
    }
}
