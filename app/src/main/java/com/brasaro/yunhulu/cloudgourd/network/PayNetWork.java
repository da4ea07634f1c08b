/*
 * Covers what an order needs before and during payment: whether a contract must be signed, the
 * customer and staff detail views, offline payment and Ping++ charges. Every request starts from
 * OrderNetWork.order, a new token-and-orderno map, and some methods add their own keys to it. The
 * detail methods post the same map and differ only in endpoint and callback type, so the caller
 * must choose the one that matches the order's kind.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.content.Context;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.IsShowContractBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.SingleCountryOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.WXPayBean;

import java.util.HashMap;

import static com.brasaro.yunhulu.cloudgourd.network.OrderNetWork.order;

/**
 * 订单详情、合同与支付
 */
public class PayNetWork {

    /**
     * 是否需要签订合同
     */
    public static void IsShowContract(String orderno, String token, SuccessCallBack<IsShowContractBean> callBack) {
        // The arguments come orderno first, unlike the rest of this class; order still receives
        // them in the order token, orderno.
        NetworkUtils.POST(Constant.IsShowContract, order(token, orderno), callBack);
    }

    public static void CustomerOrderDetail(String token, String orderno, SuccessCallBack<OrderDetailBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, order(token, orderno), callBack);
    }

    public static void CustomerTMServiceOrderDetail(String token, String orderno, SuccessCallBack<TMServiceDetailBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, order(token, orderno), callBack);
    }

    public static void CustomerPatentOrderDetail(String token, String orderno, SuccessCallBack<PatentOrderDetailBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, order(token, orderno), callBack);
    }

    public static void CustomerSingleCountryOrderDetail(String token, String orderno, SuccessCallBack<SingleCountryOrderDetailBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, order(token, orderno), callBack);
    }

    /**
     * Sends the same request as CustomerSingleCountryOrderDetail, but to OrderDetail, the endpoint
     * that OrderNetWork uses for its detail views.
     */
    public static void SingleCountryOrderDetail(String token, String orderno, SuccessCallBack<SingleCountryOrderDetailBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    /**
     * 线下支付: remark and voucher go with the transfer notice
     */
    public static void UnderLine(Context context, String token, String orderno, String remark, String voucher,
                                 SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> map = order(token, orderno);
        map.put("remark", remark);
        map.put("voucher", voucher);
        // order returns a new map, so adding remark and voucher here affects no other request.
        NetworkUtils.POST(Constant.UnderLinePay, map, callBack);
    }

    public static void AliPay(Context context, String token, String orderno, String channel, SuccessCallBack<AliPayBean> callBack) {
        // AliPay and WXPay post the same charge map to Pay and differ only in bean type, and
        // WXPayBean extends AliPayBean, so the channel value is all that separates the two
        // requests.
        NetworkUtils.POST(Constant.Pay, charge(token, orderno, channel), callBack);
    }

    public static void WXPay(Context context, String token, String orderno, String channel, SuccessCallBack<WXPayBean> callBack) {
        NetworkUtils.POST(Constant.Pay, charge(token, orderno, channel), callBack);
    }

    /**
     * Puts token, orderno and channel into one map for both pay methods.
     */
    private static HashMap<String, String> charge(String token, String orderno, String channel) {
        HashMap<String, String> map = order(token, orderno);
        map.put("channel", channel);
        return map;
    }
}
