/*
 * Builds the request maps for the annual-fee calls and hands each one, with the caller's typed
 * callback, to NetworkUtils.POST at a Constant endpoint. Every value goes into the map as given,
 * so an empty string is sent as an empty field, not left out. The shorter MyPatentList overload
 * calls the enterprise one with an empty enterpriseId, so both share one endpoint and one map
 * layout.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AliPayBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;

import java.util.HashMap;

/**
 * 年费相关
 */
public class AnnualFeeNetWork {

    /**
     * 我的专利年费列表。type A1, A2, A3 or "" for all; status 1 to 4 or "" for all.
     */
    public static void MyPatentList(String token, String page, String rows, String type, String status,
                                    SuccessCallBack<AnnualFeePatentListBean> callBack) {
        // An empty enterpriseId asks for the user's own patents; the other arguments pass through
        // unchanged.
        MyPatentList(token, "", page, rows, type, status, callBack);
    }

    /**
     * 企业专利年费列表: as above, within one enterprise.
     */
    public static void MyPatentList(String token, String enterpriseId, String page, String rows, String type,
                                    String status, SuccessCallBack<AnnualFeePatentListBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        args.put("page", page);
        args.put("rows", rows);
        args.put("type", type);
        args.put("status", status);
        NetworkUtils.POST(Constant.AnnualFeePatentList, args, callBack);
    }

    /**
     * 待缴年费账单
     */
    public static void ReadyPayBill(String token, String enterpriseId, String page, String rows, String type,
                                    SuccessCallBack<AnnualFeePatentListBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        args.put("page", page);
        args.put("rows", rows);
        args.put("type", type);
        // No status key is put here, only type; the reply is parsed as the same
        // AnnualFeePatentListBean that MyPatentList uses.
        NetworkUtils.POST(Constant.ReadyPayBill, args, callBack);
    }

    /**
     * 年费代缴支付: the bills' comma-joined ids and the picked invoice's id ("" for none) give a Ping++ charge
     */
    public static void AliPay(String token, String ids, String invoiceId, SuccessCallBack<AliPayBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("ids", ids);
        args.put("invoiceId", invoiceId);
        // The reply's data is what AnnualFeePayActivity turns back into JSON and passes to
        // Pingpp.createPayment.
        NetworkUtils.POST(Constant.AliPay, args, callBack);
    }

    /**
     * 标准年费, by patent type code
     */
    public static void StandYearFee(String type, SuccessCallBack<StandYearFeeBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("type", type);
        // The type code is the only field sent; no token goes with it.
        NetworkUtils.POST(Constant.StandYearFee, args, callBack);
    }
}
