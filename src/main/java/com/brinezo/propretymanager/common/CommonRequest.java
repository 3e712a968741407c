/*
 * Wraps the app's network calls as static helpers that UI code can call directly. Each request
 * method takes a requester (shop or server) from the RequestServerCreator singleton and enqueues a
 * Retrofit call, so it returns without waiting. The outcome is reported through a small listener
 * interface declared next to the method. Error code 0 covers a transport failure or a non-2xx
 * status; code 1, where used, means the reply arrived but its body reported failure. Only doLogin
 * also posts an AfterLogin event and persists the credentials through CommonMethod.
 */
package com.brinezo.propretymanager.common;

import com.brinezo.propretymanager.bean.Advertisement;
import com.brinezo.propretymanager.bean.BannerInfo;
import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.bean.CompanyInfo;
import com.brinezo.propretymanager.bean.ProvinceInfo;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.bean.UserInfo;
import com.brinezo.propretymanager.bean.WorkOrderType;
import com.brinezo.propretymanager.bean.event.AfterLogin;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.bean.response.Response_CommintWorkOrder;
import com.brinezo.propretymanager.bean.response.Response_GetAdvertisement;
import com.brinezo.propretymanager.bean.response.Response_GetBanner;
import com.brinezo.propretymanager.bean.response.Response_GetBondCompany;
import com.brinezo.propretymanager.bean.response.Response_GetCommunity;
import com.brinezo.propretymanager.bean.response.Response_GetRoomInfo;
import com.brinezo.propretymanager.bean.response.Response_Login;
import com.brinezo.propretymanager.bean.response.Response_ProvinceList;
import com.brinezo.propretymanager.bean.response.Response_WorkOrderType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:一些通用的网络请求，UI层可以直接调用
 */

public class CommonRequest
{
    private static final String TAG = "CommonRequest";

    /**
     * 尝试登录
     *
     * @param loginName    用户名
     * @param password     密码
     * @param loginListner 回调
     */
    public static void doLogin(final String loginName, final String password, final DoLoginListener loginListner)
    {
        // On a 2xx reply whose body reports success, the steps run in this order: AfterLogin is
        // posted, the name and password go to CommonMethod.saveAutoLoginInfo for a background
        // save, and then onResult gets the user data. Credentials are saved only on this path, so
        // a rejected password never replaces the stored one.
        RequestServerCreator.getInstance().getShopRequester().doLogin(loginName, password).enqueue(new Callback<Response_Login>()
        {
            @Override
            public void onResponse(Call<Response_Login> call, Response<Response_Login> response)
            {
                // A non-2xx status and a transport failure both give code 0; code 1 is kept for a
                // reply the server itself marked as failed.
                if (null != response && response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        EventBus.getDefault().post(new AfterLogin());
                        CommonMethod.saveAutoLoginInfo(loginName, password); // 持久化用户登录信息
                        loginListner.onResult(response.body().getData());
                    } else
                    {
                        loginListner.onError(1);
                    }

                } else
                {
                    loginListner.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_Login> call, Throwable t)
            {
                loginListner.onError(0);
            }
        });
    }

    /**
     * Each doLogin call ends in exactly one call to one of these two methods.
     */
    public interface DoLoginListener
    {
        void onError(int result); // 1 登录名或密码错误 ；0 服务器异常

        void onResult(UserInfo userInfo); // 返回用户信息
    }

    /**
     * 获取绑定物业公司
     *
     * @param userId   用户Id
     * @param listener 回调
     */
    public static void getBondCompany(String userId, final GetBondCompanyListener listener)
    {
        // Success here means only a 2xx status: the body's data list is handed to onResult exactly
        // as getData returns it, empty list included. The other list fetches below work the same
        // way.
        RequestServerCreator.getInstance().getServerRequester().getBondCompany(userId).enqueue(new Callback<Response_GetBondCompany>()
        {
            @Override
            public void onResponse(Call<Response_GetBondCompany> call, Response<Response_GetBondCompany> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<CompanyInfo> companyInfoList = response.body().getData();
                    listener.onResult(companyInfoList);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetBondCompany> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    /**
     * getBondCompany only ever passes 0 to onError.
     */
    public interface GetBondCompanyListener
    {
        void onError(int result); // 0 服务器异常

        void onResult(List<CompanyInfo> result); // 返回绑定的物业公司
    }

    // 根据公司获取小区列表
    public static void getCommunityInfoByCompanyId(String companyId, final GetCommunityListener listener)
    {

        // Looks up one company's communities through the server requester; errors follow the same
        // 0-only rule as getBondCompany.
        RequestServerCreator.getInstance().getServerRequester().getCommunityByCompanyId(companyId).enqueue(new Callback<Response_GetCommunity>()
        {
            @Override
            public void onResponse(Call<Response_GetCommunity> call, Response<Response_GetCommunity> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<CommunityInfo> result = response.body().getData();
                    listener.onResult(result);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetCommunity> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    public static void getAllCommunityInfo(final GetCommunityListener communityListener)
    {

        // Reuses the by-company endpoint with the literal "ALL_QUERY" in place of a company id,
        // and reports through the same listener type.
        RequestServerCreator.getInstance().getServerRequester().getCommunityByCompanyId("ALL_QUERY").enqueue(new Callback<Response_GetCommunity>()
        {
            @Override
            public void onResponse(Call<Response_GetCommunity> call, Response<Response_GetCommunity> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<CommunityInfo> result = response.body().getData();
                    communityListener.onResult(result);

                } else
                {
                    communityListener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetCommunity> call, Throwable t)
            {
                communityListener.onError(0);
            }
        });
    }

    /**
     * Shared by getCommunityInfoByCompanyId and getAllCommunityInfo; neither passes a code other
     * than 0.
     */
    public interface GetCommunityListener
    {
        void onError(int result); // 0 服务器异常

        void onResult(List<CommunityInfo> result); // 返回小区列表
    }

    /**
     * 获取商家荐读
     *
     * @param companyId 小区Id
     */
    public static void getBanner(String companyId, final GetBannerInfoListener listener)
    {
        // Uses the shop requester, while getBanner_wy below uses the server requester with an
        // added fixed argument; both deliver BannerInfo lists through the same listener.
        RequestServerCreator.getInstance().getShopRequester().getBanner(companyId).enqueue(new Callback<Response_GetBanner>()
        {
            @Override
            public void onResponse(Call<Response_GetBanner> call, Response<Response_GetBanner> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<BannerInfo> result = response.body().getData();
                    listener.onResult(result);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetBanner> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    /**
     * 获取物业荐读
     *
     * @param companyId 小区Id
     */
    public static void getBanner_wy(String companyId, final GetBannerInfoListener listener)
    {
        // The second argument is always the constant "2"; only companyId varies between calls.
        RequestServerCreator.getInstance().getServerRequester().getBanner_wy(companyId, "2").enqueue(new Callback<Response_GetBanner>()
        {
            @Override
            public void onResponse(Call<Response_GetBanner> call, Response<Response_GetBanner> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<BannerInfo> result = response.body().getData();
                    listener.onResult(result);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetBanner> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }


    public interface GetBannerInfoListener
    {
        void onError(int result); // 0 服务器异常

        void onResult(List<BannerInfo> result); // 返回荐读信息
    }


    /**
     * 获取广告信息
     *
     * @param companyId 小区唯一标识Id
     */
    public static void getAdsInfo(String companyId, final GetADSInfoListener listener)
    {
        // Fetched from the shop requester; a 2xx reply passes its Advertisement list to onResult
        // unchanged.
        RequestServerCreator.getInstance().getShopRequester().getAdvertisement(companyId).enqueue(new Callback<Response_GetAdvertisement>()
        {
            @Override
            public void onResponse(Call<Response_GetAdvertisement> call, Response<Response_GetAdvertisement> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<Advertisement> result = response.body().getData();
                    listener.onResult(result);

                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetAdvertisement> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    public interface GetADSInfoListener
    {
        void onError(int result); // 0 服务器异常

        void onResult(List<Advertisement> bannerInfoList); // 返回广告信息
    }

    /**
     * 获取绑定房屋
     *
     * @param communityId 小区唯一标识Id
     * @param userId      业主唯一标识ID
     * @param listener    回调
     */
    public static void getBindRoomInfo(String communityId, String userId, final GetRoomInfoListener listener)
    {
        // Needs both the community and the user id. The room list from a 2xx reply goes to
        // onResult unchanged; anything else goes to onError(0).
        RequestServerCreator.getInstance().getServerRequester().getBindRoom(communityId, userId).enqueue(new Callback<Response_GetRoomInfo>()
        {
            @Override
            public void onResponse(Call<Response_GetRoomInfo> call, Response<Response_GetRoomInfo> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<RoomInfo> roomList = response.body().getData();
                    listener.onResult(roomList);

                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetRoomInfo> call, Throwable t)
            {
                listener.onError(0);
            }
        });

    }

    /**
     * Every failure path of getBindRoomInfo passes 0 to onError.
     */
    public interface GetRoomInfoListener
    {
        void onError(int result);

        void onResult(List<RoomInfo> roomList);

    }

    /**
     * 获取工单类型
     *
     * @param communityId 小区Id
     * @param companyId   物业公司Id
     * @param listener    回调
     */
    public static void getWorkOrderType(final String communityId, final String companyId, final GetWorkOrderTypeListener listener)
    {
        // Community and company ids go to the server as given; any failure, HTTP or transport,
        // becomes onError(0).
        RequestServerCreator.getInstance().getServerRequester().getWorkOrderType(communityId, companyId).enqueue(new Callback<Response_WorkOrderType>()
        {
            @Override
            public void onResponse(Call<Response_WorkOrderType> call, Response<Response_WorkOrderType> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<WorkOrderType> workOrderTypeList = response.body().getData();
                    listener.onResult(workOrderTypeList);

                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_WorkOrderType> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    public interface GetWorkOrderTypeListener
    {
        void onError(int result);

        void onResult(List<WorkOrderType> workOrderTypeList);
    }

    /**
     * 提交工单信息
     *
     * @param companyId       物业公司Id
     * @param communityId     小区Id
     * @param roomId          房屋Id
     * @param workOrderTypeId 工单Id
     * @param content         工单内容
     * @param imgUrl          内容图片Url
     * @param callPer         联系人名字
     * @param contactTel      联系方式
     * @param remark          备注
     * @param listener        回调
     */
    public static void commitWorkOrder(String companyId, String communityId, String roomId, String workOrderTypeId, String content, String imgUrl, String callPer, String contactTel, String remark, final CommitWorkOrderListener listener)
    {
        // All nine fields are forwarded in this order. imgUrl is passed here as a plain string,
        // unlike uploadWorkOrderPic, which reads a local file from its path.
        RequestServerCreator.getInstance().getServerRequester().commitWorkOrder(companyId, communityId, roomId, workOrderTypeId, content, imgUrl, callPer, contactTel, remark).enqueue(new Callback<Response_CommintWorkOrder>()
        {
            @Override
            public void onResponse(Call<Response_CommintWorkOrder> call, Response<Response_CommintWorkOrder> response)
            {
                if (null != response && response.isSuccessful())
                {
                    // Both server outcomes carry the server's message: onResult on success, and
                    // onError(1, message) on a refusal. Transport and non-2xx failures give
                    // onError(0, "") with an empty message.
                    if (response.body().isSuccess())
                    {
                        listener.onResult(response.body().getMessage());
                    } else
                    {
                        listener.onError(1, response.body().getMessage());
                    }
                } else
                {
                    listener.onError(0, "");
                }
            }

            @Override
            public void onFailure(Call<Response_CommintWorkOrder> call, Throwable t)
            {
                listener.onError(0, "");
            }
        });
    }

    /**
     * errMsg is empty whenever result is 0.
     */
    public interface CommitWorkOrderListener
    {
        void onError(int result, String errMsg);

        void onResult(String result);
    }

    // 上传工单图片
    public static void uploadWorkOrderPic(String companyId, String cprId, String imgUrl, final UploadFileListener uploadFileListener)
    {
        // Builds a multipart request from three parts: cprId and companyId as text/plain bodies,
        // and the file as an image/jpg body. If no file exists at imgUrl, nothing is sent.
        RequestBody reqString_cprId;  // 房屋Id
        RequestBody reqString_companyId; // 物业公司Id
        RequestBody reqFile; // 文件体

        reqString_cprId = RequestBody.create(MediaType.parse("text/plain"), cprId); // 参数转换
        reqString_companyId = RequestBody.create(MediaType.parse("text/plain"), companyId);

        File file = new File(imgUrl);

        if (file.exists())
        {
            reqFile = RequestBody.create(MediaType.parse("image/jpg"), file);

            Map<String, RequestBody> map = new HashMap<>();
            map.put("cprId", reqString_cprId);
            map.put("companyId", reqString_companyId);
            map.put("upload\"; filename=\"" + file.getName(), reqFile);


            RequestServerCreator.getInstance().getServerRequester().uploadWorkOrderPic(map).enqueue(new Callback<Response_Base>()
            {
                @Override
                public void onResponse(Call<Response_Base> call, Response<Response_Base> response)
                {
                    if (null != response && response.isSuccessful())
                    {
                        // Every failure becomes false: the caller cannot tell a missing file, a
                        // non-2xx status, a server refusal and a transport error apart.
                        if (response.body().isSuccess())
                        { // 上传成功
                            uploadFileListener.onResult(true);

                        } else
                        {

                            uploadFileListener.onResult(false);
                        }
                    } else
                    {
                        uploadFileListener.onResult(false);
                    }

                }

                @Override
                public void onFailure(Call<Response_Base> call, Throwable t)
                {
                    uploadFileListener.onResult(false);
                }
            });
        } else
        {
            // This call happens on the caller's thread before uploadWorkOrderPic returns, unlike
            // the other outcomes, which arrive later through the enqueued callback.
            uploadFileListener.onResult(false); // 文件不存在
        }
    }

    /**
     * A single boolean is the whole outcome; no error code or message is passed.
     */
    public interface UploadFileListener
    {

        void onResult(boolean result);
    }

    // 获取省列表
    public static void getProvinceList(final GetProvinceListener listener)
    {

        // Same pattern as the list fetches above, using the shop requester with no arguments.
        RequestServerCreator.getInstance().getShopRequester().getProvinceList().enqueue(new Callback<Response_ProvinceList>()
        {
            @Override
            public void onResponse(Call<Response_ProvinceList> call, Response<Response_ProvinceList> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<ProvinceInfo> provinceInfoList = response.body().getData();
                    listener.onResult(provinceInfoList);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_ProvinceList> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }

    public interface GetProvinceListener
    {
        void onError(int errCode);

        void onResult(List<ProvinceInfo> proviceList);
    }

    // 获取市列表
    public static void getCityList(String provinceId, final GetProvinceListener listener)
    {

        // Cities come back in a Response_ProvinceList and are delivered as ProvinceInfo items
        // through GetProvinceListener, so one listener type serves both levels.
        RequestServerCreator.getInstance().getShopRequester().getCityList(provinceId).enqueue(new Callback<Response_ProvinceList>()
        {
            @Override
            public void onResponse(Call<Response_ProvinceList> call, Response<Response_ProvinceList> response)
            {
                if (null != response && response.isSuccessful())
                {
                    List<ProvinceInfo> provinceInfoList = response.body().getData();
                    listener.onResult(provinceInfoList);
                } else
                {
                    listener.onError(0);
                }
            }

            @Override
            public void onFailure(Call<Response_ProvinceList> call, Throwable t)
            {
                listener.onError(0);
            }
        });
    }


    // 获取验证码
    public static void getValidateCode(String phoneNum, int sign, final GetValidateCodeListener listener)
    {
        // sign is passed to the server unchanged. Code 1 carries the server's message; code 0
        // carries the fixed text "NoNetWork", both for a non-2xx status and for a transport
        // failure.
        RequestServerCreator.getInstance().getShopRequester().getValidateCode(phoneNum, sign).enqueue(new Callback<Response_Base_NoData>()
        {
            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response)
            {
                if (null != response && response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        listener.onResult();
                    } else
                    {
                        listener.onError(1, response.body().getMessage());
                    }
                } else
                {
                    listener.onError(0, "NoNetWork");
                }
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t)
            {
                listener.onError(0, "NoNetWork");
            }
        });
    }

    /**
     * onResult takes no arguments; success means only that the reply's body flag was true.
     */
    public interface GetValidateCodeListener
    {
        void onError(int errCode, String msg);

        void onResult();
    }

    // 验证码验证
    public static void verifyValidateCode(String phoneNum, final String validateCode, final VerifyValidateCodeListener listener)
    {
        // Same shape as getValidateCode: onResult when the body is marked successful, onError(1,
        // server message) on a refusal, and onError(0, "NoNetWork") otherwise.
        RequestServerCreator.getInstance().getShopRequester().verifyValidateCode(phoneNum, validateCode).enqueue(new Callback<Response_Base_NoData>()
        {
            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response)
            {
                if (null != response && response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        listener.onResult();
                    } else
                    {
                        listener.onError(1, response.body().getMessage());
                    }
                } else
                {
                    listener.onError(0, "NoNetWork");
                }
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t)
            {
                listener.onError(0, "NoNetWork");
            }
        });
    }

    /**
     * Has the same method signatures as GetValidateCodeListener, so a class implementing both has
     * one onError and one onResult serving both requests.
     */
    public interface VerifyValidateCodeListener
    {
        void onError(int errCode, String msg);

        void onResult();
    }

}
