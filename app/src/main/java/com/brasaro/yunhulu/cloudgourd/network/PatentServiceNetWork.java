/*
 * Posts the token and order number, as OrderNetWork.order puts them together, to
 * Constant.CustomerOrderDetail through NetworkUtils; the callback is typed for a
 * PatentServiceOrderBean reply.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;

/**
 * 专利、版权服务订单
 */
public class PatentServiceNetWork {

    public static void CustomerOrderDetail(String token, String orderno, SuccessCallBack<PatentServiceOrderBean> callBack) {
        NetworkUtils.POST(Constant.CustomerOrderDetail, OrderNetWork.order(token, orderno), callBack);
    }
}
