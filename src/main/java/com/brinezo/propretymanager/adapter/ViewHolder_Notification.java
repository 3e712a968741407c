package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * Caches the views of one notification row: the root, the time, a split line, a status image, the
 * title and the content. All are found once by id when the holder is created.
 */
class ViewHolder_Notification extends RecyclerView.ViewHolder {
    /**
     * Kept as a plain View with no cast, so any view type with this id works. The same holds for
     * split below.
     */
    View root;// 根布局
    TextView textView_time;// 通知时间
    View split;// 分割线
    /**
     * An ImageView whose picture code in the same package can set per item to show the
     * notification's status.
     */
    ImageView imageView_statusImg;// 状态图片
    TextView textView_title;// 标题
    TextView textView_content;// 内容

    public ViewHolder_Notification(View itemView) {
        super(itemView);
        this.root = itemView.findViewById(R.id.linearLayout_item_notification_root);
        this.split = itemView.findViewById(R.id.view_item_notification_split);
        this.textView_time = (TextView) itemView.findViewById(R.id.textView_item_notification_time);
        this.textView_title = (TextView) itemView.findViewById(R.id.textView_item_notification_title);
        this.textView_content = (TextView) itemView.findViewById(R.id.textView_item_notification_content);
        this.imageView_statusImg = (ImageView) itemView.findViewById(R.id.imageView_item_notification_statusImg);
    }
}
