/*
 * Declares the HTTP endpoints a Retrofit client calls for a property-management app with a
 * built-in shop. The endpoints cover login and registration, goods and orders, delivery addresses,
 * property-fee bills and payment, repair work orders, service ratings, the forum, banners and ads,
 * and APK updates. A Retrofit instance generates the implementation, and each relative path is
 * resolved against that instance's base URL. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. Form-encoded methods put their Field values in the
 * request body, while GET methods append Query values to the URL.
 */
package com.brinezo.propretymanager.common;

import android.support.annotation.NonNull;

import com.brinezo.propretymanager.bean.response.Response_AddressList;
import com.brinezo.propretymanager.bean.response.Response_AffrimOrders;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.bean.response.Response_CartInfoList;
import com.brinezo.propretymanager.bean.response.Response_CataFrequencylog;
import com.brinezo.propretymanager.bean.response.Response_Catalog;
import com.brinezo.propretymanager.bean.response.Response_ClassifyList;
import com.brinezo.propretymanager.bean.response.Response_CommentList;
import com.brinezo.propretymanager.bean.response.Response_CommintWorkOrder;
import com.brinezo.propretymanager.bean.response.Response_CommitPropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_Expressfree;
import com.brinezo.propretymanager.bean.response.Response_GetAdvertisement;
import com.brinezo.propretymanager.bean.response.Response_GetAllCompany;
import com.brinezo.propretymanager.bean.response.Response_GetAllRoomInfo;
import com.brinezo.propretymanager.bean.response.Response_GetAvatar;
import com.brinezo.propretymanager.bean.response.Response_GetBBSArticleDetail;
import com.brinezo.propretymanager.bean.response.Response_GetBBSArticleList;
import com.brinezo.propretymanager.bean.response.Response_GetBBSCategory;
import com.brinezo.propretymanager.bean.response.Response_GetBBSCommentList;
import com.brinezo.propretymanager.bean.response.Response_GetBBSPage;
import com.brinezo.propretymanager.bean.response.Response_GetBanner;
import com.brinezo.propretymanager.bean.response.Response_GetBondCompany;
import com.brinezo.propretymanager.bean.response.Response_GetBoundCommunity;
import com.brinezo.propretymanager.bean.response.Response_GetBuildingInfo;
import com.brinezo.propretymanager.bean.response.Response_GetCommunity;
import com.brinezo.propretymanager.bean.response.Response_GetCompanyAndCommunity;
import com.brinezo.propretymanager.bean.response.Response_GetNoticeNum;
import com.brinezo.propretymanager.bean.response.Response_GetNotification;
import com.brinezo.propretymanager.bean.response.Response_GetPayParam;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord_Item;
import com.brinezo.propretymanager.bean.response.Response_GetPaymentRecord_Receipt;
import com.brinezo.propretymanager.bean.response.Response_GetPropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_GetPropertyCostsDetail;
import com.brinezo.propretymanager.bean.response.Response_GetRoomInfo;
import com.brinezo.propretymanager.bean.response.Response_GetServiceRecord;
import com.brinezo.propretymanager.bean.response.Response_GetServiceRecordDetail;
import com.brinezo.propretymanager.bean.response.Response_GetVersion;
import com.brinezo.propretymanager.bean.response.Response_GoodInfo;
import com.brinezo.propretymanager.bean.response.Response_GoodInfoList;
import com.brinezo.propretymanager.bean.response.Response_Login;
import com.brinezo.propretymanager.bean.response.Response_OrderInfo;
import com.brinezo.propretymanager.bean.response.Response_ProvinceList;
import com.brinezo.propretymanager.bean.response.Response_ResetPassword;
import com.brinezo.propretymanager.bean.response.Response_SpecDataInfo;
import com.brinezo.propretymanager.bean.response.Response_SpecGoodsInfo;
import com.brinezo.propretymanager.bean.response.Response_SpecVerificationInfo;
import com.brinezo.propretymanager.bean.response.Response_SubOrderInfo;
import com.brinezo.propretymanager.bean.response.Response_WorkOrderType;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Some paths are shared and told apart only by parameters. AppCatalogList is called with or
 * without pid. wy/appRoomQuery takes an int type that selects whether it returns communities,
 * buildings or rooms. AppAddressOperation takes a type string for add, delete and update.
 * bbs/queryTopicList is a GET for paging and a POST that adds a search key. wy/visit.action is a
 * GET to list records and a POST to submit a rating. In updateAddress, addressId goes into the URL
 * query string while the other values go in the form body.
 */
public interface RequestService {
    //登录
    @FormUrlEncoded
    @POST("AppLogin.action")
    Call<Response_Login> doLogin(@Field("member_name") @NonNull String name,
                                 @Field("member_passwd") @NonNull String psd);

    //注册
    @FormUrlEncoded
    @POST("AppRegister.action")
    Call<Response_Login> doLogon(@Field("member_MobileNum") @NonNull String phone,
                                 @Field("member_passwd") @NonNull String psd,
                                 @Field("member_truename") @NonNull String code);

    //发送验证码
    @FormUrlEncoded
    @POST("AppMessage.action")
    Call<Response_Base_NoData> getValidateCode(@Field("mobile") @NonNull String phone, @Field("type") @NonNull int type);

    //验证验证码
    @FormUrlEncoded
    @POST("AppVerifyMessage.action")
    Call<Response_Base_NoData> verifyValidateCode(@Field("mobile") @NonNull String phone, @Field("code") @NonNull String code);

    //忘记密码
    @FormUrlEncoded
    @POST("AppForgetPassword.action")
    Call<Response_ResetPassword> doPassword(@Field("member_MobileNum") @NonNull String phone,
                                            @Field("member_passwd") @NonNull String psd,
                                            @Field("member_truename") @NonNull String code);

    //获取商品列表
    @FormUrlEncoded
    @POST("AppProductList.action")
    Call<Response_GoodInfoList> getGoodInfoList(@Field("gc_id") @NonNull String gcId,
                                                @Field("goods_name") @NonNull String name,
                                                @Field("community_id") @NonNull String communityId,
                                                @Field("goods_id") @NonNull String goods_id,
                                                @Field("tenement_id") @NonNull String tenement_id,
                                                @Field("offset") @NonNull int offset,
                                                @Field("pageSize") @NonNull int pagesize);


    //获取商品详情
    @GET("AppProductDetail.action")
    Call<Response_GoodInfo> getGoodInfo(@Query("goods_id") @NonNull String goodsID);

    //获取分类
    @GET("AppCatalogList.action")
    Call<Response_Catalog> getCatalogList();


    //按父级获取分类
    @GET("AppCatalogList.action")
    Call<Response_Catalog> getCatalogList(@Query("pid") @NonNull String pid);


    //验证所选规格
    @FormUrlEncoded
    @POST("AppProductSpec.action")
    Call<Response_SpecVerificationInfo> getProductSpec(@Field("color") @NonNull String colorId, @Field("size") @NonNull String sizeId, @Field("productID") @NonNull String goodId);


    //获取规格清单
    @FormUrlEncoded
    @POST("AppProductSpecifications.action")
    Call<Response_SpecDataInfo> getSpecList(@Field("productID") @NonNull String goodId);

    //获取商品的规格信息
    @GET("AppSpecByProduct.action")
    Call<Response_SpecGoodsInfo> AppSpecByProduct(@Query("productID") @NonNull String goodId);

    //生成订单
    @FormUrlEncoded
    @POST("AppInsertOrder.action")
    Call<Response_OrderInfo> postAppInsertOrder(@Field("goods_id") @NonNull String goodId, @Field("userId") @NonNull String userId, @Field("expressfree") @NonNull String expressfree, @Field("selectAddressID") @NonNull String selectAddressID, @Field("goods_num") @NonNull String num);

    //获取支付生成的payload
    @FormUrlEncoded
    @POST("doPay.action")
    Call<Response_GetPayParam> getPayParams_shop(@Field("payType") @NonNull String payType, @Field("orderId") @NonNull String orderId);

    //获取订单列表
    @GET("AppOrderList.action")
    Call<Response_SubOrderInfo> getAppOrderList(@Query("account") @NonNull String account, @Query("status") @NonNull String status, @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pagesize);

    //获取订单的商品列表
    @GET("AppOrderByProduct.action")
    Call<Response_GoodInfoList> AppOrderByProduct(@Query("order_id") @NonNull String id);

    //购物车
    @GET("AppProductByCart.action")
    Call<Response_CartInfoList> getProductByCart(@Query("good_id") @NonNull String goodId);

    //获取省份列表
    @GET("AppProvinceList.action")
    Call<Response_ProvinceList> getProvinceList();

    //获取城市列表
    @GET("AppCityByProvince.action")
    Call<Response_ProvinceList> getCityList(@Query("area_id") @NonNull String province_id);

    //收货地址的编辑新增修改
    @FormUrlEncoded
    @POST("AppAddressOperation.action")
    Call<Response_Base> saveAddress(@Field("type") @NonNull String type, @Field("name") @NonNull String name, @Field("address") @NonNull String Address, @Field("phone") @NonNull String phone, @Field("pcadetail") @NonNull String pcadetail, @Field("account") @NonNull String account, @Field("province") @NonNull String province, @Field("city") @NonNull String city, @Field("area") @NonNull String area);

    //收货地址删除
    @GET("AppAddressOperation.action")
    Call<Response_Base> setAddressDel(@Query("type") @NonNull String type, @Query("addressId") @NonNull String addressId);

    //设置默认收货地址
    @GET("AppAddressDefault.action")
    Call<Response_Base> setAddressDefault(@Query("account") @NonNull String account, @Query("addressId") @NonNull String addressId);

    //收货地址修改
    @FormUrlEncoded
    @POST("AppAddressOperation.action")
    Call<Response_Base> updateAddress(@Field("type") @NonNull String type, @Query("addressId") @NonNull String addressId, @Field("name") @NonNull String name, @Field("address") @NonNull String Address, @Field("phone") @NonNull String phone, @Field("pcadetail") @NonNull String pcadetail, @Field("province") @NonNull String province, @Field("city") @NonNull String city, @Field("area") @NonNull String area);

    //物流状态
    @GET("AppDeliveryByMessage.action")
    Call<Response_Base> AppDeliveryByMessage(@Query("orderDetailId") @NonNull String orderDetailId);

    //订单操作
    @GET("AppOrderOperation.action")
    Call<Response_Base> AppOrderOperation(@Query("orderDetail_id") @NonNull String OrderDetail_ID);

    //直接支付确认订单
    @GET("AppOrderListById.action")
    Call<Response_AffrimOrders> AppOrderListById(@Query("orderID") @NonNull String orderID);

    //获取支付串
    @FormUrlEncoded
    @POST("AppGetPayStrByOrderId.action")
    Call<Response_Base> AppGetPayStrByOrderId(@Field("orderID") @NonNull String orderId);

    //评价增加
    @FormUrlEncoded
    @POST("AppCommentAdd.action")
    Call<Response_Base> AppCommentAdd(@Field("productID") @NonNull String productID, @Field("userId") @NonNull String userId, @Field("orderId") @NonNull String order_id,
                                      @Field("orderdetailid") @NonNull String orderdetailid, @Field("content") @NonNull String content);

    //评价列表
    @FormUrlEncoded
    @POST("AppCommentList.action")
    Call<Response_CommentList> getCommentList(@Field("productID") @NonNull String goodId);

    //遍历地址列表
    @GET("AppAddressList.action")
    Call<Response_AddressList> getAddressList(@Query("account") @NonNull String account);


    //快递费运算
    @GET("AppExpressfree.action")
    Call<Response_Expressfree> setExpressfree(@Query("province_id") @NonNull String province_id, @Query("store_id") @NonNull String store_id);

    //获取轮播图
    @GET("AppIndexImg.action")
    Call<Response_GetBanner> getBanner(@Query("purpose") @NonNull String typeId);

    //获取通知公告的未读数量
    @FormUrlEncoded
    @POST("wy/appGetSubscript.action")
    Call<Response_GetNoticeNum> getNoticeNum(@Field("userId") @NonNull String account, @Field("companyId") @NonNull String companyId);

    //获取物业费账单列表
    @GET("wy/appFeeChargeList.action")
    Call<Response_GetPaymentRecord> getPaymentRecord(@Query("companyId") @NonNull String companyId, @Query("userId") @NonNull String account, @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pagesize);

    //获取用户房间信息
    @GET("wy/appBindRoomQuery.action")
    Call<Response_GetRoomInfo> getBindRoom(@Query("companyId") @NonNull String companyId, @Query("phone") @NonNull String phone);

    //获取物业费账单（账单项）
    @GET("wy/AppFeeChargeReport.action")
    Call<Response_GetPaymentRecord_Item> getPaymentRecord_item(@Query("companyId") @NonNull String companyId, @Query("chargeId") @NonNull String id);

    //获取物业费账单（收据）
    @GET("wy/AppFeeChargeDetail.action")
    Call<Response_GetPaymentRecord_Receipt> getPaymentRecord_receipt(@Query("companyId") @NonNull String companyId, @Query("chargeId") @NonNull String id);

    //获取社区列表
    @GET("wy/AppCommunityListByOrgId.action")
    Call<Response_GetCommunity> getCommunityByCompanyId(@Query("companyId") @NonNull String companyId);

    //获取楼栋（添加房屋）
    @GET("wy/appRoomQuery.action")
    Call<Response_GetBuildingInfo> getBuilding_addHouse(@Query("companyId") @NonNull String companyId, @Query("comId") @NonNull String comId, @Query("type") @NonNull int type);

    //获取房间（添加房屋）
    @GET("wy/appRoomQuery.action")
    Call<Response_GetAllRoomInfo> getRoom_addHouse(@Query("companyId") @NonNull String companyId, @Query("comId") @NonNull String comId, @Query("floorId") @NonNull String floorParentBid, @Query("type") @NonNull int type);

    //获取社区列表（添加房屋的）
    @GET("wy/appRoomQuery.action")
    Call<Response_GetCommunity> getCommunity_addHouse(@Query("companyId") @NonNull String companyId, @Query("type") @NonNull int type);

    //获取公告通知列表（简略信息）
    @GET("wy/appNoticeQuery.action")
    Call<Response_GetNotification> getNotification(@Query("companyId") @NonNull String companyId, @Query("phone") @NonNull String phone, @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pagesize);


    //清空通知公告的未读数量
    @FormUrlEncoded
    @POST("wy/AppSubscriptClear.action")
    Call<Response_Base_NoData> clearNoticeNum(@Field("userId") @NonNull String account, @Field("companyId") @NonNull String companyId, @Field("type") @NonNull String type, @Field("flag") @NonNull String flag);

    //标记一条通知已读
    @FormUrlEncoded
    @POST("wy/appNoticeRead.action")
    Call<Response_Base_NoData> changeNotificationStatus(@Field("companyId") @NonNull String companyId, @Field("account") @NonNull String account, @Field("noticeId") @NonNull String noticeId);

    //新增房屋
    @FormUrlEncoded
    @POST("wy/appBindRoom.action")
    Call<Response_Base_NoData> saveNewHouse(@Field("companyId") @NonNull String companyId, @Field("phone") @NonNull String phone, @Field("roomId") @NonNull String roomId, @Field("userName") @NonNull String userName);


    //解绑房屋
    @FormUrlEncoded
    @POST("wy/appUnBindRoom.action")
    Call<Response_Base> deleteBoundHouse(@Field("companyId") @NonNull String companyId, @Field("phone") @NonNull String phone, @Field("roomId") @NonNull String roomId);

    //查询物业费
    @GET("wy/appGetFee.action")
    Call<Response_GetPropertyCosts> getPropertyCosts(@Query("companyId") @NonNull String companyId, @Query("houseId") @NonNull String houseId);

    //查询物业费详情
    @GET("wy/appGetFeeDetail.action")
    Call<Response_GetPropertyCostsDetail> getPropertyCostsDetail(@Query("companyId") @NonNull String companyId, @Query("orderId") @NonNull String orderId);

    //提交物业费订单
    @FormUrlEncoded
    @POST("wy/appInsertOrder.action")
    Call<Response_CommitPropertyCosts> commitPropertyCosts(@Field("companyId") @NonNull String companyId, @Field("houseId") @NonNull String houseId, @Field("generateDetailIds") @NonNull String generateDetailIds, @Field("prepaid") @NonNull String prepaid, @Field("totalPay") @NonNull String totalPay);

    //通知物业费订单未完成支付
    @FormUrlEncoded
    @POST("wy/appOrderCompletion.action")
    Call<Response_Base> notifyPayPropertyCostsFailed(@Field("companyId") @NonNull String companyId, @Field("out_trade_no") @NonNull String out_trade_no);

    //提交报修信息
    @FormUrlEncoded
    @POST("wy/appCprAdd.action")
    Call<Response_CommintWorkOrder> commitWorkOrder(@Field("companyId") @NonNull String companyId, @Field("roomId") @NonNull String roomId, @Field("tsbxlx") @NonNull String tsbxlx, @Field("phone") @NonNull String phone, @Field("userId") @NonNull String account, @Field("reporter") @NonNull String reporter, @Field("typeId") @NonNull String typeId, @Field("title") @NonNull String title, @Field("description") @NonNull String description);

    //获取报修方式
    @GET("work/AppCprType.action")
    Call<Response_WorkOrderType> getWorkOrderType(@Query("companyId") @NonNull String companyId, @Query("type") @NonNull String code);


    //上传报修图片
    @Multipart
    @POST("wy/uploadCprImage.action")
    Call<Response_Base> uploadWorkOrderPic(@PartMap @NonNull Map<String, RequestBody> params);

    //上传用户头像
    @Multipart
    @POST("uploadUserAvator.action")
    Call<Response_Base> uploadAvatarPic(@PartMap @NonNull Map<String, RequestBody> params);


    //获取到服务列表
    @GET("AppGetServiceMsg.action")
    Call<Response_ClassifyList> AppGetServiceMsg(@Query("catalogId") @NonNull String catalogId, @Query("communityId") @NonNull String communityId, @Query("companyId") @NonNull String companyId, @Query("pageSize") @NonNull int pagesize, @Query("offset") @NonNull int offset);

    //服务点击量增加
    @FormUrlEncoded
    @POST("AppServiceViewTime.action")
    Call<Response_CataFrequencylog> getCataFrequencylog(@Field("serviceId") @NonNull int id);

    //获取服务评价列表
    @GET("wy/visit.action")
    Call<Response_GetServiceRecord> getServiceRecord(@Query("companyId") @NonNull String companyId, @Query("type") @NonNull String type, @Query("isVisit") @NonNull String isVisit, @Query("account") @NonNull String account,
                                                     @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pageSize);

    //获取服务评价详情
    @GET("wy/visitDetail.action")
    Call<Response_GetServiceRecordDetail> getServiceRecordDetail(@Query("companyId") @NonNull String companyId, @Query("serviceId") @NonNull String serviceId);

    //提交对某个服务的服务评价
    @FormUrlEncoded
    @POST("wy/visit.action")
    Call<Response_Base> commitServiceEvaluation(@Field("companyId") @NonNull String companyId, @Field("userId") @NonNull String userId, @Field("type") @NonNull String type, @Field("serviceid") @NonNull String serviceid, @Field("visitContent") @NonNull String visitContent, @Field("customScore") @NonNull int customScore);

    //获取用户头像
    @GET("wy/getUserAvator.action")
    Call<Response_GetAvatar> getUserAvatar(@Query("account") @NonNull String account);

    //获取用户绑定的组织
    @GET("wy/getBindCompanyQuery.action")
    Call<Response_GetBondCompany> getBondCompany(@Query("account") @NonNull String account);

    //获取论坛中用户绑定的社区
    @GET("bbs/queryBindCommList.action")
    Call<Response_GetBoundCommunity> getBBSBoundCommunity(@Query("companyId") @NonNull String companyId, @Query("account") @NonNull String account);

    //获取版本信息
    @GET("wy/AppApkQuery.action")
    Call<Response_GetVersion> checkVersion(@Query("versiontypecode") @NonNull String versiontypecode);

    //获取帖子列表(带分页)
    @GET("bbs/queryTopicList.action")
    Call<Response_GetBBSArticleList> getBBSArticleList(@Query("companyId") @NonNull String companyId, @Query("commId") @NonNull String commId, @Query("categroyId") @NonNull String categroyId, @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pageSize);

    //获取帖子列表(带搜索，分页)
    @FormUrlEncoded
    @POST("bbs/queryTopicList.action")
    Call<Response_GetBBSArticleList> searchBBSArticleList(@Field("companyId") @NonNull String companyId, @Field("commId") @NonNull String commId, @Field("categroyId") @NonNull String categroyId, @Field("key") @NonNull String key, @Field("offset") @NonNull int offset, @Field("pageSize") @NonNull int pageSize);

    //获取社区信息以及板块信息的bean
    @GET("work/AppGetCompanyAndCommunity.action")
    Call<Response_GetCompanyAndCommunity> getCompanyAndCommunityInfo();

    //获取板块列表
    @GET("bbs/getCategroyList.action")
    Call<Response_GetBBSCategory> getBBSCategory(@Query("companyId") @NonNull String companyId, @Query("commId") @NonNull String commId);

    //获取当前组织Id下所有的社区对应的板块数量。
    @GET("bbs/getCatagoryByComId.action")
    Call<Response_GetBBSPage> getBBSPageInfo(@Query("companyId") @NonNull String companyId, @Query("account") @NonNull String account);

    //发帖
    @FormUrlEncoded
    @POST("bbs/saveTopic.action")
    Call<Response_Base> postNewArticle(@Field("companyId") @NonNull String companyId, @Field("account") @NonNull String account, @Field("commId") @NonNull String commId,
                                       @Field("categroyId") @NonNull String categroyId, @Field("tUser") @NonNull String tUser, @Field("topicTitle") @NonNull String topicTitle, @Field("content") @NonNull String content);

    //帖子的评论，或者评论的回复
    @FormUrlEncoded
    @POST("bbs/saveReplay.action")
    Call<Response_Base> commentArticleOrReplay(@Field("companyId") @NonNull String companyId, @Field("account") @NonNull String account,
                                               @Field("userName") @NonNull String userName, @Field("topicId") @NonNull String topicId, @Field("content") @NonNull String content,
                                               @Field("replayConcent") @NonNull String replayConcent);

    //举报帖子/评论
    @FormUrlEncoded
    @POST("bbs/informTopic.action")
    Call<Response_Base_NoData> reportArticleOrReplay(@Field("companyId") @NonNull String companyId, @Field("topicId") @NonNull String topicId, @Field("account") @NonNull String account, @Field("userName") @NonNull String userName);

    //帖子详情
    @GET("bbs/getTopic.action")
    Call<Response_GetBBSArticleDetail> getBBSArticleDetail(@Query("companyId") @NonNull String companyId, @Query("topicId") @NonNull String topicId, @Query("userName") @NonNull String userName, @Query("userId") @NonNull String userId);

    //评论列表的读取包括页码(offset纪录页边，pageSize纪录当前页面大小)
    @GET("bbs/queryReplayList.action")
    Call<Response_GetBBSCommentList> getBBSCommentList(@Query("companyId") @NonNull String companyId, @Query("topicId") @NonNull String topicId, @Query("offset") @NonNull int offset, @Query("pageSize") @NonNull int pageSize);


    //下载APK包
    @Streaming
    @GET
    Call<ResponseBody> downloadAPKFile(@Url @NonNull String url);

    //获取所有组织
    @GET("wy/AppCompanyQueryAll.action")
    Call<Response_GetAllCompany> getAllCompany();

    //获取物业轮播图
    @GET("wy/AppIndexImg.action")
    Call<Response_GetBanner> getBanner_wy(@Query("companyId") @NonNull String companyId, @Query("purpose") @NonNull String purpose);

    //生成聚房币支付费用的简单信息的订单
    @FormUrlEncoded
    @POST("wy/AppAccountTransfer.action")
    Call<String> getJFBPayParams(@Field("orderIdString") @NonNull String orderIdString);

    //获取广告
    @GET("AppAdsense.action")
    Call<Response_GetAdvertisement> getAdvertisement(@Query("purpose") @NonNull String purpose);

    //获取物业费支付参数
    @FormUrlEncoded
    @POST("wy/doPayAndroid.action")
    Call<Response_GetPayParam> getPayParams(@Field("companyId") @NonNull String company, @Field("payType") @NonNull String payType, @Field("orderId") @NonNull String orderId, @Field("dbName") @NonNull String dbName);

}
