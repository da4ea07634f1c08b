package com.brasaro.yunhulu.business.utils;

public class StringUtils {

    /**
     * Text of any value, with "" for null.
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
