/*
 * Runs the home screen: three tabs share one frame, with manager at index 0, shop at 1 and me at
 * 2. Each tab's fragment is created the first time it is chosen and is later hidden or shown,
 * never replaced. currentIndex records the visible tab, and the manager and me tabs require a
 * logged-in user. At start, a push notification passed in the Intent is forwarded to its detail
 * page. A second back press within two seconds closes all activities and ends the process.
 */
package com.brinezo.propretymanager.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.manager.Activity_Notification_Detail;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.bean.event.TabChange;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.fragment.Fragment_Manager;
import com.brinezo.propretymanager.fragment.Fragment_Me;
import com.brinezo.propretymanager.fragment.Fragment_Shop;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.ActivityManager;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class Activity_Main extends Activity_Base {

    /**
     * Index of the visible tab, matching the showFragment switch; it starts at 0 because onCreate
     * shows the manager tab.
     */
    private int currentIndex = 0;

    private FragmentManager fragmentManager;
    /**
     * Each fragment reference is null until showFragment creates it or onAttachFragment recovers
     * it after the activity is recreated.
     */
    private Fragment_Me fragment_me;
    private Fragment_Shop fragment_shop;
    private Fragment_Manager fragment_manager;

    @Bind(R.id.imageView_main_tab_me)
    ImageView imageView_tab_me;
    @Bind(R.id.imageView_main_tab_shop)
    ImageView imageView_tab_shop;
    @Bind(R.id.imageView_main_tab_manager)
    ImageView imageView_tab_manager;
    @Bind(R.id.textView_mainPage_tab_me)
    TextView textView_tab_me;
    @Bind(R.id.textView_mainPage_tab_shop)
    TextView textView_tab_shop;
    @Bind(R.id.textView_mainPage_tab_manager)
    TextView textView_tab_manager;
    /**
     * Static, so it is shared by every instance. It is set by the first back press and reset by a
     * timer thread after 2000 ms.
     */
    private static boolean isExit;
    private long exitClickTime = 0;
    private UIAlertView alert_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            ButterKnife.bind(this);
            // Runs before the tabs are set up; the detail page is started on top of this screen.
            toWitchActivity();
            textView_tab_manager.setSelected(true);
            imageView_tab_manager.setSelected(true);
            showFragment(0);
        } catch (Exception e) {
            finish();
        }
    }

    private void toWitchActivity() {
        // The same key is used for the extra forwarded to Activity_Notification_Detail.
        NotificationInfo info = getIntent().getParcelableExtra("jPushNotificationInfo");
        try {
            Log.e("MainPage", "notificationInfo obj =" + info);
            if (info != null) {
                //跳往 通知详情页
                Intent intent = new Intent(this, Activity_Notification_Detail.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("jPushNotificationInfo", info);
                intent.putExtras(bundle);
                startActivity(intent);
                Log.e("MainPage", "have started Activity_Notification_Detail.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFragment(int fragmentIndex) {
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides every existing fragment first, so after the switch below only the chosen one is
        // visible.
        hideCurrentFragment(fragmentTransaction);
        switch (fragmentIndex) {
            case 0:
                if (fragment_manager == null) {
                    fragment_manager = new Fragment_Manager();
                    // The first selection adds a new instance, and later selections show that same
                    // instance, so its state is kept between switches.
                    fragmentTransaction.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_manager);
                } else {
                    fragmentTransaction.show(fragment_manager);
                }
                break;
            case 1:
                if (fragment_shop == null) {
                    fragment_shop = new Fragment_Shop();
                    fragmentTransaction.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_shop);
                } else {
                    fragmentTransaction.show(fragment_shop);
                }
                break;
            case 2:
                if (fragment_me == null) {
                    fragment_me = new Fragment_Me();
                    fragmentTransaction.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_me);
                } else {
                    fragmentTransaction.show(fragment_me);
                }
                break;
            default:
        }
        // commitAllowingStateLoss does not throw if the state was already saved, but the change
        // may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 全部未选择
     */
    private void resetTabsSelected() {
        textView_tab_me.setSelected(false);
        imageView_tab_me.setSelected(false);
        textView_tab_shop.setSelected(false);
        imageView_tab_shop.setSelected(false);
        textView_tab_manager.setSelected(false);
        imageView_tab_manager.setSelected(false);
    }

    /**
     * 隐藏所有碎片
     */
    private void hideCurrentFragment(FragmentTransaction fragmentTransaction) {
        if (fragment_me != null) {
            fragmentTransaction.hide(fragment_me);
        }
        if (fragment_shop != null) {
            fragmentTransaction.hide(fragment_shop);
        }
        if (fragment_manager != null) {
            fragmentTransaction.hide(fragment_manager);
        }
    }

    /**
     * 切换碎片 我的
     */
    private void changeFragment_toMe() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Clicking the tab that is already shown does nothing, which also avoids a repeated
        // TabChange post.
        if (currentIndex == 2) {
            return;
        }
        resetTabsSelected();
        textView_tab_me.setSelected(true);
        imageView_tab_me.setSelected(true);
        showFragment(2);
        currentIndex = 2;
        // Only the switch to the me tab posts TabChange with the new index.
        EventBus.getDefault().post(new TabChange(currentIndex));
    }

    /**
     * 切换碎片 商城
     */
    private void changeFragment_toShop() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (currentIndex == 1) {
            return;
        }
        resetTabsSelected();
        textView_tab_shop.setSelected(true);
        imageView_tab_shop.setSelected(true);
        showFragment(1);
        currentIndex = 1;
    }

    /**
     * 切换碎片 服务
     */
    private void changeFragment_toManager() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (currentIndex == 0) {
            return;
        }
        resetTabsSelected();
        textView_tab_manager.setSelected(true);
        imageView_tab_manager.setSelected(true);
        showFragment(0);
        currentIndex = 0;
    }

    //========================================================================================================
    //    事件处理
    //========================================================================================================

    @OnClick(R.id.linearLayout_mainPage_tab_me)
    void onLayout_tab_meClicked(View v) {
        // The me tab needs a logged-in user; otherwise a Snackbar offers a link to the login page.
        // The shop tab has no such check.
        if (getApplicationMine().getCurrentUser() == null) {
            showSnackBar_notLogin();
            return;
        } else {
            changeFragment_toMe();
        }
    }

    @OnClick(R.id.linearLayout_mainPage_tab_shop)
    void onLayout_tab_shopClicked(View v) {
        changeFragment_toShop();
    }

    @OnClick(R.id.linearLayout_mainPage_tab_manager)
    void onLayout_tab_managerClicked(View v) {
        if (getApplicationMine().getCurrentUser() == null) {
            showSnackBar_notLogin();
            return;
        } else {
            changeFragment_toManager();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After recreation the framework reattaches saved fragments. Keeping references to them
        // stops showFragment from adding a second copy on top.
        if (fragment_me == null && (fragment instanceof Fragment_Me)) {
            fragment_me = (Fragment_Me) fragment;
        }
        if (fragment_shop == null && (fragment instanceof Fragment_Shop)) {
            fragment_shop = (Fragment_Shop) fragment;
        }
        if (fragment_manager == null && (fragment instanceof Fragment_Manager)) {
            fragment_manager = (Fragment_Manager) fragment;
        }
    }

    /**
     * 提示未登录
     */
    private void showSnackBar_notLogin() {
        // A duration of -2 keeps the message on screen until it is dismissed or replaced.
        CommonMethod.showSnackBar(this, R.id.coordinatorLayout_mainPage, R.string.notLogin, R.string.goLogin, -2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(Activity_Main.this, Activity_Login.class);
            }
        });
    }

    /**
     * 点击两下退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and every key reports false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastShow();
            // The timer gives a 2000 ms window: presses at 0 s and 1.5 s exit, but presses at 0 s
            // and 2.5 s just show the toast again.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Finishes the activities tracked by ActivityManager, then ends the process.
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    public void ToastShow() {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Uses a custom layout as the toast view, so no text is set.
        View v = inflater.inflate(R.layout.activity_main_toast, null);
        toast.setView(v);
        toast.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every restart tells subscribers that tab 0 is current, whatever the value of
        // currentIndex.
        EventBus.getDefault().post(new TabChange(0));
    }
}
