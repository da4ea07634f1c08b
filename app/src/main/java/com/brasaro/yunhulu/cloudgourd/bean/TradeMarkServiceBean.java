package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The detail record of a trademark-service (A4), with its dictServiceId order.
 */
public class TradeMarkServiceBean extends PatentDetailBean {
}
