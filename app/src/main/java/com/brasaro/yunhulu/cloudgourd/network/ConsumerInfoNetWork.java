/*
 * Wraps the consumer-account endpoints as static one-shot requests: each method copies its
 * arguments into a new HashMap keyed by parameter name, always including the token, and passes the
 * map, an endpoint constant and the caller's callback to NetworkUtils.POST. No state is kept
 * between calls, so the methods can be called in any order. The callback's type parameter selects
 * the response bean: MineInfoBean for the profile fetch and BaseRequestBean for every other call.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;

import java.util.HashMap;

/**
 * 消费者信息相关
 */


public class ConsumerInfoNetWork {


    /**
     * 获取消费者基本信息接口
     */
    public static void ConsumerInfo(String token , SuccessCallBack<MineInfoBean> callBack) {

        // Each call gets its own map, so requests never share parameters. HashMap accepts null
        // values, so a missing token is not caught here and reaches POST as null.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        NetworkUtils.POST(Constant.ConsumerInfo, args, callBack);
    }


    /**
     * 客户个人基本资料修改接口
     */
    public static void ModifyInfo(String token ,
                                  String consumerField,
                                  String consumerValue,
                                  SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        // Only one field-value pair is sent per call, so changing several profile fields takes
        // several ModifyInfo requests. Both values are plain strings, so the caller must format
        // numbers or dates first.
        args.put("consumerField", consumerField);
        args.put("consumerValue", consumerValue);
        NetworkUtils.POST(Constant.ModifyInfo, args, callBack);
    }


    /**
     * 客户个人安全修改密码接口
     */
    public static void ModifyPassword(String token ,
                                      String newpassword,
                                      String repassword,
                                      String oldpassword,
                                  SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        // The new password and its repeat are sent as separate entries and are not compared here.
        args.put("newpassword", newpassword);
        args.put("repassword", repassword);
        args.put("oldpassword", oldpassword);
        NetworkUtils.POST(Constant.ModifyPassword, args, callBack);
    }



    /**
     * 客户角色检测接口（业务员）
     */
    public static void CheckSalesMan(String token ,
                                        SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        // Only the token is sent. The role answer comes back as BaseRequestBean, the same type
        // used by CheckAgent, SalesManJoin and AgentJoin.
        args.put("token", token);
        NetworkUtils.POST(Constant.CheckSalesMan, args, callBack);
    }


    /**
     * 客户角色检测接口（代理商）
     */
    public static void CheckAgent(String token ,
                                     SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        NetworkUtils.POST(Constant.CheckAgent, args, callBack);
    }


    /**
     * 成为业务员接口
     */
    public static void SalesManJoin(String token ,
                                  SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        // This has the same single-token shape as CheckSalesMan. The join call differs only in the
        // endpoint constant passed to POST.
        args.put("token", token);
        NetworkUtils.POST(Constant.SalesManJoin, args, callBack);
    }



    /**
     * 成为代理商接口
     */
    public static void AgentJoin(String token ,
                                    SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        NetworkUtils.POST(Constant.AgentJoin, args, callBack);
    }


    /**
     * 意见反馈接口
     * 联系方式 contactWay
     * 意见内容 content
     */
    public static void FeedBack(String token ,
                                        String contactWay,
                                        String content,
                                        SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("contactWay", contactWay);
        args.put("content", content);
        NetworkUtils.POST(Constant.FeedBack, args, callBack);
    }


    /**
     * 上传头像，image 为图片的 Base64 文本
     */
    public static void UploadHeadImage(String token,
                                       String image,
                                       SuccessCallBack<BaseRequestBean> callBack) {

        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        // The whole Base64 string goes into one map entry, so the request grows with the encoded
        // image, about four characters for every three image bytes.
        args.put("image", image);
        NetworkUtils.POST(Constant.UploadHeadImage, args, callBack);
    }

}
