/*
 * Lists the user's sub-orders, one per row. Each row shows the status, product name, quantity,
 * unit price, a computed total, the order id in parentheses, the creation time, the store name and
 * a product image. The status string decides the row's actions. The operation button gets a
 * different label for each of four statuses. A waybill button appears for orders awaiting receipt
 * that carry both courier fields. Tapping the operation button opens the payment-confirmation or
 * evaluation screen, or posts an EventBus event with the sub-order's id. That tap is guarded
 * against rapid double taps, and tapping the product image opens its goods page.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.brinezo.propretymanager.activity.me.Activity_EvaluationOrder;
import com.brinezo.propretymanager.activity.shop.Activity_AffirmOrder;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.bean.SubOrder;
import com.brinezo.propretymanager.bean.event.AfterReceivingConfirmation;
import com.brinezo.propretymanager.bean.event.AfterReceivingSend;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Adapter_Currency_OrderAll extends RecyclerView.Adapter<ViewHolder_OrderAll> {

    /**
     * Rows to show. A null list gives zero rows, and the append helper writes into this same list.
     */
    private List<SubOrder> data;
    private Context context;
    private int oldLastPosition = 0;
    private OnRecyclerViewItemClickListener listener;
    private LayoutInflater inflater;

    public Adapter_Currency_OrderAll(Context context,
                                     List<SubOrder> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataAndNotifyDataSetChanged(List<SubOrder> data) {
        oldLastPosition = getItemCount();
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Notifies only the appended tail. For example, 4 orders plus 6 more insert positions 4 to 9.
     * data1 must not be null, or addAll throws.
     */
    public void addDataAndNotifyItemChanged(List<SubOrder> data1) {
        oldLastPosition = getItemCount();
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(data1);
        notifyItemRangeInserted(oldLastPosition, data1.size());
    }

    @Override
    public ViewHolder_OrderAll onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_myorder, parent, false);
        final ViewHolder_OrderAll vh = new ViewHolder_OrderAll(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_OrderAll holder, final int position) {

        holder.textView_myOrder_status.setText(data.get(position).getOpstatus());
        // 商品名称
        holder.imageView_adapter_myorder_title.setText(data.get(position).getProductName());
        // 购买数量
        holder.textView_adapter_myorder_num.setText(data.get(position).getNumber() + "");
        // 商品单价
        holder.textView_adapter_myorder_price.setText(data.get(position).getPrice());
        // 商品总价
        float price = Float.parseFloat(data.get(position).getPrice()) * data.get(position).getNumber();
        // The total is unit price times quantity: "12.5" times 3 gives 37.5, shown as "37.5". The
        // "#.##" pattern keeps at most two decimals and drops trailing zeros, so 10.0 shows as
        // "10". A price that Float.parseFloat cannot read throws NumberFormatException and stops
        // this bind.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        holder.textView_adapter_myorder_total.setText(decimalFormat.format(price));
        // 订单号
        holder.textView_adapter_extView_myOrder_id.setText("(" + data.get(position).getOrderID() + ")");
        // 创建时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdate = null;
        try {
            // The time is parsed and formatted again with the same pattern, so it is shown in that
            // fixed layout. If the string does not parse, the trace is printed and the time view
            // keeps its old text.
            createdate = sdf.parse(data.get(position).getCreate_time());
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.textView_adapter_extView_myOrder_time.setText(sdf.format(createdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.textView_adapter_myorder_spec.setText(data.get(position).getStore_name());

        // 显示商品图片
        Uri uri = Uri.parse("http://203.0.113.10/jshop" + data.get(position).getPicture());
        holder.imageView_adapter_myorder_image.setImageURI(uri);

        // The image tap sends the product id as a String extra, built by concatenating with an
        // empty string.
        holder.imageView_adapter_myorder_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("goods_id", "" + data.get(position).getProductID());
                    }
                });
            }
        });


        // Both buttons start hidden, and each status below turns on only what it needs. A status
        // outside the four leaves both buttons hidden, so a recycled row never keeps an earlier
        // row's buttons.
        if (data.get(position).getOpstatus() != null) {
            holder.textView_adapter_myorder_operation.setVisibility(View.GONE);
            holder.textView_adapter_myorder_courier.setVisibility(View.GONE);
            // 订单状态
            // 待付款
            if (data.get(position).getOpstatus().equals("待付款")) {
                holder.textView_adapter_myorder_operation.setVisibility(View.VISIBLE);
                holder.textView_adapter_myorder_operation.setText("确认付款");
            }
            // 待发货
            if (data.get(position).getOpstatus().equals("待发货")) {
                holder.textView_adapter_myorder_operation.setVisibility(View.VISIBLE);
                holder.textView_adapter_myorder_operation.setText("提醒发货");
            }
            // 待收货
            if (data.get(position).getOpstatus().equals("待收货")) {
                holder.textView_adapter_myorder_operation.setVisibility(View.VISIBLE);
                holder.textView_adapter_myorder_operation.setText("确认收货");

                // The waybill button appears only when both Re2 and Re3 are non-empty, because
                // both values go into the tracking address opened below.
                if (!CheckEmptyUtils.isEmpty(data.get(position).getRe2()) && !CheckEmptyUtils.isEmpty(data.get(position).getRe3())) {
                    holder.textView_adapter_myorder_courier.setVisibility(View.VISIBLE);
                    holder.textView_adapter_myorder_courier.setText("查看运单");
                }
            }
            // 待评价
            if (data.get(position).getOpstatus().equals("待评价")) {
                holder.textView_adapter_myorder_operation.setVisibility(View.VISIBLE);
                holder.textView_adapter_myorder_operation.setText("立即评价");
            }

            // Captured at bind time, so the listeners compare against the status this row was
            // drawn with.
            final String status = data.get(position).getOpstatus();

            holder.textView_adapter_myorder_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a tap that follows the previous one too closely, so one press cannot
                    // open two screens or post two events.
                    if (CommonMethod.isFastDoubleClick()) {
                        return;
                    }
                    // 待付款
                    if (status.equals("待付款")) {
                        IntentUtil.startActivityWithOperation(context, Activity_AffirmOrder.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("orderId", "" + data.get(position).getOrderID());
                            }
                        });
                        // Each branch returns after acting, so at most one action runs per tap.
                        return;
                    }

                    // 待发货
                    if (status.equals("待发货")) {
                        // The event carries the sub-order's getId value, not its order id. Beyond
                        // posting it, the adapter does nothing else for this status.
                        EventBus.getDefault().post(new AfterReceivingSend(data.get(position).getId()));
                        return;
                    }
                    // 待收货
                    if (status.equals("待收货")) {
                        EventBus.getDefault().post(new AfterReceivingConfirmation(data.get(position).getId()));
                        return;
                    }
                    // 待评价
                    if (status.equals("待评价")) {
                        IntentUtil.startActivityWithOperation(context, Activity_EvaluationOrder.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                // The whole SubOrder is serialized with Gson into the "SuOrder"
                                // extra, so the evaluation screen gets every field, not just an
                                // id.
                                intent.putExtra("SuOrder", new Gson().toJson(data.get(position), SubOrder.class));
                            }
                        });
                        return;
                    }
                }
            });

            holder.textView_adapter_myorder_courier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is checked again so the address opens only for the
                    // awaiting-receipt status that showed the button.
                    if (status.equals("待收货")) {
                        // Passes IntentUtil.toWebExplorer a tracking address whose type parameter
                        // is Re2 and whose postid parameter is Re3.
                        IntentUtil.toWebExplorer(context, "http://m.kuaidi100.com/index_all.html?type=" + data.get(position).getRe2() + "&postid=" + data.get(position).getRe3());
                    }
                }
            });
        } else {
            // With no status, only the operation button is hidden, and this bind sets no
            // listeners.
            holder.textView_adapter_myorder_operation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }
}
