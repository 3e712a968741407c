package com.brinezo.propretymanager.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.android.async.TaskExecutor;
import com.brinezo.propretymanager.Demo.ZeroActivity;
import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.activity.bbs.Activity_BBS_Page;
import com.brinezo.propretymanager.activity.manager.Activity_Complaint;
import com.brinezo.propretymanager.activity.manager.Activity_Notification;
import com.brinezo.propretymanager.activity.manager.Activity_PayForProperty_ChooseAddress;
import com.brinezo.propretymanager.activity.manager.Activity_Repairs;
import com.brinezo.propretymanager.activity.manager.Activity_Service_Record;
import com.brinezo.propretymanager.activity.partybuilding.Activity_PartyBuilding;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.adapter.Adapter_Banner;
import com.brinezo.propretymanager.adapter.Adapter_ChooseCompany;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.Advertisement;
import com.brinezo.propretymanager.bean.BannerInfo;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.bean.event.TabChange;
import com.brinezo.propretymanager.bean.response.Response_Base_NoData;
import com.brinezo.propretymanager.bean.response.Response_GetNoticeNum;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.CircleIndicator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.DisplayUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主页 “管家”界面
 */

public class Fragment_Manager extends Fragment {
    /**
     * Hosting activity, cast in onCreate; every click handler and request reads the application
     * state through it, so the fragment must only be attached to Activity_Main or the cast fails.
     */
    private Activity_Main context;
    private View view_fragment;
    private LayoutInflater inflater;

    private Adapter_ChooseCompany adapter_chooseCompany;
    private Timer timer_autoScroll;
    private Adapter_Banner adapter_banner;
    private List<BannerInfo> list_bannerData;
    private BottomSheetDialog dialog_chooseCompany;
    private String address;
    private String name;

    @Bind(R.id.viewPager_fragment_manager_banner)
    ViewPager viewPager_banner;
    @Bind(R.id.indicator_fragment_manager_bannerIndicator)
    CircleIndicator indicator_banner;

    @Bind(R.id.textView_fragment_manager_chosenCompany)
    TextView textView_chosenCompany;

    @Bind(R.id.simpleDraweeView_fragment_mamager_ads1)
    SimpleDraweeView imageView_ads1;
    @Bind(R.id.simpleDraweeView_fragment_mamager_ads2)
    SimpleDraweeView imageView_ads2;
    @Bind(R.id.simpleDraweeView_fragment_mamager_ads3)
    SimpleDraweeView imageView_ads3;
    @Bind(R.id.simpleDraweeView_fragment_mamager_ads4)
    SimpleDraweeView imageView_ads4;
    @Bind(R.id.view_fragment_manager_notification)
    View badgeSpace_notification;
    @Bind(R.id.view_fragment_manager_serviceRecord)
    View badgeSpace_serviceRecord;

    /**
     * Drives banner auto-scroll on the main thread; the timer thread only posts message 0 here
     * because it must not touch the ViewPager directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Advance one page, wrapping to the first after the last; with 3 banners the
                    // order is 0,1,2,0. Assumes adapter_banner is set, which holds because the
                    // timer starts only after the adapter exists.
                    if (viewPager_banner.getCurrentItem() < adapter_banner.getCount() - 1) {
                        viewPager_banner.setCurrentItem(viewPager_banner.getCurrentItem() + 1);
                    } else {
                        viewPager_banner.setCurrentItem(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Badge badge_notification;
    private Badge badge_serviceRecord;

    public Fragment_Manager() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here rather than in onCreateView so that click handlers and callbacks share one
        // reference for the fragment's lifetime.
        context = (Activity_Main) getActivity();
        // Registered so onEventMainThread receives TabChange events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_manager, container, false);
        // Binding, layout sizing and the three requests share one guard; an exception is logged
        // and the inflated view is still returned so the screen is not left blank.
        try {
            ButterKnife.bind(this, view_fragment);
            // Must run after ButterKnife.bind because it reads the layout params of bound views.
            initControls();
            sendRequest_getAdsInfo();
            sendRequest_getBannerInfo();
            sendRequest_getNoticeNum();
        } catch (Exception e) {
            e.printStackTrace();
            return view_fragment;
        }
        return view_fragment;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (timer_autoScroll != null)
            timer_autoScroll.cancel();
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * 点击公司栏
     *
     * @param view 公司栏
     */
    @OnClick(R.id.linearLayout_fragment_manager_chooseCompany)
    void onLayout_chooseCompanyClicked(View view) {
        // Each handler ignores taps while the activity reports a request in flight and also drops
        // rapid double taps, on top of the binder's own debouncing.
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        showBottomSheets_chooseCompany();
    }

    /**
     * 点击生活服务--通知
     *
     * @param view 生活服务--通知
     */
    @OnClick(R.id.linearLayout_fragment_manager_notification)
    void onLayout_notificationClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_Notification.class);
        // Clears the notification unread count ("0") on the server while the screen opens; the
        // badge is hidden whether or not the request succeeds.
        sendRequest_clearNoticeNum("0");
    }

    /**
     * 点击生活服务--反映意见
     */
    @OnClick(R.id.linearLayout_fragment_manager_complaint)
    void onLayout_complaintClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_Complaint.class);
    }

    /**
     * 点击生活服务--我要报修
     */
    @OnClick(R.id.linearLayout_fragment_manager_repairs)
    void onLayout_repairsClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_Repairs.class);
    }

    /**
     * 点击生活服务--服务记录
     */
    @OnClick(R.id.linearLayout_fragment_manager_serviceRecord)
    void onLayout_serviceRecordClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_Service_Record.class);
        // Same as the notification entry but for type "3", the service-record badge.
        sendRequest_clearNoticeNum("3");
    }

    /**
     * 点击EWM，携带用户名和公司ID打开 ZeroActivity
     */
    @OnClick(R.id.linearLayout_fragment_manager_EWM)
    void onLayout_EWMClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        Intent intent = new Intent(context, ZeroActivity.class);
        // Stored in the field as well as passed along; throws if no user or no chosen company is
        // set.
        name = context.getApplicationMine().getCurrentUser().getUserName();
        String companyId = context.getApplicationMine().getChosenCompany().getCompanyId();
        intent.putExtra("name", name);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    /**
     * 点击党建
     *
     * @param view 党建
     */
    @OnClick(R.id.linearLayout_fragment_manager_partyBuilding)
    void onLayout_partyBuildingClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_PartyBuilding.class);
    }

    /**
     * 点击 millink 入口
     */
    @OnClick(R.id.linearLayout_fragment_manager_millinger)
    void onLayout_millingerClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // 跳转到 millink app，未安装时打开下载页
        try {
            // getLaunchIntentForPackage returns null when the app is absent and
            // startActivity(null) throws, so the catch branch opens the download page in that
            // case.
            startActivity(context.getPackageManager().getLaunchIntentForPackage("com.millink.ismartandroid2"));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fir.im/millink?tdsourcetag=s_pcqq_aiomsg")));
        }
    }

    /**
     * 点击art-智能家居
     */
    @OnClick(R.id.linearLayout_fragment_manager_house)
    void onLayout_houseClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // 跳转到智能家居app，未安装时下载安装包
        try {
            // Same fallback pattern: a missing package makes the launch throw and the APK link is
            // opened instead.
            startActivity(context.getPackageManager().getLaunchIntentForPackage("com.pointercn.smarthouse"));
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.zzwtec.com/DoorbellPhone.apk"));
            startActivity(intent);
        }
    }

    /**
     * 查询绑定的房屋信息，然后打开 ZeroActivity
     */
    private void sendRequest_getRoomInfo() {
        if (!NetworkUtils.isConnected(getActivity())) {
            CommonMethod.showSnackBar_noNetWork(((AppCompatActivity) getActivity()), R.id.coordinatorLayout_myHouse);
            return;
        }
        // Room names are joined as "a;b;" into addressAll, but only the last name is left in
        // address; the result is not passed to ZeroActivity.
        CommonRequest.getBindRoomInfo(context.getApplicationMine().getChosenCompany().getCompanyId(), context.getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
            @Override
            public void onError(int statusCode) {
                // On error only the address text is set; ZeroActivity is not opened.
                address = "未绑定房屋";
            }

            @Override
            public void onResult(List<RoomInfo> list_data) {
                String addressAll = "";
                for (int i = 0; i < list_data.size(); i++) {
                    address = list_data.get(i).getRoomName().toString() + ";";
                    addressAll = addressAll + address;
                }
                Intent intent = new Intent(context, ZeroActivity.class);
                name = context.getApplicationMine().getCurrentUser().getUserName();
                String companyId = context.getApplicationMine().getChosenCompany().getCompanyId();

                intent.putExtra("name", name);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
            }
        });
    }

    /**
     * 点击生活服务--物业缴费
     */
    @OnClick(R.id.linearLayout_fragment_manager_payForProperty)
    void onLayout_payForPropertyClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_PayForProperty_ChooseAddress.class);
    }

    /**
     * 点击生活服务--信息论坛
     */
    @OnClick(R.id.linearLayout_fragment_manager_bbs)
    void onLayout_BBSClicked(View view) {
        if (context.isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivity(context, Activity_BBS_Page.class);
    }

    /**
     * 根据屏幕尺寸适配相关控件
     */
    private void initControls() {
        Point screenMetrics = DisplayUtils.getScreenMetrics(context);
        int screenWidth = screenMetrics.x;

        // viewPager_banner
        int bannerHeight = screenWidth / 7 * 4;
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) viewPager_banner.getLayoutParams();
        bannerLayoutParams.width = screenWidth;
        bannerLayoutParams.height = bannerHeight;
        viewPager_banner.setLayoutParams(bannerLayoutParams);
        viewPager_banner.setPageMargin(20);

        // textView_chosenCompany
        if (context.getApplicationMine().getChosenCompany() != null && !CheckEmptyUtils.isEmpty(context.getApplicationMine().getChosenCompany().getCompanyName())) {
            textView_chosenCompany.setText(context.getApplicationMine().getChosenCompany().getCompanyName());
        }

        // imageViews
        int imageHeight = 5 * (screenWidth / 9);
        imageHeight = imageHeight * 323 / 600;
        int imageWidth = imageHeight * 294 / 323; // 图片大小为 294:323
        RelativeLayout.LayoutParams param_imageView3 = (RelativeLayout.LayoutParams) imageView_ads3.getLayoutParams();
        param_imageView3.width = imageWidth;
        param_imageView3.height = imageHeight;
        imageView_ads3.setLayoutParams(param_imageView3);
        RelativeLayout.LayoutParams param_imageView4 = (RelativeLayout.LayoutParams) imageView_ads4.getLayoutParams();
        param_imageView4.width = imageWidth;
        param_imageView4.height = imageHeight;
        imageView_ads4.setLayoutParams(param_imageView4);
    }

    /**
     * 网络请求
     * 请求Banner的图片
     */
    private void sendRequest_getBannerInfo() {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        // Throws if no company is chosen; the call is not guarded the way initControls guards the
        // name.
        CommonRequest.getBanner_wy(context.getApplicationMine().getChosenCompany().getCompanyId(), new CommonRequest.GetBannerInfoListener() {
            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onResult(List<BannerInfo> list_data) {
                // A null list keeps the current banners; an empty list clears them.
                if (list_data != null) {
                    initBanner(list_data);
                }
            }
        });
    }

    /**
     * 初始化Banner
     *
     * @param list_data Banner数据
     */
    private void initBanner(List<BannerInfo> list_data) {
        // The same list instance is kept so the click listener and adapter keep seeing current
        // data after a refresh.
        if (list_bannerData != null)
            list_bannerData.clear();
        else
            list_bannerData = new ArrayList<>();
        list_bannerData.addAll(list_data);

        if (adapter_banner == null) {
            adapter_banner = new Adapter_Banner(context, 1, list_bannerData);
            adapter_banner.setItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (CommonMethod.isFastDoubleClick())
                        return;
                    // Banners without a link are not clickable.
                    if (CheckEmptyUtils.isEmpty(list_bannerData.get(position).getLink()))
                        return;
                    IntentUtil.toWebExplorer(context, list_bannerData.get(position).getLink());
                }
            });
            viewPager_banner.setAdapter(adapter_banner);
            indicator_banner.setViewPager(viewPager_banner);
        } else {
            adapter_banner.resetDataAndNotify(list_bannerData);
        }

        // The previous timer is cancelled before a new one starts, so repeated refreshes never
        // stack timers; the first page turn comes 5 s after start, then every 5 s.
        if (timer_autoScroll != null)
            timer_autoScroll.cancel();
        timer_autoScroll = TaskExecutor.startTimerTask(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 5000, 5000);
    }

    /**
     * 网络请求
     * 请求广告信息
     */
    private void sendRequest_getAdsInfo() {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        // "2" is the ad category requested for this screen; an empty result leaves the ad slots
        // untouched.
        CommonRequest.getAdsInfo("2", new CommonRequest.GetADSInfoListener() {
            @Override
            public void onError(int statusCode) {
            }

            @Override
            public void onResult(List<Advertisement> list_data) {
                if (!CheckEmptyUtils.isEmpty(list_data)) {
                    initAds(list_data);
                }
            }
        });
    }

    /**
     * 初始化广告信息
     *
     * @param list_data 广告信息
     */
    private void initAds(final List<Advertisement> list_data) {
        for (int i = 0; i < list_data.size(); i++) {
            SimpleDraweeView imageView = null;
            final Advertisement currentAd = list_data.get(i);
            // Ads are placed by their orderNum string, not list position; a duplicate orderNum
            // lets the later ad overwrite the earlier one in the same slot.
            if ("1".equals(list_data.get(i).getOrderNum())) {
                imageView = imageView_ads1;
            } else if ("2".equals(currentAd.getOrderNum())) {
                imageView = imageView_ads2;
            } else if ("3".equals(currentAd.getOrderNum())) {
                imageView = imageView_ads3;
            } else if ("4".equals(currentAd.getOrderNum())) {
                imageView = imageView_ads4;
            }
            // 只有排序号 1~4 的广告有对应的位置
            if (imageView == null)
                continue;
            // getPicture is appended to the host prefix, so it is expected to start with a path.
            imageView.setImageURI(Uri.parse("http://203.0.113.10/jshop" + currentAd.getPicture()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1为商品
                    if ("1".equals(currentAd.getType())) {
                        IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("goods_id", currentAd.getProductid());
                            }
                        });
                    } else {
                        IntentUtil.toWebExplorer(context, currentAd.getLink());
                    }
                }
            });
        }
    }

    /**
     * 显示底部弹框以 选择公司
     */
    private void showBottomSheets_chooseCompany() {
        // With one or no bound company there is nothing to choose, so no sheet is shown.
        if (context.getApplicationMine().getList_boundCompany().size() <= 1)
            return;
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_content_bottom_sheet_choose, null);
        TextView title = (TextView) view.findViewById(R.id.textView_content_bottomSheet_title);
        title.setText(getResources().getString(R.string.chooseCompany));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setAdapter_forChooseCompany(recyclerView);

        // A new dialog is built on every open; the adapter is reused, so the field always refers
        // to the dialog currently shown.
        dialog_chooseCompany = new BottomSheetDialog(context);
        dialog_chooseCompany.setContentView(view);
        dialog_chooseCompany.show();
    }

    /**
     * 设置公司适配器
     *
     * @param recyclerView 公司列表
     */
    private void setAdapter_forChooseCompany(RecyclerView recyclerView) {
        // The adapter holds the application's bound-company list, so it reflects that list as it
        // was when first created.
        if (adapter_chooseCompany == null) {
            adapter_chooseCompany = new Adapter_ChooseCompany(context, context.getApplicationMine().getList_boundCompany());
            adapter_chooseCompany.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Changing company updates only the label; banners, ads and badges are not
                    // reloaded here.
                    context.getApplicationMine().setChosenCompany(context.getApplicationMine().getList_boundCompany().get(position));
                    textView_chosenCompany.setText(context.getApplicationMine().getChosenCompany().getCompanyName());
                    dialog_chooseCompany.dismiss();
                }
            });
        }
        recyclerView.setAdapter(adapter_chooseCompany);
    }

    // 判断是否正在获取 通知数量
    private boolean isGettingNoticeNum = false;

    /**
     * 网络请求相关
     * 获取通知数量
     */
    private void sendRequest_getNoticeNum() {
        // Prevents overlapping requests; the flag is reset in both callbacks so a failure never
        // blocks later refreshes.
        if (isGettingNoticeNum)
            return;
        if (context.getApplicationMine().getCurrentUser() == null)
            return;
        if (!NetworkUtils.isConnected(context))
            return;
        isGettingNoticeNum = true;

        Call<Response_GetNoticeNum> call = RequestServerCreator.getInstance().getServerRequester()
                .getNoticeNum(context.getApplicationMine().getCurrentUser().getMobilePhone(), context.getApplicationMine().getChosenCompany().getCompanyId());
        call.enqueue(new retrofit2.Callback<Response_GetNoticeNum>() {
            @Override
            public void onResponse(Call<Response_GetNoticeNum> call, Response<Response_GetNoticeNum> response) {
                isGettingNoticeNum = false;
                // Any unsuccessful or empty response leaves the badges unchanged.
                if (response == null || !response.isSuccessful() || response.body() == null || !response.body().isSuccess())
                    return;
                // t--通知 f--服务
                setupNoticeNum_notice(response.body().getData().getT());
                setupNoticeNum_service(response.body().getData().getF());
            }

            @Override
            public void onFailure(Call<Response_GetNoticeNum> call, Throwable t) {
                isGettingNoticeNum = false;
            }
        });
    }

    /**
     * 设置 通知 未读数量
     *
     * @param count 未读数量
     */
    private void setupNoticeNum_notice(int count) {
        if (count > 0) {
            // Counts above 99 show as "99+"; zero or negative hides an existing badge, and does
            // nothing if no badge was created yet.
            String countString = count > 99 ? "99+" : "" + count;
            if (badge_notification == null) {
                // The badge is created once on first non-zero count and reused afterwards.
                badge_notification = new QBadgeView(context).bindTarget(badgeSpace_notification)
                        .setBadgeGravity(Gravity.END | Gravity.TOP);
            }
            badge_notification.setBadgeText(countString);
        } else {
            if (badge_notification == null)
                return;
            badge_notification.hide(false);
        }
    }

    /**
     * 设置 服务 未读数量
     *
     * @param count 未读数量
     */
    private void setupNoticeNum_service(int count) {
        if (count > 0) {
            String countString = count > 99 ? "99+" : "" + count;
            if (badge_serviceRecord == null) {
                badge_serviceRecord = new QBadgeView(context).bindTarget(badgeSpace_serviceRecord)
                        .setBadgeGravity(Gravity.END | Gravity.TOP);
            }
            badge_serviceRecord.setBadgeText(countString);
        } else {
            if (badge_serviceRecord == null)
                return;
            badge_serviceRecord.hide(false);
        }
    }

    /**
     * 网络请求
     * 清空指定通知列表数量
     *
     * @param type 类型  0--通知  3--服务
     */
    private void sendRequest_clearNoticeNum(final String type) {
        // Skipped while a count request is running so a stale count cannot re-show the badge after
        // clearing; the tap still opens the screen.
        if (isGettingNoticeNum)
            return;
        if (context.getApplicationMine().getCurrentUser() == null)
            return;
        if (!NetworkUtils.isConnected(context))
            return;
        Call<Response_Base_NoData> call = RequestServerCreator.getInstance().getServerRequester()
                .clearNoticeNum(context.getApplicationMine().getCurrentUser().getMobilePhone(), context.getApplicationMine().getChosenCompany().getCompanyId(), type, "0");
        call.enqueue(new retrofit2.Callback<Response_Base_NoData>() {
            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {
                // The badge is hidden locally on both success and failure, so the UI never waits
                // for the server.
                if ("0".equals(type)) {
                    setupNoticeNum_notice(0);
                } else if ("3".equals(type)) {
                    setupNoticeNum_service(0);
                }
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t) {
                if ("0".equals(type)) {
                    setupNoticeNum_notice(0);
                } else if ("3".equals(type)) {
                    setupNoticeNum_service(0);
                }
            }
        });
    }

    /**
     * 监听tab变化
     */
    public void onEventMainThread(TabChange event) {
        if (event == null)
            return;
        // Tab 0 refreshes the unread counts when the user returns to it; other tabs are ignored.
        if (event.getPosition() == 0) {
            sendRequest_getNoticeNum();
        }
    }
}
