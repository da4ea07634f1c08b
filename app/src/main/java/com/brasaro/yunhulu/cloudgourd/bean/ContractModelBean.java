package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A page of contract templates. No field of it is read.
 */
public class ContractModelBean {
}
