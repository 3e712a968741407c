/*
 * Holds the single Fresco image view of one item, found once by its id in the row layout.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

class ViewHolder_Learn1 extends RecyclerView.ViewHolder  {
    SimpleDraweeView img;// 图片

    public ViewHolder_Learn1(View itemView) {
        super(itemView);
        img = (SimpleDraweeView) itemView.findViewById(R.id.item_classify_detail_item);
    }
}
