package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The hot trademarks of the mall (the home screen shows the mall's rows).
 */
public class HotTradeMarkMallBean {

    public static class DataBean {
    }
}
