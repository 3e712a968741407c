/*
 * Caches the views of one article row in the forum list: author avatar and name, title, post time,
 * reply count, root layout and a divider. The avatar is a Fresco SimpleDraweeView, which loads its
 * image through Fresco's pipeline. The constructor finds every view once by id.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

/**
 * 文章列表Holder
 */

class ViewHolder_ArticleList extends RecyclerView.ViewHolder {
    SimpleDraweeView imageView_avatar;                           //作者的头像
    TextView textView_posterName, textView_articleTitle;         //作者名与文章标题
    TextView textView_postTime, textView_commentNum;             //发表时间与回复数目
    RelativeLayout layout_root;                                  //根布局
    View split;                                                  //分割线

    public ViewHolder_ArticleList(View itemView){
        super(itemView);
        textView_postTime = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_postTime);
        textView_posterName = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_posterName);
        textView_commentNum = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_commentNum);
        textView_articleTitle = (TextView) itemView.findViewById(R.id.textView_item_bbs_article_title);
        // The cast requires a SimpleDraweeView under this id in the layout; a plain ImageView
        // there throws ClassCastException.
        imageView_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_article_avatar);
        layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_bbs_article_root);
        // Kept as a plain View, so no cast is made.
        split = itemView.findViewById(R.id.view_item_bbs_article_split);
    }
}
