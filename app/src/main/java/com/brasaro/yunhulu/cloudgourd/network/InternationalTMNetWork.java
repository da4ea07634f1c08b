/*
 * Wraps the Madrid international-trademark calls: a dictionary lookup, a config lookup, the price
 * list and order creation. Each method puts its arguments into a new HashMap and posts it with
 * NetworkUtils.POST to the matching Constant endpoint. The typed callback receives the parsed
 * reply.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConfigInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.DrawingTypeBean;
import com.brasaro.yunhulu.cloudgourd.bean.MadridPriceBean;

import java.util.HashMap;

/**
 * 国际商标 (Madrid)
 */
public class InternationalTMNetWork {

    /**
     * 字典表: the values of one dictionary type, e.g. "030" certificate fee types.
     */
    public static void DrawingType(String type, SuccessCallBack<DrawingTypeBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        NetworkUtils.POST(Constant.DrawingType, map, callBack);
    }

    /**
     * Looks up one configuration entry by its fieldName; the reply arrives as a ConfigInfoBean.
     */
    public static void ConfigInfo(String fieldName, SuccessCallBack<ConfigInfoBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("fieldName", fieldName);
        NetworkUtils.POST(Constant.ConfigInfo, map, callBack);
    }

    public static void MadridPrice(SuccessCallBack<MadridPriceBean> callBack) {
        // The call takes no arguments, so an empty map is posted rather than null.
        NetworkUtils.POST(Constant.TrademarkMadridPrice, new HashMap<String, String>(), callBack);
    }

    /**
     * Creates the order; data of the reply is the new order number.
     */
    public static void MadridCreateOrder(String token, String code, String typeId, String countryId, String filedId,
                                         String tradeMarkId, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("code", code);
        map.put("typeId", typeId);
        map.put("countryId", countryId);
        map.put("filedId", filedId);
        map.put("tradeMarkId", tradeMarkId);
        // The key is spelt filedId as it stands; renaming it would change what the server
        // receives.
        NetworkUtils.POST(Constant.CreateOrder, map, callBack);
    }
}
