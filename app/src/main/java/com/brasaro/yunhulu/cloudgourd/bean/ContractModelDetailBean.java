package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One contract template with its text. No field of it is read.
 */
public class ContractModelDetailBean {
}
