/*
 * Caches the views of one service-order row: a root layout plus text views for title, order
 * number, time, designator, receiver and content. They are looked up once in the constructor, and
 * code in the same package reads the package-private fields when it fills the row.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinezo.propretymanager.juxian.R;

class ViewHolder_MyService extends RecyclerView.ViewHolder {
    /**
     * Found by its own id inside the row, so it may be a container within itemView rather than
     * itemView itself.
     */
    LinearLayout root;// 根布局
    TextView textView_title;// 标题
    TextView textView_orderNum;// 订单编号
    TextView textView_time;// 时间
    TextView textView_designator;// 指派人
    /**
     * Filled from the view whose id ends in designateSomebody. The designator field comes from the
     * id ending in designater, so the two are easy to swap by mistake.
     */
    TextView textView_receiver;// 接单人
    TextView textView_content;// 服务内容

    public ViewHolder_MyService(View itemView) {
        super(itemView);
        this.textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_myService_orderNum);
        this.textView_time = (TextView) itemView.findViewById(R.id.textView_item_myService_time);
        this.textView_designator = (TextView) itemView.findViewById(R.id.textView_item_myService_designater);
        this.textView_receiver = (TextView) itemView.findViewById(R.id.textView_item_myService_designateSomebody);
        this.textView_content = (TextView) itemView.findViewById(R.id.textView_item_myService_content);
        this.textView_title = (TextView) itemView.findViewById(R.id.textView_item_myService_title);
        this.root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_myService_root);
    }
}
