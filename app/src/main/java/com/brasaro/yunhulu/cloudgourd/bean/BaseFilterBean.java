package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One entry of a filter popup: the label shown (key), the value sent, a status (0 under review)
 * and whether it is the chosen one.
 */
public class BaseFilterBean {

    private String key;
    private String value;
    private int status;
    private boolean selected;

    public BaseFilterBean(String key, String value, boolean selected) {
        this(key, value, 1, selected);
    }

    public BaseFilterBean(String key, String value, int status, boolean selected) {
        this.key = key;
        this.value = value;
        this.status = status;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
