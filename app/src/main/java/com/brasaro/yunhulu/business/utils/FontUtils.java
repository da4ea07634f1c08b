package com.brasaro.yunhulu.business.utils;

/**
 * Search results mark the matched words with font tags; DeleteFont gives the plain text.
 */
public class FontUtils {

    public static String DeleteFont(String text) {
        return text == null ? "" : text.replaceAll("<[^>]*>", "");
    }
}
