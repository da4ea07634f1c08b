package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The detail record of a copyright (A2), with its dictCopyrightId order.
 */
public class CopyrightRegistrationBean extends PatentDetailBean {
}
