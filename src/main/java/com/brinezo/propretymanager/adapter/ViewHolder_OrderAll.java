/*
 * Caches every view of one order row: the order-level status, creation time, order number and
 * total, then a container for the items, the fields of one product, and two action texts. The
 * holder only stores references, and code in the same package fills them when an order is bound.
 * Product fields and order fields share one holder, so one lookup pass serves both levels.
 */
package com.brinezo.propretymanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

// 继承RecyclerView.ViewHolder，在构造时通过findViewById()预先获取item中的各个view
class ViewHolder_OrderAll extends RecyclerView.ViewHolder {

    TextView textView_myOrder_status;// 订单状态
    TextView textView_adapter_extView_myOrder_time;// 订单创建时间
    TextView textView_adapter_extView_myOrder_id;// 订单号
    TextView textView_adapter_myorder_total;// 合计

    /**
     * Layout that holds the order's item content. Views can be added to it at bind time, so it may
     * end up with more than one product.
     */
    LinearLayout linearLayout_myOrder_context;// 存放子项内容的布局

    /**
     * Fresco view for the product picture, set through an image URI.
     */
    SimpleDraweeView imageView_adapter_myorder_image;// 商品图片
    /**
     * Declared as a TextView even though its name begins with imageView. It is found by the id of
     * the same name, so the name and the id have to change together.
     */
    TextView imageView_adapter_myorder_title;// 商品标题
    TextView textView_adapter_myorder_spec;// 商品规格
    TextView textView_adapter_myorder_price;// 商品价格
    TextView textView_adapter_myorder_num;// 单个商品数量

    /**
     * Text view that acts as the order's operation button. Its id is the same one
     * ViewHolder_PendingEvaluate looks up.
     */
    TextView textView_adapter_myorder_operation;// 操作按钮
    /**
     * Text view for the courier query action, found by its own id next to the operation button.
     */
    TextView textView_adapter_myorder_courier;// 快递查询

    public ViewHolder_OrderAll(View itemView) {
        super(itemView);
        this.textView_myOrder_status = (TextView) itemView.findViewById(R.id.textView_myOrder_status);
        this.textView_adapter_extView_myOrder_time = (TextView) itemView.findViewById(R.id.textView_adapter_extView_myOrder_time);
        this.textView_adapter_extView_myOrder_id = (TextView) itemView.findViewById(R.id.textView_adapter_extView_myOrder_id);
        this.textView_adapter_myorder_total = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_total);
        this.linearLayout_myOrder_context = (LinearLayout) itemView.findViewById(R.id.linearLayout_myOrder_context);

        this.imageView_adapter_myorder_image = (SimpleDraweeView) itemView.findViewById(R.id.imageView_adapter_myorder_image);
        this.imageView_adapter_myorder_title = (TextView) itemView.findViewById(R.id.imageView_adapter_myorder_title);
        this.textView_adapter_myorder_spec = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_spec);
        this.textView_adapter_myorder_price = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_price);
        this.textView_adapter_myorder_num = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_num);

        this.textView_adapter_myorder_operation = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_operation);
        this.textView_adapter_myorder_courier = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_courier);
    }
}
