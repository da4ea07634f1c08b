/*
 * Lists, adds, edits and deletes the signed-in user's invoice-title records, each call keyed by
 * the token. Each method builds a HashMap of its arguments and posts it to its Constant endpoint
 * through NetworkUtils.POST. AddInvoiceInfoActivity sends an empty id for a new record and a
 * record's id to edit it, so one endpoint serves both adding and modifying.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;

import java.util.HashMap;

/**
 * 发票信息相关
 */
public class InvoiceNetWork {

    /**
     * 发票信息列表
     */
    public static void InvoiceList(String token, SuccessCallBack<InvoiceListBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        NetworkUtils.POST(Constant.InvoiceList, args, callBack);
    }

    /**
     * 添加开票信息；id 为空时新增，否则修改该条
     */
    public static void AddInvoice(String token, String id, String title, String taxNumber,
                                  SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("id", id);
        args.put("title", title);
        args.put("taxNumber", taxNumber);
        // The title and tax number are sent as typed; AddInvoiceInfoActivity checks that both are
        // non-empty before it calls this.
        NetworkUtils.POST(Constant.AddInvoice, args, callBack);
    }

    /**
     * 删除发票信息，ids 以逗号分隔
     */
    public static void DeleteInvoice(String token, String ids, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("ids", ids);
        NetworkUtils.POST(Constant.DeleteInvoice, args, callBack);
    }
}
