/*
 * Wraps the sign-up and sign-in endpoints: each static method packs its arguments into a new
 * HashMap and passes it, with an endpoint constant and the caller's callback, to
 * NetworkUtils.POST. Only GetLoginInfo sends a token; the other calls identify the user by
 * cellphone or consumer name. Register and ForgotPwd send an smsCode together with the same
 * serialNum key that GetSmsCode sends.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetLoginInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.WebResult;

import java.util.HashMap;

/**
 * 登录注册相关
 */


public class LoginNetWork {

    /**
     * 获取短信验证码
     */
    public static void GetSmsCode(String cellphone, String serialNum, SuccessCallBack<WebResult> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("cellphone", cellphone);
        args.put("serialNum", serialNum);
        NetworkUtils.POST(Constant.SendSmsVerifyCode, args, callBack);
    }


    /**
     * 注册请求
     */
    public static void Register(String consumername, String password, String serialNum, String smsCode, SuccessCallBack<WebResult> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("consumername", consumername);
        args.put("password", password);
        args.put("serialNum", serialNum);
        args.put("smsCode", smsCode);
        NetworkUtils.POST(Constant.Register, args, callBack);
    }


    /**
     * 登录请求
     */
    public static void Login(String consumername, String password, SuccessCallBack<BaseRequestBean> callBack) {
        // Login reads its response as BaseRequestBean, while GetSmsCode, Register and ForgotPwd
        // use WebResult. No token is sent here; GetLoginInfo is the call in this class that takes
        // one.
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("consumername", consumername);
        args.put("password", password);
        NetworkUtils.POST(Constant.Login, args, callBack);
    }

    /**
     * 忘记密码
     */
    public static void ForgotPwd(String cellphone, String serialNum, String password1, String password2, String smsCode,
                                 SuccessCallBack<WebResult> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("cellphone", cellphone);
        args.put("serialNum", serialNum);
        // Both password entries are sent exactly as given and are not compared here.
        args.put("password1", password1);
        args.put("password2", password2);
        args.put("smsCode", smsCode);
        NetworkUtils.POST(Constant.ForgotPwd, args, callBack);
    }


    /**
     * 登录后获取基本信息
     */
    public static void GetLoginInfo(String token, SuccessCallBack<GetLoginInfoBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        // The response is parsed into GetLoginInfoBean, the only response type here besides
        // WebResult and BaseRequestBean.
        args.put("token", token);
        NetworkUtils.POST(Constant.GetLoginInfo, args, callBack);
    }

}
