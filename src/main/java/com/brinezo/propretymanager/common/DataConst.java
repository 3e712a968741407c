/*
 * Holds the server hosts, the relative action paths that request code joins to them, a connect
 * timeout and one mutable static list. Each WEBPATH value is relative with no leading slash. It
 * forms a usable address only when appended to a host string ending in a slash, as every WEBHOST
 * value here does. Prefixes such as wy/, bbs/ and work/ belong to the path itself, so they follow
 * the chosen host directly. Some constants share one value, and editing one of them leaves its
 * twin unchanged.
 */
package com.brinezo.propretymanager.common;

import com.brinezo.propretymanager.bean.MyWalletCard;

import java.util.List;

public class DataConst 
{
	/**
	 * The IMGHOST values have no trailing slash, unlike the WEBHOST values, so a relative path
	 * joined to them needs its own leading slash.
	 */
	public static final String IMGHOST_SERVER_BANNER = "http://203.0.113.10";
	public static final String IMGHOST_SERVER = "http://203.0.113.10/rdrrc_interface";
	public static final String IMGHOST_SHOP = "http://203.0.113.10/jshop";

	/**
	 * This is the bare host root. The wallet paths below carry the whole jshop/appinterface/
	 * prefix themselves, so joining them to WEBHOST_SHOP, which already ends in that prefix, would
	 * repeat it.
	 */
	public static final String WEBHOST_WALLET = "http://203.0.113.10/";
	public static final String WEBHOST_SERVER = "http://203.0.113.10/rdrrc_interface/appinterface/";
	public static final String WEBHOST_SHOP = "http://203.0.113.10/jshop/appinterface/shop/";
	/**
	 * It includes an explicit port. The APK downloader uses it as its Retrofit base URL and also
	 * prefixes it onto the download path it is given.
	 */
	public static final String WEBHOST_PLATFORM = "http://203.0.113.10:8686/platform/";

	/**
	 * This is a complete address, used as it is rather than joined to any host.
	 */
	public static final String URL_FACELIVE_RECOGNITION = "http://203.0.113.20:9080/ui-cop-demo/epayService.jsp";// 活体识别

	/**
	 * It is not final and starts as null, so readers must handle null, and every reader sees
	 * whatever list was stored last.
	 */
	public static List<MyWalletCard> WALLET_CARDS;

	/**
	 * The value is in seconds: the APK downloader passes it with TimeUnit.SECONDS to OkHttp's
	 * connect timeout, so it limits connection setup only, not reading the body.
	 */
	public static final int HTTP_CONNECT_TIMEOUT = 8;

	public static final String WEBPATH_GETBANNERINFO = "AppIndexImg.action";// 获取主页广告图
	/**
	 * It is the same action name as WEBPATH_GETBANNERINFO, and the wy/ prefix alone sets it apart.
	 */
	public static final String WEBPATH_GETBANNERINFO_WY = "wy/AppIndexImg.action";// 获取主页物业广告图

	public static final String WEBPATH_GETSHOPCATEGORY = "AppCatalogList.action";// 获取商城商品分类（默认以一级分类返回，即目录分类）
	/**
	 * Its value is identical to WEBPATH_GETSHOPCATEGORY, so both names reach the same action.
	 */
	public static final String WEBPATH_GETCATALOGLIST = "AppCatalogList.action";// 获取分类列表（默认以一级分类返回，即目录分类）
	public static final String WEBPATH_GETPRoODUCTDETAIL = "AppProductDetail.action";// 产品信息
	public static final String WEBPATH_POSTAPPINSERTORDER = "AppInsertOrder.action";// 立即购买和加入购物车POST
	public static final String WEBPATH_SHOP_JFB = "AppAccountTransfer.action";// 积分币交易

	public static final String WEBPATH_GETADSINFO = "AppAdsense.action";// 获取推广信息
	public static final String WEBPATH_GETCOMMENTLIST = "AppCommentList.action";// 获取评论列表信息
	public static final String WEBPATH_GETPRODUCTLIST = "AppProductList.action";// 获取某一个分类目录下的商品列表

	public static final String WEBPATH_GETPRODUCTSPEC = "AppProductSpec.action";// 查询商品的属性对象相关

	public static final String WEBPATH_GETSPEC = "AppProductSpecifications.action";// 根据属性specId获取属性名称

	public static final String WEBPATH_LOGIN = "AppLogin.action";// 登录
	public static final String WEBPATH_REGISTER = "AppRegister.action";// 注册
	public static final String WEBPATH_RESETPASSWORD = "AppForgetPassword.action";// 设置新密码
	public static final String WEBPATH_GETVALIDATECODE = "AppMessage.action";// 获取短信验证码
	public static final String WEBPATH_VERIFYVALIDATECODE = "AppVerifyMessage.action";// 验证短信验证码

	public static final String WEBPATH_GETPROVINCELIST = "AppProvinceList.action";// 获取省列表
	public static final String WEBPATH_GETCITYLIST = "AppCityByProvince.action";// 获取城市列表
	public static final String WEBPATH_GETADDRESSLIST = "AppAddressList.action";// 获取地址列表
	public static final String WEBPATH_SETADDRESSDEFAULT = "AppAddressDefault.action";// 设置默认地址
	public static final String WEBPATH_SETADDRESSOPERATION = "AppAddressOperation.action";// 地址操作
	public static final String WEBPATH_GETEXPRESSFREE = "AppExpressfree.action";// 邮费查询
	public static final String WEBPATH_GETPRODUCTBYCART = "AppProductByCart.action";

	public static final String WEBPATH_APPSPECBYPRODUCT = "AppSpecByProduct.action";
	public static final String WEBPATH_APPORDERBYPRODUCT = "AppOrderByProduct.action";
	/**
	 * It names the same action as WEBPATH_SHOP_JFB, but with the wy/ prefix in front.
	 */
	public static final String WEBPATH_GETPAYPARAMS_JFB = "wy/AppAccountTransfer.action";

	public static final String WEBPATH_APPCOMMENTADD = "AppCommentAdd.action";
	public static final String WEBPATH_APPORDERLIST = "AppOrderList.action";
	/**
	 * Its value is identical to WEBPATH_APPORDERLIST.
	 */
	public static final String WEBPATH_APPORDERLIST2 = "AppOrderList.action";
	public static final String WEBPATH_APPORDERLISTBYID = "AppOrderListById.action";
	public static final String WEBPATH_APPORDEROPERATION = "AppOrderOperation.action";
	public static final String WEBPATH_APPGETPAYSTRBYORDERID = "AppGetPayStrByOrderId.action";
	public static final String WEBPATH_APPDELIVERYBYMESSAGE = "AppDeliveryByMessage.action";
	public static final String WEBPATH_GETSERVICERECORD = "wy/visit.action";// 服务记录
	public static final String WEBPATH_GETSERVICERECORDDETAIL = "wy/visitDetail.action";// 服务记录详情
	/**
	 * It shares its path with WEBPATH_GETSERVICERECORD, so any difference between the two requests
	 * lies outside this string.
	 */
	public static final String WEBPATH_ADDSERVICEEVALUATION = "wy/visit.action";// 提交服务评价
	public static final String WEBPATH_GETCATAFREQUENCYl = "AppServiceViewTime.action";// 服务频次查询WebPath
	public static final String WEBPATH_COMMITPROPERTYCOSTS = "wy/appInsertOrder.action";// 提交物业费单
	public static final String WEBPATH_GETBINDROOM = "wy/appBindRoomQuery.action";// 获取已绑定房间信息
	public static final String WEBPATH_CHANGENOTIFICATIONSTATUS = "wy/appNoticeRead.action";// appNoticeRead.action 设置通知已读
	public static final String WEBPATH_CLEARNOTICENUM = "wy/AppSubscriptClear.action";// 清除通知-服务号
	public static final String WEBPATH_GETNOTICENUM = "wy/appGetSubscript.action";// appGetSubscript.action 获取未读通知数-服务号
	public static final String WEBPATH_GETPAYPARAMS = "wy/doPayAndroid.action";// doPayAndroid.action 获取支付参数
	public static final String WEBPATH_GETNOTIFICATION = "wy/appNoticeQuery.action";// wy/appNoticeQuery.action
	public static final String WEBPATH_GETINFOFORADDHOUSE = "wy/appRoomQuery.action";
	public static final String WEBPATH_SAVENEWHOUSE = "wy/appBindRoom.action";
	public static final String WEBPATH_APPGETSERVICEMSG = "AppGetServiceMsg.action";
	public static final String WEBPATH_GETBONDCOMPANY = "wy/getBindCompanyQuery.action";
	public static final String WEBPATH_GETALLCOMPANY = "wy/AppCompanyQueryAll.action";
	public static final String WEBPATH_GETCOMMUNITYBYCOMPANYID = "wy/AppCommunityListByOrgId.action";
	public static final String WEBPATH_GETPAYMENTRECORD = "wy/appFeeChargeList.action";
	public static final String WEBPATH_GETPROPERTYCOSTS = "wy/appGetFee.action";
	public static final String WEBPATH_GETPROPERTYCOSTSDETAIL = "wy/appGetFeeDetail.action";
	public static final String WEBPATH_GETPAYMENTRECORDITEMLIST = "wy/AppFeeChargeReport.action";
	public static final String WEBPATH_GETPAYMENTRECORDRECEIPTLIST = "wy/AppFeeChargeDetail.action";
	public static final String WEBPATH_GETUSERAVATAR = "wy/getUserAvator.action";
	/**
	 * Unlike WEBPATH_GETUSERAVATAR, the upload path has no wy/ prefix, so the two avatar actions
	 * sit at different path levels under the same host.
	 */
	public static final String WEBPATH_UPLOADUSERAVATAR = "uploadUserAvator.action";

	public static final String WEBPATH_BBSGETPAGEINFO = "bbs/getCatagoryByComId.action"; // 获取论坛栏目列表接口
	public static final String WEBPATH_BBSGETBOUNDCOMMUNITY = "bbs/queryBindCommList.action"; // 获取已绑定小区列表接口
	public static final String WEBPATH_GETBBSARTICLELIST = "bbs/queryTopicList.action"; // 获取论坛话题
	public static final String WEBPATH_GETBBSCATEGOLY = "bbs/getCategroyList.action"; // 获取论坛分类
	public static final String WEBPATH_GETBBSCOMMENTLIST = "bbs/queryReplayList.action"; // 获取单个话题回复列表接口
	public static final String WEBPATH_GETBBSARTICLEDETAIL = "bbs/getTopic.action"; // 获取bbs话题接口
	public static final String WEBPATH_BBSCOMMENT = "bbs/saveReplay.action"; // 发表论坛评论
	public static final String WEBPATH_POSTNEWARTICLE = "bbs/saveTopic.action"; // 发表论坛话题
	public static final String WEBPATH_BBSREPORT = "bbs/informTopic.action"; // 举报

	public static final String WEBPATH_COMMITWORKORDER = "wy/appCprAdd.action"; // 创建工单
	/**
	 * It uses the work/ prefix rather than the wy/ prefix of the other work-order paths around it.
	 */
	public static final String WEBPATH_GETWORKORDERTYPE = "work/AppCprType.action"; //获取工单类型列表
	public static final String WEBPATH_GETWORDORDER = "wy/appCprQuery.action"; //获取派遣工单列表
	public static final String WEBPATH_UPLOADWORKORDERPIC = "wy/uploadCprImage.action"; // 上传工单图片
	public static final String WEBPATH_DELETEHOUSE = "wy/appUnBindRoom.action"; // 解绑房屋
	public static final String WEBPATH_NOTIFYPAYFAILED = "wy/appOrderCompletion.action"; // 失败支持
	public static final String WEBPATH_GETCOMPANYANDCOMMUNITYINFO = "work/AppGetCompanyAndCommunity.action"; // 获取企业和小区


	/**
	 * Each path from here through WEBPATH_CHECKWALLETACCESS starts with jshop/appinterface/. It
	 * therefore suits a host root that ends in a slash and nothing more.
	 */
	public static final String WEBPATH_REQUESTENABLEWALLETACCESS = "jshop/appinterface/icbc/accountOpen.action"; // 申请开通钱包
	public static final String WEBPATH_WALLETCHECKBUZRESULT = "jshop/appinterface/icbc/accountApplyQuery.action"; // 验证开通结果
	public static final String WEBPATH_GETWALLETBALANCE = "jshop/appinterface/icbc/accountBalanceQuery.action"; // 查询余额
	public static final String WEBPATH_GETWALLETBILLLIST = "jshop/appinterface/icbc/accountDetailQuery.action"; // 查询账单明细
	public static final String WEBPATH_GETWALLETCARDLIST = "jshop/appinterface/icbc/bindingQuery.action"; // 查询银行卡列表
	public static final String WEBPATH_WALLETRECHARGE = "jshop/appinterface/icbc/accountRecharge.action"; // 充值
	public static final String WEBPATH_WALLETWITHDRAW = "jshop/appinterface/icbc/accountWithdraw.action"; // 提现
	public static final String WEBPATH_WALLETUNBINDCARD = "jshop/appinterface/icbc/accountUnbinding.action"; // 解绑银行卡
	public static final String WEBPATH_REQUESTBINDNEWCARD = "jshop/appinterface/icbc/accountBinding.action"; // 绑定银行卡
	public static final String WEBPATH_REQUESTSENDWALLETVCODE = "jshop/appinterface/icbc/accountSCodeSend.action"; // 开通钱包发送服务密码短信验证码
	public static final String WEBPATH_VERIFYREQUESTENABLEWALLETACCESSCODE = "jshop/appinterface/icbc/accountSCodeVerify.action"; // 开通钱包验证短信验证码
	public static final String WEBPATH_CHECKWALLETACCESS = "jshop/appinterface/shop/AppGetOpenAccountStatus.action"; // 查询是否有钱包

	/**
	 * It has no prefix, while WEBPATH_GETPAYPARAMS is a wy/ path with a different action name.
	 */
	public static final String WEBPATH_GETPAYPARAMS_SHOP = "doPay.action"; // 获取支付参数

	public static final String WEBPATH_GETVERSIONINFO = "wy/AppApkQuery.action"; // 获取版本信息

	/**
	 * It holds the literal text {filePath}, the brace form Retrofit uses for a path parameter,
	 * rather than a fixed action name.
	 */
	public static final String WEBPATH_APKDOWNLOADPATH = "{filePath}"; // 下载APK

	/**
	 * The query ends with an empty type= parameter, so the value is appended directly with no
	 * separator.
	 */
	public static final String ORDER_COURIER = "http://m.kuaidi100.com/index_all.html?type=";// 物流查询网址


}
