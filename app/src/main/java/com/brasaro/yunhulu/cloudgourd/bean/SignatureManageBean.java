package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's signature: its image and whether a signing password is set. No field of it is read.
 */
public class SignatureManageBean {
}
