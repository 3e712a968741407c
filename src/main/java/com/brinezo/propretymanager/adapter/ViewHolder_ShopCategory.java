/*
 * Caches the root layout, the Fresco icon and the name text of one shop-category item, each found
 * once by id.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

class ViewHolder_ShopCategory extends RecyclerView.ViewHolder  {
    LinearLayout layout_root;// 根布局
    /**
     * SimpleDraweeView, so the icon is loaded by Fresco from a URI.
     */
    SimpleDraweeView imageView_img;// 分类图标
    TextView textView_name;// 分类名字

    public ViewHolder_ShopCategory(View itemView) {
        super(itemView);
        this.textView_name = (TextView) itemView.findViewById(R.id.textView_item_shopCategory_name);
        this.layout_root  = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_shopCategory_root);
        this.imageView_img = (SimpleDraweeView) itemView.findViewById(R.id.draweeView_item_shopCategory_image);
    }
}
