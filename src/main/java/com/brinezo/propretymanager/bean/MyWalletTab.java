/*
 * Describes one tab of the wallet screen for the FlycoTabLayout library: CustomTabEntity asks each
 * entry for a title and selected and unselected icon resource ids, and this class answers from its
 * three fields. The constructor is the only place selectedIconRes is written, while title and the
 * unselected icon can also be changed through setters.
 */
package com.brinezo.propretymanager.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MyWalletTab implements CustomTabEntity {

    private String title;
    private int selectedIconRes;
    private int unselectedIconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 选中图标只在构造时设置，此处不做修改
    public void setSelectedIconRes(int selectedIconRes) {
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getUnselectedIconRes() {
        return unselectedIconRes;
    }

    public void setUnselectedIconRes(int unselectedIconRes) {
        this.unselectedIconRes = unselectedIconRes;
    }

    public MyWalletTab(String title, int selectedIconRes, int unselectedIconRes) {
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
    }

    /**
     * getTabTitle reads the field directly, so a later setTitle is seen on the next call.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return getSelectedIconRes();
    }

    @Override
    public int getTabUnselectedIcon() {
        return getUnselectedIconRes();
    }
}
