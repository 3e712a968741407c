/*
 * Keeps an app-wide list of AppCompatActivity instances in the order they were added, through an
 * eagerly created singleton. removeActivity and popActivity both unregister and finish an entry.
 * finishAllActivity finishes every entry but leaves all of them in the list. The ArrayList is
 * unsynchronized; only getInstance is synchronized.
 */
package com.brinezo.propretymanager.utils;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityManager <br />
 * <p/>
 * Activity 管理类
 *
 */
public class ActivityManager {

    public static ActivityManager instance = new ActivityManager();

    private List<AppCompatActivity> list_activity = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * 单例模式
     *
     * @return ActivityManager
     */
    public static synchronized ActivityManager getInstance() {

        return instance;
    }


    /**
     * 加入堆栈
     *
     * @param activity Activity
     */
    public void addActivity(AppCompatActivity activity) {

        if (activity != null)
            list_activity.add(activity);
    }

    /**
     * 移除堆栈
     *
     * @param activity Activity
     */
    public void removeActivity(AppCompatActivity activity) {

        // An activity that was never added is neither removed nor finished.
        if (activity != null && list_activity.contains(activity)) {

            list_activity.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除堆栈顶部
     *
     */
    public void popActivity() {

        // Precondition: the list must be non-empty, because with size 0 this calls get(-1) and
        // throws IndexOutOfBoundsException.
        removeActivity(list_activity.get(list_activity.size()-1));
    }

    /**
     * 结束所有Activity <br />
     * <p/>
     * 不退出整套组件
     */
    public void finishAllActivity() {

        if (list_activity != null && list_activity.size() >= 0) {
            // Entries are not removed while iterating, so getActivityNum still counts them until
            // each one calls removeActivity.
            for (AppCompatActivity activity : list_activity) {

                activity.finish();
            }
        }
    }
    /**
     * 返回目前所有活跃的Activity个数
     */
    public int getActivityNum() {
        return list_activity.size();
    }

    /**
     * 一些Activity是否已经存在
     *
     * @param activityClassName Activity 类名
     * @return 是否存在
     */
    public boolean someActivityExisted(String activityClassName) {

        if (activityClassName != null && activityClassName.length() > 0 && list_activity != null && list_activity.size() >= 0) {
            for (AppCompatActivity activity : list_activity) {

                // Matches the fully qualified class name from the component name, so a simple
                // class name never matches.
                if (activityClassName.equals(activity.getComponentName().getClassName()))
                    return true;
            }
        }

        return false;
    }
}
