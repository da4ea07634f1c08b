/*
 * Collects the app's fixed strings: eight key names, several image hosts and a long list of
 * request addresses, each address built once at class load by appending a path to API_URL. Static
 * fields are filled in top to bottom, so API_URL must stay above every field that reads it. The
 * address fields are not final, so an assignment anywhere changes that one field for the rest of
 * the process and leaves the others alone. Some fields hold the same address under different
 * names: for example, GetAmount and GetPrice both end in calculation/amount, and AddBusiness and
 * PatentOfficerReduction share one path.
 */
package com.brasaro.yunhulu.business.constant;

/**
 * Every member is static and is read as Constant.NAME without creating an instance.
 */
public class Constant {
    /**
     * The trailing slash lets each path below be added without a leading one. Example:
     * "consumer/login" gives API_URL followed by consumer/login. The system property
     * cloudgourd.api, read once here, points it at another server (this machine's, in a run).
     */
    public static final String API_URL = System.getProperty("cloudgourd.api", "https://api.ipservice.example/");
    /**
     * Set from a literal rather than a system property, so unlike API_URL it cannot be changed at
     * launch.
     */
    public static final String WeChatId = "YOUR_WECHAT_APP_ID";
    /**
     * These eight key names run through EMAIL. Each is its field's name in lower case, and because
     * they are final literals they are compile-time constants usable in switch cases, unlike the
     * address fields below.
     */
    public static final String TOKEN = "token";
    public static final String CONSUMER_NAME = "consumer_name";
    public static final String USER_PHONE = "user_phone";
    public static final String MESSAGE_COUNT = "message_count";
    public static final String LOGIN_TIME = "login_time";
    public static final String CHAT_PASSWORD = "chat_password";
    public static final String PASSWORD = "password";
    public static final String EMAIL = "email";

    /**
     * The image hosts are written out in full rather than built from API_URL, so pointing
     * cloudgourd.api at another server leaves them unchanged. Each ends in a slash so a file name
     * can be appended directly.
     */
    public static String TRADE_MARK_URL = "http://img04.ipservice.example/images/trademark/";
    public static String IMAGE_URL = "https://img03.ipservice.example/uploads/";
    /**
     * The same sys/dictValueList address is also held by SetMealSelectUrl, PatentType,
     * OfficerReduction and DrawingType, so these five fields hold equal strings, and changing one
     * does not change the rest.
     */
    public static String DictValue = API_URL + "sys/dictValueList";//获取字典表
    /**
     * PICTURE_URL and PICTURE_XXX_URL differ only in the final density folder, mipmap-hdpi versus
     * mipmap-xxxhdpi, so one file name appended to either selects its copy in that folder.
     */
    public static String PICTURE_URL = "http://img03.ipservice.example/uploads/android/mipmap-hdpi/";
    public static String PICTURE_XXX_URL = "http://img03.ipservice.example/uploads/android/mipmap-xxxhdpi/";
    public static String Login = API_URL + "consumer/login";//登陆
    public static String Register = API_URL + "consumer/register";//注册
    /**
     * SendQybMessage further down uses consumer/sendSmsVerifyCode2, a different path, so these two
     * code-sending fields are not interchangeable.
     */
    public static String SendSmsVerifyCode = API_URL + "consumer/sendSmsVerifyCode";//发送短信验证码
    public static String ForgotPwd = API_URL + "consumer/forgotPwd";//忘记密码
    /**
     * Ends with serialNum= and no value, so the caller appends the serial; for example, serial 42
     * gives API_URL followed by consumer/getVerifyImage?serialNum=42.
     */
    public static String VerifyImageUrl = API_URL + "consumer/getVerifyImage?serialNum=";//图形验证码
    public static String GetLoginInfo = API_URL + "consumer/getImLoginInfo";

    /*轨迹查看*/
    public static String LastOrderProcess = API_URL + "order_process/getLastOrderProcess";//获得最新一条流程数据
    /*商标检索*/
    public static String SearchTradeMark = API_URL + "search/trademark/index";//商标搜索
    /**
     * The trademark search, flow and service lookups share the search/ prefix with the agency,
     * enterprise and patent searches further down; only the segments after search/ differ.
     */
    public static String TradeMarkFlow = API_URL + "search/flow/index";//商标流程
    public static String TradeMarkService = API_URL + "search/trademark_service/index";//商标服务

    /*合作机构*/
    public static String CooperativeInstitutionURL = API_URL + "trademark_agentarea/list/";

    /*商标代理列表*/
    public static String ProvinceCityUrl = API_URL + "city/type/2";
    /**
     * Unlike the cooperative list addresses, which end in a slash for an appended segment, these
     * two are complete as written.
     */
    public static String TradeMarkAgencyListUrl = API_URL + "search/agentarea/index";
    /**
     * Despite its name, this points at search/trademark/getCount, under the same search/trademark
     * prefix as SearchTradeMark rather than an agentarea path.
     */
    public static String TradeMarkAgencyDetailUrl = API_URL + "search/trademark/getCount";

    //专利代理列表
    public static String AgentListUrl = API_URL + "search/agent/index";
    //合作机构
    public static String CooperativePatentAgentUrl = API_URL + "patent_agency/list/";
    //公开信息-查询
    public static String PatentAgencyListUrl = API_URL + "search/agency/index";
    //机构统计
    public static String AgencyStatisticsUrl = API_URL + "patent/data_count";
    //代理人统计
    public static String AgentCount = API_URL + "patent/agent_count";

    //重点关注是否关注
    public static String CloseImportant = API_URL + "search/enterprise/closeImportant";

    /*新申请*/
    //套餐选择
    public static String SetMealSelectUrl = API_URL + "sys/dictValueList";
    //商标类型
    public static String TradeMarkType = API_URL + "trademark/trademark_type_list";
    //专利类型
    public static String PatentType = API_URL + "sys/dictValueList";
    //专利套餐
    public static String PatentSetMeal = API_URL + "sys/dictValuePatentInternal";
    //是否减缓
    public static String OfficerReduction = API_URL + "sys/dictValueList";

    //计算总费用
    public static String GetAmount = API_URL + "calculation/amount";
    //创建订单
    public static String CreateOrder = API_URL + "order/createOrder";
    //订单详情
    public static String OrderDetail = API_URL + "order/orderDetail";
    //创客订单详情
    public static String CustomerOrderDetail = API_URL + "order/getMyConsumerOrderDetail";

    //是否显示合同
    public static String IsShowContract = API_URL + "order/isShowContract";
    //阅读合同
    public static String GetContractContent = API_URL + "order/getContractContent";
    //阅读新合同
    public static String GetNewContractContent = API_URL + "order/getNewContractContent";
    //电子签约
    public static String CreateSignPic = API_URL + "order/createSignPic";

    //生成合同信息
    public static String CreateContract = API_URL + "order/createNewContract";

    //在线支付
    public static String Pay = API_URL + "pay/pingpp/create";

    //合同列表
    public static String GetContract = API_URL + "order/getContract";
    /**
     * GetContract and GetContractList sit under different prefixes, order/ and orderContracts/, so
     * they are separate server routes.
     */
    public static String GetContractList = API_URL + "orderContracts/getContractList";
    //线下支付
    public static String UnderLinePay = API_URL + "orderUnderLinePayment/add";

    //电子合同支付
    public static String NormalPay = API_URL + "pay/order/create";

    //我要办业务
    public static String AddBusiness = API_URL + "bussinessApplication/addBussinessApplication";


    //获取个人信息
    public static String ConsumerInfo = API_URL + "consumer/consumerInfo";
    //上传头像
    public static String UploadHeadImage = API_URL + "consumer/uploadHeadImg";
    //修改个人信息
    public static String ModifyInfo = API_URL + "consumer/updateConsumerInfo";

    //修改密码
    public static String ModifyPassword = API_URL + "consumer/changePwd";

    //业务员，代理人检索
    public static String CheckSalesMan = API_URL + "salesman/checkSalesman";
    /**
     * Paired with CheckSalesMan above. Each role has its own prefix, salesman/ and agent/, which
     * SalesManJoin and AgentJoin below reuse for their save paths.
     */
    public static String CheckAgent = API_URL + "agent/checkAgent";

    //申请成为业务员
    public static String SalesManJoin = API_URL + "salesman/saveSalesman";
    //申请成为代理人
    public static String AgentJoin = API_URL + "agent/saveEntity";
    //意见反馈
    public static String FeedBack = API_URL + "consumer/feedback";
    //订单列表
    public static String MyOrderList = API_URL + "order/orderList";
    /**
     * Same order/ prefix as MyOrderList, with the getMy... naming that CustomerOrderDetail and
     * ConsumerOrderProcess also follow.
     */
    public static String CustomerOrderList = API_URL + "order/getMyCustomerOrderList";
    //取消订单
    public static String CancelOrder = API_URL + "order/cancelOrder";

    //流程
    public static String OrderProcess = API_URL + "order/orderProcess";
    /**
     * Relates to OrderProcess the way CustomerOrderDetail relates to OrderDetail: same order/
     * prefix and a getMy... path.
     */
    public static String ConsumerOrderProcess = API_URL + "order/getMyConsumerOrderProcess";

    //企业公告
    public static String SendDisclosure = API_URL + "order/sendDisclosure";


    //计算费用
    public static String GetPrice = API_URL + "calculation/amount";

    //所创建的专利年费
    public static String AnnualFeePatentList = API_URL + "annualFee/getList";
    /**
     * Differs from AnnualFeePatentList only by the trailing 2 in getList2, so a one-character slip
     * swaps the two addresses.
     */
    public static String ReadyPayBill = API_URL + "annualFee/getList2";
    //待支付专利
    public static String WaitPayList = API_URL + "annualFee/getWatiPayList";
    //扫码支付
    public static String AliPay = API_URL + "pay/pingpp/annualFeePay";
    //官费支付

    public static String AnnualFeePay = API_URL + "pay/order/annualFeePay";
    //核税
    public static String Tax = API_URL + "pay/pingpp/calculationAnnualFeePay";

    //年费汇总
    public static String AnnualFeeAmount = API_URL + "annualFee/getAnnualFeeAmount";
    //专利详情
    public static String AnnualFeeDetail = API_URL + "annualFee/getDetail";


    //官费汇总
    public static String Organization = API_URL + "annualFee/getOrganization";
    //官费缴费记录
    public static String PayRecordList = API_URL + "annualFeeOrder/orderList";


    //删除缴费记录
    public static String DeletePayRecord = API_URL + "annualFeeOrder/delOrders";

    //根据年份查看标准年费
    public static String StandYearFee = API_URL + "annualFee/getStandYearFee";

    //根据年份查看年费
    public static String GetAlgorithm = API_URL + "annualFee/getAlgorithm";

    //年费对比
    public static String AnnualFeeContrast = API_URL + "yearfee/yearfeeList";

    //检查是否有签字密码
    public static String CheckSignaturePwd = API_URL + "qyb/checkHasPwd";
    //首次设置签字密码
    public static String SetSignaturePwd = API_URL + "qyb/setPwd";
    //修改签字密码
    public static String ChangeSignaturePwd = API_URL + "qyb/changePwd";
    //忘记密码发送验证码
    public static String SendQybMessage = API_URL + "consumer/sendSmsVerifyCode2";
    //忘记签字密码
    public static String QybForgetPwd = API_URL + "qyb/forgetPwd";
    //获取印章图片
    public static String SignatureGetImg = API_URL + "qyb/getImg";
    //上传印章图片
    public static String SignatureSetImg = API_URL + "qyb/setImg";

    /**
     * Sits under order/ even though it is grouped with the qyb/ signature and seal addresses
     * above.
     */
    public static String GetSealImage = API_URL + "order/checkSignInfo";

    //合同模板
    public static String ContractModel = API_URL + "contractTemplate/retrieveContractTemplate";

    //模板详情
    public static String ContractModelDetail = API_URL + "contractTemplate/retrieveContractTemplateById";
    //收藏模板
    public static String CollectContractModel = API_URL + "contractTemplate/template2MyTemplate";
    //添加开票信息
    public static String AddInvoice = API_URL + "consumerInvoice/save";

    //删除发票信息
    public static String DeleteInvoice = API_URL + "consumerInvoice/delete";

    //列表
    public static String InvoiceList = API_URL + "consumerInvoice/list";

    //公开信息搜索列表
    public static String SearchCompanyList = API_URL + "search/enterprise/index";
    //专利公开信息搜索列表
    public static String SearchPatentList = API_URL + "search/patent/keywords";

    //认领企业
    public static String EnterpriseClaim = API_URL + "consumer_enterprise/add";
    //认领企业列表
    public static String EnterpriseList = API_URL + "consumer_enterprise/list";
    //企业卡片信息
    public static String EnterpriseCard = API_URL + "search/enterprise/detail";

    //已认领企业专利列表（专利管理）
    public static String EnterprisePatentList = API_URL + "search/patent/getListByCompany";

    ///公开信息---认领专利列表
    public static String ClaimedUnitPatentList = API_URL + "search/patent/patentList";
    //专利管理认领专利
    public static String PatentClaim = API_URL + "annualFee/hasAdded";

    //认领专利
    public static String ClaimPatent = API_URL + "annualFee/addTo";


    //申请出售
    public static String ApplySale = API_URL + "mall/patent_apply_sales/add";

    //技术交底流程
    public static String TechnicalDisclosure = API_URL + "sys/patentTechnicalDisclosure";
    //技术交底上传资料
    public static String UploadTechnicalDisclosure = API_URL + "sys/uploadPatentTechnicalDisclosure";
    //专利申请减缓
    public static String PatentOfficerReduction = API_URL + "bussinessApplication/addBussinessApplication";
    //查看专利代理人
    public static String PatentAgentList = API_URL + "search/enterprise/agentList";


    //专利管理代理人详情
    public static String PatentManageAgentDetail = API_URL + "search/agent/detail";

    //专利管理删除专利
    public static String DeleteMyPatent = API_URL + "annualFee/deleteByIds";

    /*费用估算*/
    //马德里国际费用
    public static String TrademarkMadridPrice = API_URL + "trademarkMadridPrice/list";

    //商标图案类型

    public static String DrawingType = API_URL + "sys/dictValueList";

    //费用查询获取枚举
    public static String ConfigInfo = API_URL + "sys/configInfo";

    //商标专用单国费用
    public static String SingleCountryPrice = API_URL + "trademarkSinglePrice/list";

    //专利PCT国家列表
    public static String PCTCountryList = API_URL + "internationalPatent/getPctPrice";


    //专利巴黎国家列表
    public static String ParisCountryList = API_URL + "internationalPatent/parisPrice";

    //专利PCT国家费用
    public static String PCTInternationalPrice = API_URL + "internationalPatent/getPctInternationalAmount";


    //热门商标
    public static String HotTradeMark = API_URL + "ipTrademark/getHot";
    //普通商标
    public static String NormalTradeMark = API_URL + "ipTrademark/getNormal";

    //热门专利
    public static String HotPatent = API_URL + "ipPatent/getHot";
    //普通的专利
    public static String NormalPatent = API_URL + "ipPatent/getNormal";


    //购买专利
    public static String MallBuy = API_URL + "ip_purchase/add";
    //是否有购买记录
    public static String HasRecord = API_URL + "ip_purchase/hasRecord";

    /*商标交易*/
    //商标交易列表
    public static String TradeMarkMall = API_URL + "my_trademark/getMallList";//全部
    /**
     * Every trademark trading address here shares my_trademark/ except the two entrusted-purchase
     * ones, which use trademarkEntrustedPurchase/, and PatentDeleteCollection.
     */
    public static String MyTradeMarkMall = API_URL + "my_trademark/getList";//我的
    public static String MallTradeMarkDetail = API_URL + "my_trademark/getDetail";
    public static String GroupNum = API_URL + "my_trademark/getGroupNum";//分组
    public static String AddToMine = API_URL + "my_trademark/add";//添加
    public static String TMAddToSale = API_URL + "my_trademark/toSale";//出售
    public static String AddCollection = API_URL + "my_trademark/addCollection";//收藏
    public static String TradeMarkCollection = API_URL + "my_trademark/getMyTrademarkCollectionList";//收藏列表
    public static String DeleteCollection = API_URL + "my_trademark/delMyTrademarkCollection";//删除收藏
    /**
     * Although it sits in the trademark block, this goes to annualFeeAgencyPayment/, the prefix of
     * the patent trading addresses below.
     */
    public static String PatentDeleteCollection = API_URL + "annualFeeAgencyPayment/delPatentCollection";//删除收藏
    //申请委托交易
    public static String EntrustedPurchase = API_URL + "trademarkEntrustedPurchase/add";
    /**
     * Same trademarkEntrustedPurchase/ prefix as EntrustedPurchase; the patent counterparts
     * further down use patentEntrustedPurchase/ with the same add and getList endings.
     */
    public static String EntrustedPurchaseList = API_URL + "trademarkEntrustedPurchase/getList";
    //商标购买
    public static String BuyTradeMark = API_URL + "my_trademark/applyBuy";
    /**
     * Parallel to BuyerPatentList below: the trademark and patent buyer lists differ in prefix and
     * in the middle word of the last segment.
     */
    public static String BuyerTrademarkList = API_URL + "my_trademark/getBuyerTrademarkList";

    /*专利交易*/
    public static String PatentAddToSale = API_URL + "annualFeeAgencyPayment/toSale";
    /**
     * Patent trading mirrors the trademark block under annualFeeAgencyPayment/. toSale,
     * getMallList, addCollection, applyBuy and getList keep the same last segments as their
     * my_trademark/ counterparts, and only the collection lists use differently named segments.
     */
    public static String PatentMall = API_URL + "annualFeeAgencyPayment/getMallList";
    public static String PatentCollection = API_URL + "annualFeeAgencyPayment/addCollection";
    public static String BuyPatent = API_URL + "annualFeeAgencyPayment/applyBuy";
    public static String PatentCollectionList = API_URL + "annualFeeAgencyPayment/getPatentCollectionList";
    public static String BuyerPatentList = API_URL + "annualFeeAgencyPayment/getBuyerPatentList";
    public static String MyPatentMall = API_URL + "annualFeeAgencyPayment/getList";


    //申请委托交易
    public static String PatentEntrustedPurchase = API_URL + "patentEntrustedPurchase/add";
    //申请委托交易列表
    public static String PatentEntrustedPurchaseList = API_URL + "patentEntrustedPurchase/getList";


    //专利分类
    public static String PatentGroupNum = API_URL + "annualFeeAgencyPayment/countIndustryData";

    //专利详情
    public static String MallPatentDetail = API_URL + "annualFeeAgencyPayment/getDetail";
    //商标每个分类的数量
    public static String MallTMNum = API_URL + "my_trademark/countNum";
    /**
     * Uses the same countNum segment as MallTMNum above, so only the prefix tells the patent
     * counts from the trademark counts.
     */
    public static String MallPatentNum = API_URL + "annualFeeAgencyPayment/countNum";


    //咨询
    public static String Consultation = API_URL + "news/newsList";
    //咨询留言
    public static String CommentList = API_URL + "news_comment/commentList";
    //点赞
    public static String AddPraise = API_URL + "news_comment/addPraise";
    //留言
    public static String AddComment = API_URL + "news_comment/addComment";
    //新闻详情
    public static String NewsDetail = API_URL + "news/newsDetail";

    //系统消息
    public static String SystemMessage = API_URL + "sysmsg/sysmsgList";

    //系统消息数量
    public static String MessageCount = API_URL + "sysmsg/sysmsgCount";
    //删除系统消息
    public static String DeleteSystemMessage = API_URL + "sysmsg/delete";

    //业务订单进度

    public static String OrderSchedule = API_URL + "order_process/getListByConsumer";


}
