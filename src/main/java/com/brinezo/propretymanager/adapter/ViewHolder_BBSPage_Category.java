/*
 * Caches one section entry on the forum home page: the section name text and its LinearLayout
 * root. The constructor finds both once by id so adapters in this package can bind them directly.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * BBS首页的分区布局
 */

class ViewHolder_BBSPage_Category extends RecyclerView.ViewHolder {
    TextView textView_name;      //分区的名字
    LinearLayout root;           //分区的根布局
    public ViewHolder_BBSPage_Category(View itemView){
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_page_category_name);
        root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_bbs_page_category_root);
    }
}
