package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A hot patent of the home screen's list (the list shows the mall's rows).
 */
public class HotPatentBean {
}
