package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The hot patents of the mall (the home screen shows the mall's rows).
 */
public class HotPatentMallBean {

    public static class DataBean {
    }
}
