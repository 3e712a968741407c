package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * Keeps the title, time and content text views of one message row, so they are found once and not
 * looked up again on each bind.
 */
class ViewHolder_Message extends RecyclerView.ViewHolder {
    TextView textView_title;// 通知标题
    TextView textView_time;// 通知时间
    TextView textView_content;// 通知内容

    public ViewHolder_Message(View itemView) {
        super(itemView);
        // Each field is found on its own by its own id, so the order of these lookups does not
        // matter.
        this.textView_title = (TextView) itemView.findViewById(R.id.textView_item_message_title);
        this.textView_content = (TextView) itemView.findViewById(R.id.textView_item_message_content);
        this.textView_time = (TextView) itemView.findViewById(R.id.textView_item_message_time);
    }
}
