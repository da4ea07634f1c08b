/*
 * Serves the trading mall: the latest order steps, the trademark and patent listings, a listing's
 * detail and the entrusted patent purchase. Each method copies its arguments into a HashMap and
 * posts it to a Constant endpoint through NetworkUtils.POST, and the callback's type decides how
 * the reply is parsed. The listings are paged by the page and rows strings and filtered by the
 * other values passed, with empty strings sent as empty fields.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.content.Context;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.LastOrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.MallTMDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;

import java.util.HashMap;

/**
 * 商城相关
 */
public class MallNetWork {

    /**
     * 最新订单流程
     */
    public static void LastOrderProcess(SuccessCallBack<LastOrderProcessBean> callBack) {
        // The call needs no parameters, so an empty map is posted, and no token is sent.
        HashMap<String, String> args = new HashMap<String, String>();
        NetworkUtils.POST(Constant.LastOrderProcess, args, callBack);
    }

    /**
     * 商标交易列表。orderBy "1" by price, "2" by release time; sort "1" descending, "2" ascending.
     * Empty filters match everything.
     */
    public static void TradeMarkMall(String page, String rows, String keyword, String orderBy, String sort,
                                     String intCls, String minPrice, String maxPrice,
                                     SuccessCallBack<TradeMarkMallBean> callBack) {
        // intCls, minPrice and maxPrice narrow only the trademark list; PatentMall takes typeName
        // in their place. For example page "1", rows "10", orderBy "1" and sort "2" ask for the
        // first ten listings by price, ascending.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("page", page);
        args.put("rows", rows);
        args.put("keyword", keyword);
        args.put("orderBy", orderBy);
        args.put("sort", sort);
        args.put("intCls", intCls);
        args.put("minPrice", minPrice);
        args.put("maxPrice", maxPrice);
        NetworkUtils.POST(Constant.TradeMarkMall, args, callBack);
    }

    /**
     * 专利交易列表, with the paging, keyword and order of TradeMarkMall; typeName A1, A2 or A3.
     */
    public static void PatentMall(String page, String rows, String keyword, String orderBy, String sort,
                                  String typeName, SuccessCallBack<PatentMallBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("page", page);
        args.put("rows", rows);
        args.put("keyword", keyword);
        args.put("orderBy", orderBy);
        args.put("sort", sort);
        args.put("typeName", typeName);
        NetworkUtils.POST(Constant.PatentMall, args, callBack);
    }

    /**
     * 专利委托购买
     */
    public static void PatentEntrustedPurchase(Context context, String token, String id, String typeName,
                                               SuccessCallBack<BaseRequestBean> callBack) {
        // Sends the listing's id with its type code, so the purchase is entrusted for that patent;
        // the reply is only a BaseRequestBean.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("id", id);
        args.put("typeName", typeName);
        NetworkUtils.POST(Constant.PatentEntrustedPurchase, args, callBack);
    }

    /**
     * 商标交易详情
     */
    public static void TradeMarkDetail(String id, SuccessCallBack<MallTMDetailBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("id", id);
        // No token is needed; the id alone selects the trademark listing.
        NetworkUtils.POST(Constant.MallTradeMarkDetail, args, callBack);
    }
}
