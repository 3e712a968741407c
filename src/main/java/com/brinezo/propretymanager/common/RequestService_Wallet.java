/*
 * Declares the HTTP endpoints a Retrofit client uses for the electronic wallet: opening the
 * account with an SMS code, checking whether it is open, binding, listing and unbinding bank
 * cards, reading the balance and bills, and moving money in or out. Each method only describes a
 * request. Retrofit builds an implementation whose Call does nothing until the caller executes or
 * enqueues it. Every endpoint except the card-list query is a form-encoded POST, so its arguments
 * travel as named form fields. The verify, resend and result-check requests each carry a corpSerno
 * field next to the user or medium id.
 */
package com.brinezo.propretymanager.common;

import android.support.annotation.NonNull;

import com.brinezo.propretymanager.bean.response.Response_CheckWalletAccess;
import com.brinezo.propretymanager.bean.response.Response_GetWalletBalance;
import com.brinezo.propretymanager.bean.response.Response_GetWalletBill;
import com.brinezo.propretymanager.bean.response.Response_GetWalletCardList;
import com.brinezo.propretymanager.bean.response.Response_RequestBindNewCard;
import com.brinezo.propretymanager.bean.response.Response_RequestEnableWalletAccess;
import com.brinezo.propretymanager.bean.response.Response_VerifyWalletAccessRequestCode;
import com.brinezo.propretymanager.bean.response.Response_WalletBuzCheck;
import com.brinezo.propretymanager.bean.response.Response_WalletRecharge;
import com.brinezo.propretymanager.bean.response.Response_WalletSendVCode;
import com.brinezo.propretymanager.bean.response.Response_WalletUnbindCard;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths are relative, so they resolve against the base URL of whichever Retrofit instance
 * creates this service.
 */
public interface RequestService_Wallet {
    /**
     * 请求开通电子账户
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountOpen.action")
    Call<Response_RequestEnableWalletAccess> requestEnableWalletAccess(@Field("userId")@NonNull String userId,
                                                                       @Field("bind_medium")@NonNull String accessNumber,
                                                                       @Field("cust_name")@NonNull String custName,
                                                                       @Field("cert_no")@NonNull String cardNo,
                                                                       @Field("mobile_no")@NonNull String phone,
                                                                       @Field("password")@NonNull String password);

    /**
     * 验证请求开通的验证码
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountSCodeVerify.action")
    Call<Response_VerifyWalletAccessRequestCode> verifyWalletAccessEnableRequestCode(@Field("userId")@NonNull String userId,
                                                                      @Field("corpSerno")@NonNull String corpSerno,
                                                                        @Field("smsSendNo")@NonNull String smsSendNo,
                                                                      @Field("smsSCode")@NonNull String smsSCode);

    /**
     * 重新发送开通的验证码
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountSCodeSend.action")
    Call<Response_WalletSendVCode> requestSendVCode(@Field("userId")@NonNull String userId,
                                                            @Field("corpSerno")@NonNull String corpSerno);

    /**
     * 检查钱包开通结果
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountApplyQuery.action")
    Call<Response_WalletBuzCheck> checkWalletBuzResult(@Field("bindMedium")@NonNull String bindMedium,
                                                               @Field("corpSerno")@NonNull String corpSerno);

    /**
     * 检查电子钱包是否开通
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/shop/AppGetOpenAccountStatus.action")
    Call<Response_CheckWalletAccess> checkWalletAccess(@Field("userId")@NonNull String userId);

    /**
     * 获取银行卡列表
     */
    @GET("jshop/appinterface/icbc/bindingQuery.action")
    Call<Response_GetWalletCardList> getWalletCardList(@Query("mediumId")@NonNull String appUserId);

    /**
     * 绑定新的银行卡
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountBinding.action")
    Call<Response_RequestBindNewCard> requestBindNewCard(@Field("userId")@NonNull String userId,
                                                         @Field("mediumId")@NonNull String mediumId,
                                                         @Field("bindMedium")@NonNull String bindMedium,
                                                         @Field("custName")@NonNull String custName,
                                                         @Field("certNo")@NonNull String certNo,
                                                         @Field("mobileNo")@NonNull String mobileNo);

    /**
     * 电子钱包取得余额
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountBalanceQuery.action")
    Call<Response_GetWalletBalance> getWalletBalance(@Field("mediumId")@NonNull String appUserId);

    /**
     * 获取账单列表
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountDetailQuery.action")
    Call<Response_GetWalletBill> getBillList(@Field("mediumId")@NonNull String appUserId,
                                             @Field("page")@NonNull Integer page,
                                             @Field("queryMode")@NonNull Integer queryMode,
                                             @Field("pnBusidate")@NonNull String pnBusidate,
                                             @Field("pnRowRecord")@NonNull String pnRowRecord);

    /**
     * 提现请求
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountWithdraw.action")
    Call<Response_WalletRecharge> doWithdraw(@Field("userId")@NonNull String userId,
                                             @Field("mediumId")@NonNull String mediumId,
                                             @Field("bindMedium")@NonNull String bindMedium,
                                             @Field("amount")@NonNull Long monthBill,
                                             @Field("password")@NonNull String password);

    /**
     * 充值请求
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountRecharge.action")
    Call<Response_WalletRecharge> doRecharge(@Field("userId")@NonNull String userId,
                                             @Field("mediumId")@NonNull String mediumId,
                                             @Field("bindMedium")@NonNull String bindMedium,
                                             @Field("amount")@NonNull Long monthBill,
                                             @Field("password")@NonNull String password);

    /**
     * 解绑银行卡
     */
    @FormUrlEncoded
    @POST("jshop/appinterface/icbc/accountUnbinding.action")
    Call<Response_WalletUnbindCard> unbindBankCard(@Field("mediumId") @NonNull String mediumId,
                                                         @Field("bindMedium") @NonNull String bindMedium);

}
