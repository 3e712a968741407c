/*
 * Caches one bound-community row built from the shared choose-item layout: the root, divider and
 * name text, found by id. The constructor fixes the icon to the icon_community_2 drawable, so rows
 * differ only in the name bound to them.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * 绑定的社区的holder
 */

class ViewHolder_BoundCommunity extends RecyclerView.ViewHolder {
    TextView textView_name;      //绑定的社区的名字
    View root, split;            //根布局和分割线

    public ViewHolder_BoundCommunity(View itemView){
        super(itemView);
        root = itemView.findViewById(R.id.linearLayout_item_chooseBase_root);
        split = itemView.findViewById(R.id.view_item_chooseBase_split);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_chooseBase_name);
        ((ImageView)itemView.findViewById(R.id.imageView_item_chooseBase_img)).setImageResource(R.drawable.icon_community_2);
    }
}
