/*
 * Caches one forum-section row built from the shared choose-item layout, finding the root, divider
 * and name text by id. The constructor sets the icon once, because every section row shows the
 * same icon_community drawable. Binding a row then needs only the name.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * BBS分区的holder
 */

class ViewHolder_BBSCategory extends RecyclerView.ViewHolder {
    TextView textView_name;      //分区的名字
    View root, split;            //分割线和根布局

    public ViewHolder_BBSCategory(View itemView){
        super(itemView);
        root = itemView.findViewById(R.id.linearLayout_item_chooseBase_root);
        split = itemView.findViewById(R.id.view_item_chooseBase_split);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_chooseBase_name);
        ((ImageView)itemView.findViewById(R.id.imageView_item_chooseBase_img)).setImageResource(R.drawable.icon_community);
    }
}
