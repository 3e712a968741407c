/*
 * Shows one shop product. onCreate reads goods_id from the launching intent, builds the two
 * content tabs, and then sends two Retrofit requests one after the other: one for the product
 * details and one for its specs. The details reply fills the banner, title, jingle text, price and
 * the state-dependent buttons, while the spec reply is only stored. The cart, add-to-cart,
 * purchase and call handlers return early while a request is in flight, and add-to-cart and call
 * also wait for loaded data. A Timer posts to the main-thread handler every five seconds to
 * advance the banner, until onDestroy cancels both.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.litesuits.android.async.TaskExecutor;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.Activity_Login;
import com.brinezo.propretymanager.adapter.Adapter_ShopBanner;
import com.brinezo.propretymanager.adapter.Adapter_Tab;
import com.brinezo.propretymanager.bean.GoodInfo;
import com.brinezo.propretymanager.bean.SpecInfo;
import com.brinezo.propretymanager.bean.response.Response_GoodInfo;
import com.brinezo.propretymanager.bean.response.Response_SpecGoodsInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.CircleIndicator;
import com.brinezo.propretymanager.customerview.UISpecView;
import com.brinezo.propretymanager.fragment.shop.Fragment_Goodinfo_Evaluate;
import com.brinezo.propretymanager.fragment.shop.Fragment_Goodinfo_Info;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * These fields are filled by ButterKnife.bind in onCreate, so they are null until that call runs.
 */
public class Activity_GoodsInfo extends Activity_Base {
    @Bind(R.id.tabLayout_goodsinfo_tabs)
    TabLayout tabLayout_goodsinfo_tabs;
    @Bind(R.id.viewPager_goodsinfo_content)
    ViewPager viewPager_goodsinfo_content;
    @Bind(R.id.imageView_goods_info_cart)
    ImageView imageView_goods_info_cart;

    @Bind(R.id.textView_goodsinfo_goodTitte)
    TextView textView_goodsinfo_goodTitte;
    @Bind(R.id.textView_goodsinfo_goodDescribe)
    TextView textView_goodsinfo_goodDescribe;
    @Bind(R.id.goodPrice)
    TextView goodPrice;


    /**
     * list_fragment and list_title are index-aligned (0 is the info fragment, 1 is the evaluation
     * fragment), and both are handed to Adapter_Tab.
     */
    private List<Fragment> list_fragment;
    private Adapter_Tab fAdapter;
    private List<String> list_title;
    private Fragment_Goodinfo_Info fragment_goodinfo_info;
    private Fragment_Goodinfo_Evaluate fragment_goodinfo_evaluate;

    // 商品id
    private String goods_id;
    /**
     * Set by the spec reply and null until it arrives; add-to-cart does nothing while it is null.
     */
    private SpecInfo specData;
    //banner 设置
    @Bind(R.id.viewPager_goodsinfo_banner)
    ViewPager viewPager_goodsinfo_banner;
    @Bind(R.id.indicator_goodsinfo_bannerIndicator)
    CircleIndicator indicator_goodsinfo_bannerIndicator;
    // 显示的banner List
    private List<String> list_bannerData;
    private Adapter_ShopBanner adapter_banner;
    private String bannerStr;
    private String[] bannerArr;
    private GoodInfo goodInfo;
    private Timer timer_autoScroll;
    /**
     * Created with the activity on the main thread, so the background Timer task can move the
     * ViewPager only by sending message 0 here.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Advances one page and wraps. With 3 banner pages, item 2 is the last (3 - 1), so
                // the pager goes back to 0.
                if (viewPager_goodsinfo_banner.getCurrentItem() < adapter_banner.getCount() - 1) {
                    viewPager_goodsinfo_banner.setCurrentItem(viewPager_goodsinfo_banner.getCurrentItem() + 1);
                } else {
                    viewPager_goodsinfo_banner.setCurrentItem(0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        // Any exception during binding or setup closes the screen rather than leaving a half-built
        // page.
        try {
            ButterKnife.bind(this);
            // Leaves a 20 px gap between banner pages.
            viewPager_goodsinfo_banner.setPageMargin(20);
            //传递过来的商品id
            goods_id = getIntent().getStringExtra("goods_id");
            if (CheckEmptyUtils.isEmpty(goods_id)) {
                finish();
            }
            // 初始化Tab Fragment 以及 Title
            initTab_FindFragment_Title();
            // Both requests set the shared connecting flag, and whichever reply arrives first
            // clears it.
            sendRequest_getGoodInfo();
            sendRequest_getSpec();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_goods_info_back)
    void back() {
        Activity_GoodsInfo.this.finish();
    }

    /**
     * 获取商品详细信息
     */
    private void sendRequest_getGoodInfo() {
        // Without a network, nothing is sent and no progress bar appears; only the no-network
        // snack bar is shown.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_goodinfo_snackBarSpace);
            return;
        }
        // isConnecting() holds back the click handlers until a reply or failure clears this flag.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getShopRequester().getGoodInfo(goods_id).enqueue(new Callback<Response_GoodInfo>() {
            @Override
            public void onResponse(Call<Response_GoodInfo> call, Response<Response_GoodInfo> response) {
                hideProgressBar();
                setConnecting(false);
                if (response == null || !response.isSuccessful()) {

                } else {
                    // Replaces goodInfo; the phone and add-to-cart handlers read it from this
                    // point on.
                    goodInfo = response.body().getData();
                    // The list is created once and cleared on later loads, so a retry does not
                    // append the images twice; this same list instance is what the banner adapter
                    // receives.
                    if (list_bannerData == null) {
                        list_bannerData = new ArrayList<>();
                    }
                    if (!CheckEmptyUtils.isEmpty(list_bannerData)) {
                        list_bannerData.clear();
                    }
                    if (!CheckEmptyUtils.isEmpty(goodInfo.getGoods_image())) {
                        list_bannerData.add(goodInfo.getGoods_image());
                    }
                    // The main image goes first, then the comma list. For example, goods_image
                    // "a.jpg" and goods_images "b.jpg,c.jpg" give [a.jpg, b.jpg, c.jpg]; split
                    // drops trailing empty entries.
                    if (!CheckEmptyUtils.isEmpty(goodInfo.getGoods_images())) {
                        String strings[] = goodInfo.getGoods_images().split(",");
                        if (!CheckEmptyUtils.isEmpty(strings)) {
                            for (int i = 0; i < strings.length; i++) {
                                list_bannerData.add(strings[i]);
                            }
                        }
                    }
                    // Runs after every successful load so that the banner and its auto-scroll
                    // timer follow the new list.
                    initBanner();
                    textView_goodsinfo_goodTitte.setText(goodInfo.getGoods_name());
                    textView_goodsinfo_goodDescribe.setText(goodInfo.getGoods_jingle());
                    // Prefixes the price with the full-width yuan sign.
                    goodPrice.setText("￥" + goodInfo.getGoods_price());
                    // Runs once goodInfo is set, because it reads the goods state to decide which
                    // buttons to show.
                    setupGoodsPasted();
                }


            }

            @Override
            public void onFailure(Call<Response_GoodInfo> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The snack bar action re-sends this same request, so the user can retry after
                // each failure.
                CommonMethod.showSnackBar_noServiceWork(Activity_GoodsInfo.this, R.id.coordinatorLayout_goodinfo_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 处理 服务器连接异常
                        sendRequest_getGoodInfo();
                    }
                });
            }
        });
    }

    /**
     * 获取规格信息
     */
    private void sendRequest_getSpec() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_goodinfo_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getShopRequester().AppSpecByProduct(goods_id).enqueue(new Callback<Response_SpecGoodsInfo>() {
            @Override
            public void onResponse(Call<Response_SpecGoodsInfo> call, Response<Response_SpecGoodsInfo> response) {
                hideProgressBar();
                setConnecting(false);
                if (response == null || !response.isSuccessful()) {

                } else {
                    // Only stored, with nothing redrawn; the spec dialog reads it when add-to-cart
                    // or purchase is tapped.
                    specData = response.body().getData();
                }


            }

            @Override
            public void onFailure(Call<Response_SpecGoodsInfo> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_GoodsInfo.this, R.id.coordinatorLayout_goodinfo_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 处理 服务器连接异常
                        sendRequest_getSpec();
                    }
                });
            }
        });
    }


    /**
     * Opens the dialer with the store phone from goodInfo rather than placing a call, since
     * ACTION_DIAL needs no call permission.
     */
    @OnClick(R.id.img_float)
    void onImageView_doPhone(View view) {
        if (isConnecting()) {
            return;
        }

        // Fast repeated taps are ignored on top of the debouncing done by the binder.
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // 商品信息未加载时没有店铺电话
        if (goodInfo == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goodInfo.getStore_phone()));
        startActivity(intent);
    }

    /**
     * Opens the shopping cart, or shows the login snack bar when no user is signed in.
     */
    @OnClick(R.id.imageView_goods_info_cart)
    void onImageView_doCartClicked(View view) {
        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        if (getApplicationMine().getCurrentUser() == null) {
            showNoLogin();
            return;
        }

        IntentUtil.startActivity(Activity_GoodsInfo.this, Activity_ShopCart.class);

    }

    @OnClick(R.id.button_goodsinfo_addcart)
    void onImageView_doAddcartClicked(View view) {
        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Nothing happens until both replies have arrived, and login is checked only after that.
        if (specData != null && goodInfo != null) {
            if (getApplicationMine().getCurrentUser() == null) {
                showNoLogin();
                return;
            }

            // Add-to-cart passes "0" as the builder's fourth argument, while purchase passes "1".
            // The negative button here dismisses the dialog and then shows a snack bar.
            UISpecView.Builder builder = new UISpecView.Builder(this, specData, goodInfo, "0");
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // A duration of -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is
                    // dismissed or replaced. Its action listener is empty, so tapping the action
                    // only closes the bar.
                    Snackbar.make(findViewById(R.id.coordinatorLayout_goodinfo_snackBarSpace), getResources().getString(R.string.addcart), -2)
                            .setAction(getResources().getString(R.string.spec_btn), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                }
            });
            UISpecView uiSpecView = builder.create();
            uiSpecView.show();
        }
    }

    /**
     * Search needs no login and ignores the connecting flag; both search views open the goods
     * list.
     */
    @OnClick({R.id.textView_goods_info_search, R.id.imageView_goods_info_search})
    void onButton_doSearchClicked(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        IntentUtil.startActivity(this, Activity_GoodsList.class);
    }

    @OnClick(R.id.button_goodsinfo_purchase)
    void onButton_doPurchaseClicked(View view) {
        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (getApplicationMine().getCurrentUser() == null) {
            showNoLogin();
            return;
        }
        // Opens the spec dialog with "1" as the fourth argument and no negative button set.
        UISpecView.Builder builder = new UISpecView.Builder(this, specData, goodInfo, "1");
        UISpecView uiSpecView = builder.create();
        uiSpecView.show();
    }

    /**
     * 初始化 viewpager  banner
     */
    private void initBanner() {
        // The first load creates the adapter and attaches the indicator once. Later loads only
        // swap the data, so the indicator stays tied to the same pager.
        if (adapter_banner == null) {
            adapter_banner = new Adapter_ShopBanner(this, list_bannerData);
            viewPager_goodsinfo_banner.setAdapter(adapter_banner);
            indicator_goodsinfo_bannerIndicator.setViewPager(viewPager_goodsinfo_banner);
        } else {
            adapter_banner.resetDataAndNotify(list_bannerData);
        }
        // Cancelling the previous timer stops a reload from leaving two timers running, which
        // would advance the banner twice per period.
        if (timer_autoScroll != null) {
            timer_autoScroll.cancel();
        }
        // Runs off the main thread, with 5 * 1000 ms as both the delay and the period, and only
        // sends message 0 because views must change on the main thread.
        timer_autoScroll = TaskExecutor.startTimerTask(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 5 * 1000, 5 * 1000);
    }

    /**
     * 初始化 tabs 标签栏 以及 viewpager绑定fragment集合
     */
    private void initTab_FindFragment_Title() {
        // Must run after ButterKnife.bind, because it uses the bound tab layout and content pager.
        fragment_goodinfo_info = new Fragment_Goodinfo_Info();
        fragment_goodinfo_evaluate = new Fragment_Goodinfo_Evaluate();
        list_title = new ArrayList<>();
        list_title.add(getString(R.string.goodinfo_tab1));
        list_title.add(getString(R.string.goodinfo_tab2));
        list_fragment = new ArrayList<>();
        list_fragment.add(fragment_goodinfo_info);
        list_fragment.add(fragment_goodinfo_evaluate);
        tabLayout_goodsinfo_tabs.setTabMode(TabLayout.MODE_FIXED);
        tabLayout_goodsinfo_tabs.addTab(tabLayout_goodsinfo_tabs.newTab().setText(list_title.get(0)));
        tabLayout_goodsinfo_tabs.addTab(tabLayout_goodsinfo_tabs.newTab().setText(list_title.get(1)));
        fAdapter = new Adapter_Tab(getSupportFragmentManager(), list_fragment, list_title);
        viewPager_goodsinfo_content.setAdapter(fAdapter);
    // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the two added
    // by hand above.
    tabLayout_goodsinfo_tabs.setupWithViewPager(viewPager_goodsinfo_content);
    }

    /**
     * Returns the id read from the intent, which is null until onCreate has read it.
     */
    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Cancels the timer and drops any queued message 0, so no scroll step reaches the banner after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer_autoScroll != null) {
            timer_autoScroll.cancel();
            timer_autoScroll = null;
        }
        handler.removeMessages(0);
        super.onDestroy();
    }

    private void setupGoodsPasted() {
        // State "3" hides purchase and add-to-cart as INVISIBLE (keeping their space) and shows
        // the pasted layout. Any other or empty state shows the buttons and sets that layout to
        // GONE.
        if (!CheckEmptyUtils.isEmpty(goodInfo.getGoods_state())
                && "3".equals(goodInfo.getGoods_state())) {
            findViewById(R.id.button_goodsinfo_purchase).setVisibility(View.INVISIBLE);
            findViewById(R.id.button_goodsinfo_addcart).setVisibility(View.INVISIBLE);
            findViewById(R.id.linearLayout_goodsinfo_pasted).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.button_goodsinfo_purchase).setVisibility(View.VISIBLE);
            findViewById(R.id.button_goodsinfo_addcart).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayout_goodsinfo_pasted).setVisibility(View.GONE);
        }


    }

    /**
     * Public, and shown for LENGTH_LONG; its action opens Activity_Login.
     */
    public void showNoLogin() {
        CommonMethod.showSnackBar(this, R.id.coordinatorLayout_goodinfo_snackBarSpace,
                R.string.notLogin, R.string.goLogin, Snackbar.LENGTH_LONG, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.startActivity(Activity_GoodsInfo.this, Activity_Login.class);
                    }
                });
    }

}
