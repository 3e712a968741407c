/*
 * Caches the views of one forum comment row: the commenter's name, floor number, content, time and
 * Fresco avatar, plus report and reply icons. It also holds a nested reply block with its own
 * avatar, name and content. The constructor finds every view once by id, so adapters in this
 * package bind both parts of the row without further lookups.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

/**
 * 评论的Holder
 */

class ViewHolder_Comment extends RecyclerView.ViewHolder {
    TextView textView_name, textView_floorNum, textView_content, textView_time;              //评论者的名字，楼层号，内容,评论时间
    SimpleDraweeView imageView_avatar;                                                      //评论者的头像
    /**
     * These are plain ImageViews, unlike the avatars, which must be SimpleDraweeViews for their
     * casts to succeed.
     */
    ImageView imageView_doReport, imageView_doComment;                                   //举报和回复

    /**
     * The reply block has its own LinearLayout, so the nested reply can be handled as one view
     * apart from the main comment.
     */
    LinearLayout layout_commentSpace;                                                    //回复的——根布局
    SimpleDraweeView imageView_comment_avatar;                                              //回复者的头像
    TextView textView_comment_name, textView_comment_content;                            //回复者的名字，内容


    public ViewHolder_Comment(View itemView){
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_name);
        textView_floorNum = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_floorNum);
        textView_content = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_content);
        textView_time= (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_time);

        imageView_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_comment_avatar);
        imageView_doReport = (ImageView) itemView.findViewById(R.id.imageView_item_bbs_comment_report);
        imageView_doComment= (ImageView) itemView.findViewById(R.id.imageView_item_bbs_comment_comment);

        layout_commentSpace = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_bbs_comment_comment);
        // The reply views' ids repeat the _comment segment; keep it when renaming, or these
        // lookups stop resolving.
        imageView_comment_avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageView_item_bbs_comment_comment_avatar);
        textView_comment_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_comment_name);
        textView_comment_content= (TextView) itemView.findViewById(R.id.textView_item_bbs_comment_comment_content);
    }
}
