/*
 * Builds the shop home screen inside Activity_Main. Creating the view starts a chain of requests,
 * each launched from the success callback of the one before: companies and communities, then
 * banners, then catalog categories, then ads. One progress bar is shown at the start and hidden on
 * any error or when the ad result arrives. The chosen company and community are stored in app-wide
 * state via getApplicationMine and read back for the community label. A background timer drives
 * the banner's auto-scroll through a main-thread Handler. Two bottom-sheet dialogs let the user
 * change company, then community.
 */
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
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brinezo.propretymanager.activity.Activity_Login;
import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.activity.shop.Activity_Classify;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsList;
import com.brinezo.propretymanager.activity.shop.Activity_ShopCart;
import com.brinezo.propretymanager.adapter.Adapter_Banner;
import com.brinezo.propretymanager.adapter.Adapter_ChooseCommunity;
import com.brinezo.propretymanager.adapter.Adapter_ChooseCompany_AddHouse;
import com.brinezo.propretymanager.adapter.Adapter_ShopCategory;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.Advertisement;
import com.brinezo.propretymanager.bean.AllCompanyInfo;
import com.brinezo.propretymanager.bean.BannerInfo;
import com.brinezo.propretymanager.bean.CommunityInfo;
import com.brinezo.propretymanager.bean.ShopCategory;
import com.brinezo.propretymanager.bean.response.Response_Catalog;
import com.brinezo.propretymanager.bean.response.Response_GetCompanyAndCommunity;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.CircleIndicator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.DisplayUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Shop extends Fragment {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it.
     */
    private View view_fragment;
    /**
     * Set once in onCreate by casting getActivity(), so the fragment can only be hosted by
     * Activity_Main. Progress bar, connection state and shared app state are all reached through
     * it.
     */
    private Activity_Main context;

    /* ******************************* 控件 ******************************** */
    @Bind(R.id.textView_fragment_shop_communityName)    TextView textView_communityName;
    // 广告轮播图
    @Bind(R.id.viewPager_fragment_shop_banner) ViewPager viewPager_banner;
    /**
     * Linked to viewPager_banner in initBanner, but only when the banner adapter is first created.
     */
    @Bind(R.id.indicator_fragment_shop_bannerIndicator)
    CircleIndicator indicator_banner;
    @Bind(R.id.recyclerView_fragment_shop_category) RecyclerView recyclerView_category;
    @Bind(R.id.simpleDraweeView_fragment_shop_ads1)
    SimpleDraweeView imageView_ads1;
    @Bind(R.id.simpleDraweeView_fragment_shop_ads2)
    SimpleDraweeView imageView_ads2;
    @Bind(R.id.simpleDraweeView_fragment_shop_ads3)
    SimpleDraweeView imageView_ads3;
    @Bind(R.id.simpleDraweeView_fragment_shop_ads4)
    SimpleDraweeView imageView_ads4;

    /* ************************** Dialog ******************************* */
    private BottomSheetDialog dialog_chooseCompany;
    /**
     * Unlike dialog_chooseCompany, which is built once and reused, this dialog is created anew
     * each time the community picker is shown.
     */
    private BottomSheetDialog dialog_chooseCommunity;
    private Adapter_ChooseCompany_AddHouse adapter_chooseCompany;
    private Adapter_ChooseCommunity adapter_chooseCommunity;

    /* ************************ Layout ****************************** */
    private Adapter_Banner adapter_banner;
    /**
     * Created lazily from context for the bottom sheets; it is separate from the inflater
     * parameter that onCreateView receives.
     */
    private LayoutInflater inflater;
    private Adapter_ShopCategory adapter_category;

    /* ****************************** 数据 ******************************** */
    private List<AllCompanyInfo> list_company;
    /**
     * Points at the community list of the currently chosen company; it is reassigned whenever a
     * company with communities is chosen.
     */
    private List<CommunityInfo> list_community;
    /**
     * Owned by the fragment and refilled in place by initBanner, so the banner adapter and its
     * click listener keep reading the same list object.
     */
    private List<BannerInfo> list_bannerData;
    private List<ShopCategory> list_category;
    /**
     * At most one timer is live: initBanner cancels the previous one before starting a new one,
     * and onDestroyView cancels and clears it.
     */
    private Timer timer_autoScroll;

    /**
     * Opened in the web explorer by the category click handler when the category name matches its
     * fixed label, instead of opening a category screen.
     */
    private String linkMFFB = "http://wx.portal.example/app/index.php?i=3&c=entry&cate_id=4&do=category&m=tim_cityinfo";
    private String linkSQXX = "http://wx.portal.example/app/index.php?i=3&c=entry&eid=1864";

    /**
     * Created on the thread that builds the fragment, so handleMessage runs there even though the
     * timer posts from its own thread. Message 0 moves the pager one page forward. With three
     * pages it goes 0 → 1 → 2 → 0.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                // getCount()-1 is the last index; on the last page the pager wraps back to the
                // first instead of moving past the end.
                if(viewPager_banner.getCurrentItem() < (adapter_banner.getCount()-1))
                    viewPager_banner.setCurrentItem(viewPager_banner.getCurrentItem()+1);
                else
                    viewPager_banner.setCurrentItem(0);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Activity_Main) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view_fragment = inflater.inflate(R.layout.fragment_shop, container, false);
        try {
            // Binding must happen before the request chain starts, because its callbacks write
            // into the bound views. An exception in either step is printed and the host activity
            // is finished.
            ButterKnife.bind(this, view_fragment);
            // 请求小区数据
            sendRequest_getCompanyAndCommunityInfo();
        } catch (Exception e) {
            e.printStackTrace();
            context.finish();
        }
        return view_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops new ticks. removeMessages(0) then drops ticks already queued,
        // so the handler does not touch a pager whose view has been destroyed.
        if(timer_autoScroll != null){
            timer_autoScroll.cancel();
            timer_autoScroll = null;
        }
        handler.removeMessages(0);
    }

    @OnClick(R.id.linearLayout_fragment_shop_community)
    void onLayout_chooseCommunityClicked(View view){
        // Taps are ignored while context.isConnecting() is true. isFastDoubleClick then filters
        // out a repeated tap before the company picker opens.
        if(context.isConnecting())
            return;
        if(CommonMethod.isFastDoubleClick())
            return;
        // 选择公司
        showBottomSheet_chooseCompany();
    }

    @OnClick({R.id.imageView_fragment_shop_search,R.id.textView_fragment_shop_search})
    void onSearchClicked(View view){
        if(context.isConnecting())
            return;
        // Search has no isFastDoubleClick check; only the debouncing listener from the binder and
        // the isConnecting guard apply.
        IntentUtil.startActivity(context,Activity_GoodsList.class);
    }

    @OnClick(R.id.imageView_fragment_shop_cart)
    void onImageView_doCartClicked(View view){
        if(context.isConnecting())
            return;
        if(CommonMethod.isFastDoubleClick())
            return;
        // The cart needs a current user. Without one, a snackbar with a login action is shown and
        // the cart screen is not opened.
        if(context.getApplicationMine().getCurrentUser() == null){
            // 没登录
            showNoLogin();
            return;
        }
        IntentUtil.startActivity(context, Activity_ShopCart.class);
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<BannerInfo> list_bannerData){
        // 设置广告容器宽高比值 7:4
        Point point = DisplayUtils.getScreenMetrics(context);
        // The banner height is derived from the screen width at a 7:4 ratio using integer division
        // before the multiply. A width of 1080 gives 1080/7 = 154, then 154*4 = 616.
        int width = point.x;
        int height = (width/7)*4;
        // The cast assumes the pager's parent is a RelativeLayout; the width and height are
        // applied by passing the params back to setLayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager_banner.getLayoutParams();
        params.width = width;
        params.height = height;
        viewPager_banner.setLayoutParams(params);
        // 页面间隔
        viewPager_banner.setPageMargin(20);
        // 小区名显示
        if(context.getApplicationMine().getChosenCommunityForShop() != null && !CheckEmptyUtils.isEmpty(context.getApplicationMine().getChosenCommunityForShop().getCommunityName())){
            // The label is updated only when a chosen community with a non-empty name exists;
            // otherwise it keeps its previous text.
            textView_communityName.setText(context.getApplicationMine().getChosenCommunityForShop().getCommunityName());
        }
        // The field list is cleared and refilled rather than replaced, so the adapter created on
        // the first call keeps a reference to the live data.
        if(this.list_bannerData != null){
            this.list_bannerData.clear();
        }else{
            this.list_bannerData = new ArrayList<>();
        }
        this.list_bannerData.addAll(list_bannerData);
        // The first call creates the adapter and wires the indicator. Later calls only pass the
        // refilled list to resetDataAndNotify, so the indicator is not linked twice.
        if(adapter_banner == null){
            adapter_banner = new Adapter_Banner(context,0,this.list_bannerData);
            adapter_banner.setItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(CommonMethod.isFastDoubleClick())
                        return;
                    // The listener reads the field list at click time, so it sees the latest
                    // banners. A banner with an empty link does nothing.
                    if(CheckEmptyUtils.isEmpty(Fragment_Shop.this.list_bannerData.get(position).getLink()))
                        return;
                    IntentUtil.toWebExplorer(context,Fragment_Shop.this.list_bannerData.get(position).getLink());
                }
            });
            viewPager_banner.setAdapter(adapter_banner);
            indicator_banner.setViewPager(viewPager_banner);
        }else{
            adapter_banner.resetDataAndNotify(this.list_bannerData);
        }
        // 定时轮播
        if(timer_autoScroll != null)
            timer_autoScroll.cancel();
        // The previous timer was cancelled just above, so repeated calls do not stack timers. The
        // runnable only posts message 0; the page change itself happens in the handler.
        timer_autoScroll = TaskExecutor.startTimerTask(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        },5000,5000);

    }

    /**
     * 初始化分类
     */
    private void initCategoryInfoRecyclerView(){
        // Four columns: ten categories, for example, fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context,4, GridLayoutManager.VERTICAL,false);
        recyclerView_category.setLayoutManager(layoutManager);
        recyclerView_category.setHasFixedSize(true);
        recyclerView_category.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is built on each call over the list_category just received from the
        // catalog request.
        adapter_category = new Adapter_ShopCategory(context,list_category);
        adapter_category.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if(context.getApplicationMine().getChosenCompanyForShop() == null)
                    CommonMethod.showSnackBar(context,R.id.coordinatorLayout_fragment_shop,R.string.pleaseChooseCommunity,Snackbar.LENGTH_SHORT);
                // Two fixed category names open web pages. Every other category is routed by
                // getType: "s" opens Activity_Classify with the id as "pid", and "p" opens
                // Activity_GoodsList with the id as "gc_id". Any other type leads nowhere.
                if(list_category.get(position).getName().equals("免费发布")){
                    IntentUtil.toWebExplorer(context,linkMFFB);
                }else if(list_category.get(position).getName().equals("社区信息")){
                    IntentUtil.toWebExplorer(context,linkSQXX);
                }else{
                    // 到类别详情界面
                    if(list_category.get(position).getType().equals("s")){
                        // 是父类别
                        IntentUtil.startActivityWithOperation(context, Activity_Classify.class,
                                new IntentUtil.IntentOperation() {
                                    @Override
                                    public void operate(Intent intent) {
                                        // position is final so these inner classes can read it;
                                        // the id is looked up when the intent is built.
                                        intent.putExtra("pid",list_category.get(position).getId());
                                    }
                                });
                    }else if(list_category.get(position).getType().equals("p")){
                        // 是子类别
                        IntentUtil.startActivityWithOperation(context, Activity_GoodsList.class,
                                new IntentUtil.IntentOperation() {
                                    @Override
                                    public void operate(Intent intent) {
                                        intent.putExtra("gc_id",list_category.get(position).getId());
                                    }
                                });
                    }
                }
            }
        });
        recyclerView_category.setAdapter(adapter_category);
    }

    /**
     * 初始化广告
     */
    private void initAds(List<Advertisement> list_ads){
        // Each ad goes into the slot matching its getOrderNum, "1" to "4"; other values are
        // skipped. If two ads share a number, the later one overwrites the earlier one's image and
        // click listener in that slot.
        for(int i=0;i<list_ads.size();i++){
            SimpleDraweeView currentImageView = null;
            final Advertisement currentAd = list_ads.get(i);
            // Calling equals on the literal keeps a null order number from throwing; such an ad
            // simply matches no slot.
            if("1".equals(list_ads.get(i).getOrderNum()))
                currentImageView = imageView_ads1;
            else if("2".equals(currentAd.getOrderNum()))
                currentImageView = imageView_ads2;
            else if("3".equals(currentAd.getOrderNum()))
                currentImageView = imageView_ads3;
            else if("4".equals(currentAd.getOrderNum()))
                currentImageView = imageView_ads4;
            // 没有对应位置的广告跳过
            if(currentImageView == null)
                continue;
            // The ad's picture path is appended to a fixed base address to form the image URI that
            // SimpleDraweeView loads.
            currentImageView.setImageURI(
                    Uri.parse("http://203.0.113.10/jshop"+currentAd.getPicture())
            );
            // currentAd is final and declared per iteration, so each slot's listener keeps its own
            // ad. Type "1" opens Activity_GoodsInfo with "goods_id"; any other type opens the ad's
            // link in the web explorer.
            currentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果是商品广告，跳转到商品详情页面；非商品广告，跳转链接地址
                    if("1".equals(currentAd.getType())){
                        IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("goods_id",currentAd.getProductid());
                            }
                        });
                    }else{
                        IntentUtil.toWebExplorer(context,currentAd.getLink());
                    }
                }
            });
        }
    }

    /* ************************ HTTP 相关请求方法 ****************************** */

    /**
     * 获取小区信息
     */
    private void sendRequest_getCompanyAndCommunityInfo(){
        // Starts the request chain. Without an available network the progress bar is hidden and a
        // no-network snackbar is shown, with no retry action.
        if(!NetworkUtils.isAvailable(context)) {
            context.hideProgressBar();
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_shop);
            return;
        }
        // The bar shown here stays up through the banner and category steps until the ad result or
        // an error hides it.
        context.showProgressBar(getResources().getString(R.string.gettingShopInfo));
        Call<Response_GetCompanyAndCommunity> call =
                RequestServerCreator.getInstance().getServerRequester().getCompanyAndCommunityInfo();
        call.enqueue(new Callback<Response_GetCompanyAndCommunity>() {
            @Override
            public void onResponse(Call<Response_GetCompanyAndCommunity> call, Response<Response_GetCompanyAndCommunity> response) {
                // A null response, a non-success HTTP status, a false isSuccess or empty data all
                // count as failure. The snackbar's retry action reruns only this request.
                if(response == null || !response.isSuccessful() || !response.body().isSuccess() || CheckEmptyUtils.isEmpty(response.body().getData())) {
                    context.hideProgressBar();
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getCompanyAndCommunityInfo();
                        }
                    });
                    return;
                }
                // 获取到小区数据
                list_company = response.body().getData();
                // 获取第一个
                context.getApplicationMine().setChosenCompanyForShop(list_company.get(0));
                // 找到有小区的结点

                if(!CheckEmptyUtils.isEmpty(list_company)){
                    // The first company that has communities replaces the default of
                    // list_company.get(0). If companies A (none), B (two) and C (one) arrive, B is
                    // chosen. If none has communities, the first company stays chosen.
                    for(AllCompanyInfo companyInfo:list_company){
                        if(!CheckEmptyUtils.isEmpty(companyInfo.getCommunityList())){
                            context.getApplicationMine().setChosenCompanyForShop(companyInfo);
                            break;
                        }
                    }
                }
                // The chosen community is set to the first community of the chosen company only
                // when that list is non-empty; otherwise any community chosen earlier stays in app
                // state.
                if(!CheckEmptyUtils.isEmpty(context.getApplicationMine().getChosenCompanyForShop().getCommunityList())) {
                    list_community = context.getApplicationMine().getChosenCompanyForShop().getCommunityList();
                    context.getApplicationMine().setChosenCommunityForShop(list_community.get(0));
                }
                // 请求Banner数据
                sendRequest_getBannerInfo();
            }

            // Transport failures get the same snackbar and retry as a rejected response.
            @Override
            public void onFailure(Call<Response_GetCompanyAndCommunity> call, Throwable t) {
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getCompanyAndCommunityInfo();
                    }
                });
            }
        });
    }

    /**
     * 获取用户相关banner信息
     */
    private void sendRequest_getBannerInfo(){
        // This step checks isConnected rather than isAvailable. When not connected it hides the
        // progress bar and returns without a message, so the chain stops here.
        if(!NetworkUtils.isConnected(context)) {
            context.hideProgressBar();
            return;
        }
        context.showProgressBar(getResources().getString(R.string.gettingShopInfo));
        CommonRequest.getBanner("1", new CommonRequest.GetBannerInfoListener() {
            @Override
            public void onError(int errorCode) {
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getBannerInfo();
                    }
                });
            }

            @Override
            public void onResult(List<BannerInfo> list) {
                // A null list skips the banner setup; the category and ad requests still follow.
                if(list != null){
                    initBanner(list);
                }
                // Categories are requested whether or not banners were set up, so the chain goes
                // on past an empty banner step.
                sendRequest_getCategoryInfo();
            }
        });
    }

    /**
     * 获取分类目录
     */
    private void sendRequest_getCategoryInfo(){
        // No network check is made here. On failure the retry action reruns only this category
        // step, not the earlier ones.
        Call<Response_Catalog> call =
                RequestServerCreator.getInstance().getShopRequester().getCatalogList();
        call.enqueue(new Callback<Response_Catalog>() {
            @Override
            public void onResponse(Call<Response_Catalog> call, Response<Response_Catalog> response) {
                // Only the HTTP status is checked. The body's data goes straight into
                // list_category before the grid is built, and the grid is built before the ad
                // request starts.
                if(response != null && response.isSuccessful()){
                    // 获得到
                    list_category = response.body().getData();
                    initCategoryInfoRecyclerView();
                    sendRequest_getAdsInfo();
                }else{
                    context.hideProgressBar();
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getCategoryInfo();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Response_Catalog> call, Throwable t) {
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getCategoryInfo();
                    }
                });
            }
        });
    }

    /**
     * 获取广告信息
     */
    private void sendRequest_getAdsInfo(){
        if(!NetworkUtils.isConnected(context))
            return;
        // On an error the progress bar is hidden and a message with a retry action is shown.
        CommonRequest.getAdsInfo("1", new CommonRequest.GetADSInfoListener() {
            @Override
            public void onError(int errorCode) {
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getAdsInfo();
                    }
                });
            }

            @Override
            public void onResult(List<Advertisement> list) {
                // The last step of the chain hides the progress bar. An empty or null list leaves
                // the four ad slots unchanged.
                context.hideProgressBar();
                if(!CheckEmptyUtils.isEmpty(list)){
                    initAds(list);
                }
            }
        });
    }

    /* ************************ 显示选择对话框 ****************************** */
    /**
     * 显示公司选择对话框
     */
    private void showBottomSheet_chooseCompany(){
        // Nothing happens until the company list has loaded, or while the dialog is already
        // showing.
        if(CheckEmptyUtils.isEmpty(list_company))
            return;
        if(dialog_chooseCompany != null && dialog_chooseCompany.isShowing())
            return;
        // The dialog and its adapter are built only on the first call and reused afterwards, so
        // the adapter keeps the list_company reference it was created with.
        if(dialog_chooseCompany == null){
            if(inflater == null)
                inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_content_bottom_sheet_choose,null);
            TextView textView_title = (TextView) view.findViewById(R.id.textView_content_bottomSheet_title);
            textView_title.setText(getResources().getString(R.string.chooseCompany));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_content_bottomSheet_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            if(adapter_chooseCompany == null){
                adapter_chooseCompany = new Adapter_ChooseCompany_AddHouse(context,list_company);
                adapter_chooseCompany.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Picking a company stores it app-wide and, if it has communities,
                        // preselects the first one. It then closes this sheet and opens the
                        // community step.
                        context.getApplicationMine().setChosenCompanyForShop(list_company.get(position));
                        if(!CheckEmptyUtils.isEmpty(context.getApplicationMine().getChosenCompanyForShop().getCommunityList())) {
                            list_community = context.getApplicationMine().getChosenCompanyForShop().getCommunityList();
                            context.getApplicationMine().setChosenCommunityForShop(list_community.get(0));
                        }
                        dialog_chooseCompany.dismiss();
                        // 弹出小区选择
                        showBottomSheet_chooseCommunity();
                    }
                });
            }
            recyclerView.setAdapter(adapter_chooseCompany);
            dialog_chooseCompany = new BottomSheetDialog(context);
            dialog_chooseCompany.setContentView(view);
        }
        dialog_chooseCompany.show();
    }

    /**
     * 显示小区选择
     */
    private void showBottomSheet_chooseCommunity(){
        // With no communities the picker does not open. With exactly one, that community was
        // already preselected by the company click, so only the label is updated.
        if(CheckEmptyUtils.isEmpty(context.getApplicationMine().getChosenCompanyForShop().getCommunityList()))
            return;
        // 长度为1直接采用第1个
        if(context.getApplicationMine().getChosenCompanyForShop().getCommunityList().size() == 1){
            textView_communityName.setText(context.getApplicationMine().getChosenCommunityForShop().getCommunityName());
            return;
        }
        if(dialog_chooseCompany != null && dialog_chooseCompany.isShowing())
            return;
        if(inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_content_bottom_sheet_choose,null);
        TextView textView_title = (TextView) view.findViewById(R.id.textView_content_bottomSheet_title);
        textView_title.setText(getResources().getString(R.string.chooseCommunity));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_content_bottomSheet_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The adapter and dialog are rebuilt on each call so they reflect the list_community of
        // the company just chosen.
        adapter_chooseCommunity = new Adapter_ChooseCommunity(context,list_community);
        adapter_chooseCommunity.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picked community is stored app-wide and shown in the label before the sheet
                // closes.
                context.getApplicationMine().setChosenCommunityForShop(list_community.get(position));
                textView_communityName.setText(context.getApplicationMine().getChosenCommunityForShop().getCommunityName());
                dialog_chooseCommunity.dismiss();
            }
        });
        recyclerView.setAdapter(adapter_chooseCommunity);
        dialog_chooseCommunity = new BottomSheetDialog(context);
        dialog_chooseCommunity.setContentView(view);
        dialog_chooseCommunity.show();
    }

    /**
     * Public so callers outside this class can prompt for login. The snackbar's action opens
     * Activity_Login.
     */
    public void showNoLogin(){
        CommonMethod.showSnackBar(context,
                R.id.coordinatorLayout_fragment_shop,
                R.string.notLogin,
                R.string.goLogin,
                Snackbar.LENGTH_LONG,
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        IntentUtil.startActivity(context, Activity_Login.class);
                    }
                });
    }

}
