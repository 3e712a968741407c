package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

/**
 * Caches the views of one service row: a root layout plus text views for the content, title and
 * scheduled time. Each is found once by id in the constructor.
 */
class ViewHolder_Service extends RecyclerView.ViewHolder {
    /**
     * Root layout of the row, found by its own id inside the row rather than taken from itemView.
     */
    LinearLayout linearLayout_classify_service_root;// 行根布局
    TextView textView_classify_service_context;// 服务内容
    TextView textView_classify_service_title;// 服务标题
    TextView textView_classify_service_time;// 排期时间

    public ViewHolder_Service(View itemView) {
        super(itemView);
        this.textView_classify_service_context = (TextView) itemView.findViewById(R.id.textView_classify_service_context);
        this.textView_classify_service_title = (TextView) itemView.findViewById(R.id.textView_classify_service_title);
        this.textView_classify_service_time = (TextView) itemView.findViewById(R.id.textView_classify_service_time);
        this.linearLayout_classify_service_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_classify_service_root);
    }
}
