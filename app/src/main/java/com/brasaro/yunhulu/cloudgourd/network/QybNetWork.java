/*
 * Static wrappers that each build a fresh string map of form fields and hand it, with the caller's
 * callback, to NetworkUtils.POST at one endpoint constant. They cover a signature password, an
 * SMS-based password reset, signature and seal images, contract creation and contract template
 * browsing. No state is kept between calls, the class enforces no call order, and every request
 * carries the caller's token under the key "token". The callback's type parameter fixes which bean
 * the reply is delivered as: most calls use BaseRequestBean, while template listing and details
 * use their own beans. Values, including null, go into the map as given.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.SignatureManageBean;

import java.util.HashMap;

public class QybNetWork {
    /**
     * Sends only the token to the CheckSignaturePwd endpoint; nothing is checked locally, so the
     * outcome is whatever the reply bean carries.
     */
    public static void CheckQybPwd(String token, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        NetworkUtils.POST(Constant.CheckSignaturePwd, map, successCallBack);
    }

    /**
     * Posts to SetSignaturePwd with just the new password, unlike ChangeQybPwd, which also sends
     * the old one to a separate endpoint.
     */
    public static void SetQybPwd(String token, String newpassword, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("newpassword", newpassword);
        NetworkUtils.POST(Constant.SetSignaturePwd, map, successCallBack);
    }

    /**
     * Both old and new password go to ChangeSignaturePwd in one request; the method does not
     * compare them or check that they differ.
     */
    public static void ChangeQybPwd(String token, String oldpassword, String newpassword, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("oldpassword", oldpassword);
        map.put("newpassword", newpassword);
        NetworkUtils.POST(Constant.ChangeSignaturePwd, map, successCallBack);
    }

    /**
     * ForgetPwd posts the same serialNum and cellphone keys, together with an smsCode, to a
     * separate endpoint.
     */
    public static void SendMessage(String token, String cellphone, String serialNum, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cellphone", cellphone);
        map.put("serialNum", serialNum);
        NetworkUtils.POST(Constant.SendQybMessage, map, successCallBack);

    }
    /**
     * password1 and password2 are both forwarded unchanged, and the method does not compare them
     * before posting.
     */
    public static void ForgetPwd(String token, String smsCode, String password1, String password2, String serialNum, String cellphone, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("smsCode", smsCode);
        map.put("password1", password1);
        map.put("password2", password2);
        map.put("serialNum", serialNum);
        map.put("cellphone", cellphone);
        NetworkUtils.POST(Constant.QybForgetPwd, map, successCallBack);
    }

    /**
     * The request is the token alone, and this is the only call here whose reply is delivered as a
     * SignatureManageBean.
     */
    public static void GetSignatureInfo(String token,SuccessCallBack<SignatureManageBean> successCallBack){
        HashMap<String,String> map=new HashMap<>();
        map.put("token",token);
        NetworkUtils.POST(Constant.SignatureGetImg,map,successCallBack);
    }
    /**
     * The password travels as a plain form field next to the token, and the reply is a generic
     * BaseRequestBean rather than an image-specific bean.
     */
    public static void GetSealImage(String token,String password,SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token",token);
        map.put("password",password);
        NetworkUtils.POST(Constant.GetSealImage,map,successCallBack);
    }
    /**
     * Posts to the same CreateContract endpoint as CreateSealContract; this variant adds a
     * sign_pic field and no password or qianzhang, so the two calls differ only in which keys
     * appear in the map.
     */
    public static void CreateSignContract(String token, String orderno, String contacts, String address, String cellphone,String sign_pic, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderno", orderno);
        map.put("contacts", contacts);
        map.put("address", address);
        map.put("cellphone", cellphone);
        map.put("sign_pic", sign_pic);
        NetworkUtils.POST(Constant.CreateContract, map, successCallBack);
    }

    /**
     * Uses the same endpoint and the same first five keys as CreateSignContract, but sends
     * password and qianzhang instead of sign_pic.
     */
    public static void CreateSealContract(String token, String orderno, String contacts, String address, String cellphone, String password, String qianzhang, SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderno", orderno);
        map.put("contacts", contacts);
        map.put("address", address);
        map.put("cellphone", cellphone);
        map.put("password", password);
        map.put("qianzhang", qianzhang);
        NetworkUtils.POST(Constant.CreateContract, map, successCallBack);
    }

    /**
     * Omits the contractType key entirely rather than sending it empty; page and rows are passed
     * as strings, e.g. "1" and "10", without parsing or range checks.
     */
    public static void ContractModel(String token,String page,String rows,SuccessCallBack<ContractModelBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("page",page);
        map.put("rows",rows);
        NetworkUtils.POST(Constant.ContractModel,map,successCallBack);
    }
    /**
     * Uses the same endpoint and reply bean as the overload above, with contractType added to the
     * map.
     */
    public static void ContractModel(String token,String contractType,String page,String rows,SuccessCallBack<ContractModelBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("contractType",contractType);
        map.put("page",page);
        map.put("rows",rows);
        NetworkUtils.POST(Constant.ContractModel,map,successCallBack);
    }

    /**
     * Looks up one template by id and delivers the reply as a ContractModelDetailBean rather than
     * the list bean.
     */
    public static void ContractModelDetail(String token, String id,SuccessCallBack<ContractModelDetailBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("id",id);
        NetworkUtils.POST(Constant.ContractModelDetail,map,successCallBack);
    }

    /**
     * Sends the same token and id pair as ContractModelDetail, but to CollectContractModel, with a
     * BaseRequestBean reply.
     */
    public static void CollectContractModel(String token, String id,SuccessCallBack<BaseRequestBean> successCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("id",id);
        NetworkUtils.POST(Constant.CollectContractModel,map,successCallBack);
    }

}
