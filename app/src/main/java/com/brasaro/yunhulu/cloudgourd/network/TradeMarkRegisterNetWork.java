/*
 * Loads the trademark type tree one level per call through NetworkUtils.POST. A caller walks the
 * tree by first asking for parent "0" and then asking for an id taken from that reply.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;

import java.util.HashMap;

/**
 * 商标注册
 */
public class TradeMarkRegisterNetWork {

    /**
     * Categories for parent "0", else the classes of the category with that id.
     */
    public static void TradeMarkType(String parentId, SuccessCallBack<TradeMarkTypeBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("parentId", parentId);
        NetworkUtils.POST(Constant.TradeMarkType, map, callBack);
    }
}
