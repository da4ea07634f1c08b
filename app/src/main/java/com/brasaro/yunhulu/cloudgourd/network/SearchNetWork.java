/*
 * Static wrappers for search and lookup requests on trademarks, trademark and patent agencies,
 * agents and a province and city list. Each one copies its arguments into a fresh string map, or
 * passes null, and hands it to NetworkUtils.POST with a callback typed to the expected bean. None
 * of these requests includes a token, and the class holds no state, so calls are independent of
 * each other and of order. Two methods put an id into the URL itself instead of the map, and one
 * reuses the agency list endpoint with a fixed type.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AgencyStatisticsBean;
import com.brasaro.yunhulu.cloudgourd.bean.AgentCountBean;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativeInstitutionBean;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;

import java.util.HashMap;

public class SearchNetWork {
    /**
     * All six fields are sent as given; need_group and group_types go along unchanged, and page
     * and rows are strings, so paging such as page "2" with rows "20" is passed through without
     * conversion.
     */
    public static void SearchTradeMark(String type, String value, String need_group, String group_types, String page, String rows, SuccessCallBack<SearchTradeMarkBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("need_group", need_group);
        map.put("group_types", group_types);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(Constant.SearchTradeMark, map, successCallback);
    }

    /**
     * Keyed by type and sbh and sent to TradeMarkFlow, so the method name and the endpoint
     * constant differ; the reply is delivered as TradeMarkProcedure.
     */
    public static void TradeMarkProcedure(String type, String sbh, SuccessCallBack<TradeMarkProcedure> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("sbh", sbh);
        NetworkUtils.POST(Constant.TradeMarkFlow, map, successCallback);
    }

    /**
     * A single value field goes to TradeMarkService, and the reply comes back as a
     * TradeMarkClassifyBean.
     */
    public static void TradeMarkClassify(String value, SuccessCallBack<TradeMarkClassifyBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("value", value);
        NetworkUtils.POST(Constant.TradeMarkService, map, successCallback);
    }

    /**
     * The id is appended straight to CooperativeInstitutionURL by string concatenation, so "42"
     * gives the constant followed by 42, and a null id gives the text "null"; the body map is
     * null.
     */
    public static void CooperativeInstitution(String id, SuccessCallBack<CooperativeInstitutionBean> successCallback) {
        NetworkUtils.POST(Constant.CooperativeInstitutionURL + id, null, successCallback);
    }

    /**
     * Takes no parameters at all and passes null as the map.
     */
    public static void ProvinceCityList(SuccessCallBack<ProvinceCityListBean> successCallback) {
        NetworkUtils.POST(Constant.ProvinceCityUrl, null, successCallback);
    }
    /**
     * Sends the same four keys as AgentList and PatentAgencyList; the three differ only in
     * endpoint and reply bean.
     */
    public static void TradeMarkAgency(String type, String value, String page, String rows, SuccessCallBack<TradeMarkAgencyBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(Constant.TradeMarkAgencyListUrl, map, successCallback);
    }
    /**
     * The detail is looked up by name, not by id, with name as the only key.
     */
    public static void TradeMarkAgencyDetail(String name, SuccessCallBack<TradeMarkAgencyDetailBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        NetworkUtils.POST(Constant.TradeMarkAgencyDetailUrl, map, successCallback);
    }
    /**
     * Uses the same type, value, page and rows layout as TradeMarkAgency, but sends it to
     * AgentListUrl with a SearchAgentListBean reply.
     */
    public static void AgentList(String type, String value, String page, String rows, SuccessCallBack<SearchAgentListBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(Constant.AgentListUrl, map, successCallback);
    }
    /**
     * A single name key goes to AgentCount.
     */
    public static void AgentCount(String name, SuccessCallBack<AgentCountBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        NetworkUtils.POST(Constant.AgentCount, map, successCallback);
    }

    /**
     * Works like CooperativeInstitution: the id is concatenated onto the URL and the body is null.
     */
    public static void CooperativePatentAgent( String id,SuccessCallBack<CooperativePatentAgencyBean> successCallback){
        NetworkUtils.POST(Constant.CooperativePatentAgentUrl+id,null,successCallback);
    }
    /**
     * Sends type, value, page and rows to PatentAgencyListUrl, the same endpoint
     * PatentAgencyDetail reuses.
     */
    public static void PatentAgencyList(String type, String value,String page, String rows, SuccessCallBack<PatentAgencyBean> successCallback){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("page", page);
        map.put("rows", rows);
        NetworkUtils.POST(Constant.PatentAgencyListUrl, map, successCallback);
    }

    /**
     * Reuses PatentAgencyListUrl with type fixed to "1" and no page or rows keys, so the detail
     * reply arrives in the same PatentAgencyBean as the list.
     */
    public static void PatentAgencyDetail(String value, SuccessCallBack<PatentAgencyBean> successCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("value", value);
        NetworkUtils.POST(Constant.PatentAgencyListUrl, map, successCallback);
    }

    /**
     * A single code key goes to AgencyStatisticsUrl.
     */
    public static void AgencyStatistics(String code,SuccessCallBack<AgencyStatisticsBean> successCallback){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        NetworkUtils.POST(Constant.AgencyStatisticsUrl, map, successCallback);
    }


}
