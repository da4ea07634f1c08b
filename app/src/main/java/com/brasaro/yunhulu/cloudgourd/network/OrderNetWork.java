/*
 * Fetches order progress, order details and contract texts. Most calls send only token and
 * orderno, built by the shared order helper, which PayNetWork and PatentServiceNetWork also use.
 * Several detail methods post the same map to the same OrderDetail endpoint and differ only in the
 * bean type their callback asks for, so the caller must pick the method that matches the order's
 * kind. The Cus variant posts to CustomerOrderDetail instead.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CopyrightRegistrationBean;
import com.brasaro.yunhulu.cloudgourd.bean.GeneratingPriceDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.InfringementBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProcessBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProjectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServiceBean;

import java.util.HashMap;

/**
 * 订单相关
 */
public class OrderNetWork {

    /**
     * 订单流程
     */
    public static void ConsumerOrderProcess(String token, String orderno, String rows, String page,
                                            SuccessCallBack<OrderProcessBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderno", orderno);
        map.put("rows", rows);
        map.put("page", page);
        // rows and page page through the steps of the single order named by orderno.
        NetworkUtils.POST(Constant.ConsumerOrderProcess, map, callBack);
    }

    /**
     * 我的订单进度: the latest step of each of the user's orders
     */
    public static void OrderSchedule(String token, SuccessCallBack<OrderProcessBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // Only the token is sent; the reply uses the same OrderProcessBean as
        // ConsumerOrderProcess.
        NetworkUtils.POST(Constant.OrderSchedule, map, callBack);
    }

    /**
     * Sends the same map as GeneratingPriceOrder, but posts it to CustomerOrderDetail rather than
     * OrderDetail; both parse the reply into GeneratingPriceDetailBean.
     */
    public static void CusGeneratingPriceOrder(String token, String orderno, SuccessCallBack<GeneratingPriceDetailBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, order(token, orderno), callBack);
    }

    public static void GeneratingPriceOrder(String token, String orderno, SuccessCallBack<GeneratingPriceDetailBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    /**
     * This method and the next four post an identical request to OrderDetail; only the callback
     * type, and so how the reply is parsed, differs.
     */
    public static void TradeMarkService(String token, String orderno, SuccessCallBack<TradeMarkServiceBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    public static void PatentDetail(String token, String orderno, SuccessCallBack<PatentDetailBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    public static void CopyRightDetail(String token, String orderno, SuccessCallBack<CopyrightRegistrationBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    public static void ProjectApplication(String token, String orderno, SuccessCallBack<ProjectBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    public static void Infringement(String token, String orderno, SuccessCallBack<InfringementBean> callBack) {
        NetworkUtils.POST(Constant.OrderDetail, order(token, orderno), callBack);
    }

    /**
     * 合同内容: the text of the order's signed contract
     */
    public static void ContractContent(String token, String orderno, SuccessCallBack<BaseRequestBean> callBack) {
        // Reads the signed contract; NewContractContent posts the same map to
        // GetNewContractContent for the contract still to be signed.
        NetworkUtils.POST(Constant.GetContractContent, order(token, orderno), callBack);
    }

    /**
     * 待签合同内容: the text of the contract the order is to be signed with
     */
    public static void NewContractContent(String token, String orderno, SuccessCallBack<BaseRequestBean> callBack) {
        NetworkUtils.POST(Constant.GetNewContractContent, order(token, orderno), callBack);
    }

    /**
     * Package-private so the other network classes here can share it. It returns a new map each
     * time, so callers such as PayNetWork.UnderLine can add keys to it without touching any other
     * request.
     */
    static HashMap<String, String> order(String token, String orderno) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderno", orderno);
        return map;
    }
}
