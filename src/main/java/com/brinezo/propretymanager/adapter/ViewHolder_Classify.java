/*
 * Caches one category tile: a Fresco SimpleDraweeView image, a title text and a root layout, each
 * found once by id in the constructor.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

class ViewHolder_Classify extends RecyclerView.ViewHolder {
    SimpleDraweeView draweeView_classify_image;
    TextView textView_classify_title;
    /**
     * The name says relativeLayout but the type is LinearLayout; the cast follows the view's
     * actual type in the layout, not the field name.
     */
    LinearLayout relativeLayout_classify_root;

    public ViewHolder_Classify(View itemView) {
        super(itemView);
        draweeView_classify_image = (SimpleDraweeView) itemView .findViewById(R.id.draweeView_classify_image);
        textView_classify_title = (TextView) itemView .findViewById(R.id.textView_classify_title);
        relativeLayout_classify_root = (LinearLayout) itemView .findViewById(R.id.relativeLayout_classify_root);
    }
}
