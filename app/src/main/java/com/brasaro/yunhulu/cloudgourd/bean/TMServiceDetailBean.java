package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A customer's trademark-service order, read in the same shape as a patent-service order.
 */
public class TMServiceDetailBean extends PatentServiceOrderBean {
}
