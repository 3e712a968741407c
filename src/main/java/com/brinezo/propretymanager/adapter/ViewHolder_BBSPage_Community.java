/*
 * Caches the community-name header row on the forum home page, holding only its name text.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * BBS首页社区名字的布局
 */

class ViewHolder_BBSPage_Community extends RecyclerView.ViewHolder {
    public ViewHolder_BBSPage_Community(View itemView){
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_page_community_name);
    }

    /**
     * It has no initializer, so declaring it below the constructor changes nothing.
     */
    TextView textView_name;
}
