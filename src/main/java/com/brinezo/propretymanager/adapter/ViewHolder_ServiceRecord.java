/*
 * Caches the views of one service-record row: a split line, the root layout, a status icon, the
 * date, title, type, work-order number, a type image and the content. All are looked up once in
 * the constructor, and code in the same package sets their text and images when it binds a record.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_ServiceRecord extends RecyclerView.ViewHolder {
    /**
     * A plain View, found without a cast.
     */
    View split;// 分割线
    LinearLayout root;// 根布局
    /**
     * Two separate ImageViews cover the status and the type, so each picture can be set on its
     * own.
     */
    ImageView imageView_status;// 状态图标
    TextView textView_date;// 排期日期
    TextView textView_title;// 服务标题
    TextView textView_type;// 服务类型
    TextView textView_orderNum;// 工单号
    ImageView imageView_type;// 服务类型图片
    TextView textView_content;// 服务内容

    public ViewHolder_ServiceRecord(View itemView) {
        super(itemView);
        this.split = itemView.findViewById(R.id.view_item_serviceRecord_split);
        this.root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_serviceRecord_root);
        this.textView_type = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_type);
        this.textView_date = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_date);
        this.textView_title = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_title);
        this.textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_orderNum);
        this.textView_content = (TextView) itemView.findViewById(R.id.textView_item_serviceRecord_content);
        this.imageView_type = (ImageView) itemView.findViewById(R.id.imageView_item_serviceRecord_typeImg);
        this.imageView_status = (ImageView) itemView.findViewById(R.id.imageView_item_serviceRecord_status);
    }
}
