package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A WeChat payment charge, in the same shape as an Alipay one.
 */
public class WXPayBean extends AliPayBean {
}
