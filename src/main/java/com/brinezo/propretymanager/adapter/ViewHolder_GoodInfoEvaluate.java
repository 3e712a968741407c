/*
 * Holds the views of one evaluation row in a RecyclerView list: the user's avatar, nickname,
 * comment text and date, plus a reply text with its container. Each view is looked up once in the
 * constructor, and the package-private fields let binding code in the same package read them
 * without searching the row again.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_GoodInfoEvaluate extends RecyclerView.ViewHolder {
    ImageView avatar;// 用户头像
    TextView nicename;// 用户昵称
    TextView content;// 用户评论内容
    TextView date;// 时间日期

    TextView shopManager_content;// 店掌柜回复评论的内容
    LinearLayout layout_shopManager_content;// 店掌柜回复评论内容的父容器

    public ViewHolder_GoodInfoEvaluate(View itemView) {
        super(itemView);
        // findViewById returns null when the row layout has no view with this id. The cast still
        // passes, so the fault only appears when the field is first used.
        this.avatar = (ImageView) itemView.findViewById(R.id.imageView_evaluate_avatar);
        this.nicename = (TextView) itemView.findViewById(R.id.textView_evaluate_nicename);
        this.content = (TextView) itemView.findViewById(R.id.textView_evaluate_content);
        this.date = (TextView) itemView.findViewById(R.id.textView_evaluate_date);
        this.shopManager_content = (TextView) itemView.findViewById(R.id.textView_evaluate_shopManager_content);
        this.layout_shopManager_content = (LinearLayout) itemView.findViewById(R.id.linearLayout_evaluate_shopManager_content);
    }
}
