/*
 * Handles patent management: the user's own patents, claiming patents and enterprises, enterprise
 * cards and patent lists, agents, follow settings, fee-reduction requests and company search. Each
 * method takes the token first, copies every argument into a new HashMap and posts it through
 * NetworkUtils.POST to one Constant endpoint. Nothing is checked or trimmed here, so empty or null
 * values reach the server as passed, and the callback's type decides how the reply is parsed. Most
 * enterprise calls carry enterpriseId, while EnterprisePatentList names the enterprise by
 * companyName.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeeCompanyBean;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedBean;
import com.brasaro.yunhulu.cloudgourd.bean.ClaimedCardBean;

import java.util.HashMap;

/**
 * 专利管理
 */
public class PatentManageNetWork {

    /**
     * 删除我的专利, ids comma separated
     */
    public static void DeleteMyPatent(String token, String ids, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        // ids joins several patent ids with commas; for example "12,15,20" removes three patents
        // in one call.
        args.put("ids", ids);
        NetworkUtils.POST(Constant.DeleteMyPatent, args, callBack);
    }

    /**
     * 申请出售
     */
    public static void ApplySale(String token, String patentNo, String patentName, String patentId, String type,
                                 String shareStatus, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("patentNo", patentNo);
        args.put("patentName", patentName);
        args.put("patentId", patentId);
        args.put("type", type);
        args.put("shareStatus", shareStatus);
        // The patent's number, name and id are all sent, and type and shareStatus go unchanged.
        NetworkUtils.POST(Constant.ApplySale, args, callBack);
    }

    /**
     * 加入我的专利, key is the patent id and type code joined by "_"
     */
    public static void ClaimPatent(String token, String key, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        // For example, id 57 of type A1 gives the key "57_A1"; the caller must join the two,
        // because this method does not.
        args.put("key", key);
        NetworkUtils.POST(Constant.ClaimPatent, args, callBack);
    }

    /**
     * 企业卡片信息
     */
    public static void EnterpriseCard(String token, String enterpriseId, SuccessCallBack<ClaimedCardBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        // Returns the card of one claimed enterprise, picked by enterpriseId.
        NetworkUtils.POST(Constant.EnterpriseCard, args, callBack);
    }

    /**
     * 企业的专利列表, type A1, A2, A3 or "" for all
     */
    public static void EnterprisePatentList(String token, String companyName, String page, String rows, String type,
                                            String keyword, SuccessCallBack<AnnualFeePatentBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("companyName", companyName);
        args.put("page", page);
        args.put("rows", rows);
        args.put("type", type);
        args.put("keyword", keyword);
        // Unlike the other enterprise calls, this one names the enterprise by companyName, not
        // enterpriseId; keyword narrows its patents further, and page with rows pages them.
        NetworkUtils.POST(Constant.EnterprisePatentList, args, callBack);
    }

    /**
     * 认领企业, sent for review
     */
    public static void EnterpriseClaim(String token, String enterpriseId, SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        // Only token and enterpriseId are sent; the reply is a plain BaseRequestBean.
        NetworkUtils.POST(Constant.EnterpriseClaim, args, callBack);
    }

    /**
     * 认领企业列表
     */
    public static void EnterpriseList(String token, SuccessCallBack<ClaimedBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        NetworkUtils.POST(Constant.EnterpriseList, args, callBack);
    }

    /**
     * 企业的专利代理人
     */
    public static void AgentList(String token, String enterpriseId, SuccessCallBack<AgentListBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        NetworkUtils.POST(Constant.PatentAgentList, args, callBack);
    }

    /**
     * 关闭城市服务 (type "2") 或重点关注 (type "1")
     */
    public static void CloseImportant(String token, String enterpriseId, String type,
                                      SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("enterpriseId", enterpriseId);
        args.put("type", type);
        // type picks which setting is closed: "1" turns off 重点关注 and "2" closes 城市服务 for the
        // enterprise; any other value reaches the server as given.
        NetworkUtils.POST(Constant.CloseImportant, args, callBack);
    }

    /**
     * 费减申请, id the business asked for
     */
    public static void OfficerReduction(String token, String unitName, String unitType, String id,
                                        SuccessCallBack<BaseRequestBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("unitName", unitName);
        args.put("unitType", unitType);
        args.put("id", id);
        // unitName and unitType describe the applying unit; id names the business the reduction is
        // asked for.
        NetworkUtils.POST(Constant.PatentOfficerReduction, args, callBack);
    }

    /**
     * 公开信息: enterprises whose name holds the keyword
     */
    public static void SearchCompany(String token, String keyword, String page, String rows,
                                     SuccessCallBack<AnnualFeeCompanyBean> callBack) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        args.put("keyword", keyword);
        args.put("page", page);
        args.put("rows", rows);
        // Paged by page and rows like the other lists here; the result is parsed as
        // AnnualFeeCompanyBean.
        NetworkUtils.POST(Constant.SearchCompanyList, args, callBack);
    }
}
