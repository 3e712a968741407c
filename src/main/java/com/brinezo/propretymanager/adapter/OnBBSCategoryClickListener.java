/*
 * Callback that receives the section object when a section entry is clicked.
 */
package com.brinezo.propretymanager.adapter;

import com.brinezo.propretymanager.bean.BBSPageInfoTrue;

/**
 * 点击了某个分区
 */

public interface OnBBSCategoryClickListener {
    void onClicked(BBSPageInfoTrue bbsPageInfo);
}
