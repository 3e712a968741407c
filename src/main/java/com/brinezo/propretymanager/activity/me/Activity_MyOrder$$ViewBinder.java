/*
 * Connects the order screen's header, tab strip and page container to the activity's fields. bind
 * finds each required view by id, casts it to the field's type and assigns it in the order header,
 * tabs, pager. unbind nulls all three.
 */
package com.brinezo.propretymanager.activity.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyOrder$$ViewBinder<T extends Activity_MyOrder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //view对应的是activity文件，也有可能是view文件，也有可能是dialog的view文件
        View view;
        //控件寻找，控件绑定
        //这里是通过注解绑定的控件
        view = (View) finder.findRequiredView(source, R.id.headerView_myorder, "field 'headerView'");
        target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myorder, "field 'headerView'");

        // The tab strip and the pager are bound separately here; the activity links them itself
        // once both fields are set.
        view = (View) finder.findRequiredView(source, R.id.tabLayout_myorder_tabs, "field 'tabLayout_myorder_tabs'");
        target.tabLayout_myorder_tabs = (TabLayout) finder.castView(view, R.id.tabLayout_myorder_tabs, "field 'tabLayout_myorder_tabs'");
        
        view = (View) finder.findRequiredView(source, R.id.viewPager_myorder_content, "field 'viewPager_myorder_content'");
        target.viewPager_myorder_content = (ViewPager) finder.castView(view, R.id.viewPager_myorder_content, "field 'viewPager_myorder_content'");
    }

    /**
     * Clears exactly the three fields that bind set, so no view stays referenced after unbind.
     */
    @Override
    public void unbind(T target) {
        //各种数据的清除
        target.headerView = null;
        target.tabLayout_myorder_tabs = null;
        target.viewPager_myorder_content=null;
    }
}
