/*
 * Serves pages straight from the two lists passed to the constructor, without copying or checking
 * them.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout+ViewPager的页面适配器：第i页是fragments[i]，标题是titles[i]。
 * 翻走的页面只detach视图，fragment一直存活（订单“全部”页要替其他页处理行内操作）
 */
public class Adapter_Tab extends FragmentPagerAdapter {

    /**
     * Both lists are kept by reference, so later changes to them affect the pager; getCount
     * follows the fragment list only.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public Adapter_Tab(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException.
        return list_title.get(position);
    }
}
