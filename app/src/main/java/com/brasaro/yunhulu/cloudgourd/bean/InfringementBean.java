package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The detail record of an infringement (C13) order.
 */
public class InfringementBean extends PatentDetailBean {
}
