package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The reply of the sign-up calls; nothing of its data is read.
 */
public class WebResult {
}
