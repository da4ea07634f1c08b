package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The chat sign-in details of the signed-in user; nothing of them is read.
 */
public class GetLoginInfoBean {
}
