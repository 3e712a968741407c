/*
 * Shows an order for confirmation and hands it to the cashier screen. onCreate binds views,
 * registers for events, reads the orderId extra and fetches that order. The response fills the
 * shipping name, phone and address and the freight and total, refills the shop list under a fresh
 * adapter, and scans it for delisted lines. The purchase button does nothing while a request runs
 * or after a fast double click, and shows the warning instead when a delisted line exists;
 * otherwise it opens Activity_CashierCart with the order id and amounts. An AfterPayment event
 * closes the screen.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Currency_AffirmOrder;
import com.brinezo.propretymanager.bean.AddressInfo;
import com.brinezo.propretymanager.bean.OrderDetials;
import com.brinezo.propretymanager.bean.OrderShip;
import com.brinezo.propretymanager.bean.Shops;
import com.brinezo.propretymanager.bean.event.AfterPayment;
import com.brinezo.propretymanager.bean.response.Response_AffrimOrders;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单确认页
 */
public class Activity_AffirmOrder extends Activity_Base {

    @Bind(R.id.confirmorder_recycler)
    RecyclerView confirmorder_recycler;
    @Bind(R.id.textView_confirm_order_address_name)
    TextView textView_confirm_order_address_name;
    @Bind(R.id.textView_confirm_order_address_phone)
    TextView textView_confirm_order_address_phone;
    @Bind(R.id.textView_confirm_order_address_address)
    TextView textView_confirm_order_address_address;
    @Bind(R.id.textView_confirm_order_freight)
    TextView textView_confirm_order_freight;
    @Bind(R.id.textView_confirm_order_total)
    TextView textView_confirm_order_total;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.button_shopcart_purchase)
    Button button_shopcart_purchase;

    private LinearLayoutManager mLayoutManager;
    private Adapter_Currency_AffirmOrder mAdapter;
    private OrderShip orderShip;
    private List<Shops> orderGoodInfolist = new ArrayList<>();
    private List<AddressInfo> addressInfoList = new ArrayList<>();
    /**
     * Freight parsed from the response as a float; it is shown on screen and passed to the
     * cashier.
     */
    private float expressfree = 0;
    /**
     * Order total parsed as a Double; a zero total blocks checkout.
     */
    private Double totalfree = 0d;
    private String expressfrees = "";
    private String goods_id = "";
    private String goods_num = "";
    private String orderId = "";

    /**
     * Set true once any order line is marked delisted and never reset, so checkout stays blocked
     * for the life of this screen.
     */
    private boolean haveGoodPasted = false;
    private UIAlertView alert_pastedWarning;
    /**
     * Warning text built by filterPastedGood and reused when the purchase button is pressed.
     */
    private String pastedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        try {
            ButterKnife.bind(this);
            // Registered before the request so that an AfterPayment event can close the screen.
            EventBus.getDefault().register(this);
            // initIntentValue may call finish, but finish only schedules closing; onCreate still
            // goes on and sends the request with the missing id.
            initIntentValue();
            sendRequest_getOrderList();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 得到确认订单列表
     */
    private void sendRequest_getOrderList() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_confirm_order_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_AffrimOrders> responseCall = RequestServerCreator.getInstance().getShopRequester().AppOrderListById(orderId);
        responseCall.enqueue(new Callback<Response_AffrimOrders>() {
            @Override
            public void onResponse(Call<Response_AffrimOrders> call, Response<Response_AffrimOrders> response) {
                hideProgressBar();
                setConnecting(false);
                // Both successful and unsuccessful HTTP responses are handled in
                // dealWith_getAffrimOrdersBack; onFailure covers only transport errors.
                dealWith_getAffrimOrdersBack(response);
            }

            @Override
            public void onFailure(Call<Response_AffrimOrders> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AffirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getOrderList();
                    }
                });
            }

        });
    }

    /**
     * On success the body must hold data with ordership, fee, amount and an order list. fee and
     * amount arrive as strings and must be numeric, or parsing throws inside the callback.
     */
    private void dealWith_getAffrimOrdersBack(Response<Response_AffrimOrders> response) {
        if (response.isSuccessful()) {
            orderShip = response.body().getData().getOrdership();//物流信息
            textView_confirm_order_address_name.setText(orderShip.getShipname());
            textView_confirm_order_address_phone.setText(orderShip.getPhone());
            textView_confirm_order_address_address.setText(orderShip.getShipaddress());
            expressfree = Float.parseFloat(response.body().getData().getFee());
            totalfree = Double.parseDouble(response.body().getData().getAmount());
            // Prices are printed as Java's default number text, so a fee of 5 shows as "￥5.0".
            textView_confirm_order_freight.setText("￥" + expressfree);
            textView_confirm_order_total.setText("￥" + totalfree);
            total.setText("￥" + totalfree);
            orderGoodInfolist.clear();
            orderGoodInfolist.addAll(response.body().getData().getOrderList());
            // The adapter is rebuilt on every successful load, after the list has been refilled.
            initRecyclerView();
            // Runs after the refill so the delisted check sees the goods just received.
            filterPastedGood();
        } else {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_confirm_order_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getOrderList();
                }
            });
        }
    }

    private void initIntentValue() {
        button_shopcart_purchase.setText("立即付款");
        orderId = getIntent().getStringExtra("orderId");
        if (CheckEmptyUtils.isEmpty(orderId)) {
            finish();
        }
    }
    @OnClick(R.id.imageView_confirm_order_back)
    void back(){
        finish();
    }
    private void initRecyclerView() {
        confirmorder_recycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        confirmorder_recycler.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Currency_AffirmOrder(this, orderGoodInfolist);
        confirmorder_recycler.setAdapter(mAdapter);
    }

    //订单付款
    @OnClick(R.id.button_shopcart_purchase)
    void onButton_doPurchaseClicked(View view) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        // When a delisted line exists the purchase is refused and the warning is shown again.
        if (haveGoodPasted) {
            showAlert_goodPasted(pastedMessage);
        } else {
            // The Double total unboxes for this comparison, so 0.0 counts as zero and the press
            // does nothing, with no message.
            if (totalfree == 0 || orderId == null) {
                return;
            } else {
                IntentUtil.startActivityWithOperation(Activity_AffirmOrder.this,Activity_CashierCart.class,
                        new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                // All amounts are passed as strings. goodPrice is total minus
                                // freight, for example amount 105.0 and fee 5.0 give "100.0".
                                // The subtraction uses the decimal text of both values.
                                intent.putExtra("totalfree",""+String.valueOf(totalfree));
                                intent.putExtra("orderId", ""+orderId);
                                // The "luggage" extra carries the freight, so a float fee of 5.0
                                // becomes "5.0".
                                intent.putExtra("luggage",""+expressfree);
                                // Subtracting the float 5.1f straight from 105.3 would give about
                                // 100.2000001, while the decimal texts "105.3" and "5.1" give
                                // exactly "100.2".
                                intent.putExtra("goodPrice",""+new BigDecimal(String.valueOf(totalfree)).subtract(new BigDecimal(String.valueOf(expressfree))).toPlainString());
                            }
                        });
            }
        }

    }

    /**
     * Collects the name of each order line whose isPasted is "3", each followed by "、", between a
     * fixed prefix and suffix; with delisted items A and B the middle reads "A、B、". The message is
     * stored even when nothing matched, but the warning shows only when a match set
     * haveGoodPasted.
     */
    private void filterPastedGood() {
        StringBuilder goodPastedNameBuffer = new StringBuilder();
        goodPastedNameBuffer.append("抱歉，此订单中");
        for (Shops shops : orderGoodInfolist) {
            for (OrderDetials orderDetials : shops.getOrderDetailList()) {
                if (!CheckEmptyUtils.isEmpty(orderDetials.getIsPasted()) && "3".equals(orderDetials.getIsPasted())) {
                    goodPastedNameBuffer.append(orderDetials.getProductName() + "、");
                    if (!haveGoodPasted)
                        haveGoodPasted = true;
                }
            }
        }
        pastedMessage=goodPastedNameBuffer.append("已下架").toString();
        if (haveGoodPasted) {
            showAlert_goodPasted(pastedMessage);
        }
    }

    /**
     * The dialog is built once with the first message and then reused, so a different message on a
     * later call is not applied; a call while it is showing does nothing.
     */
    private void showAlert_goodPasted(String meaasge) {
        if (alert_pastedWarning != null && alert_pastedWarning.isShowing())
            return;
        if (alert_pastedWarning == null) {
            UIAlertView.Builder builder = new UIAlertView.Builder(this);
            builder.setMessage(meaasge).
                    setSingleModel(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only dismisses the dialog; the order screen stays open.
                            dialog.dismiss();
                        }
                    });
            alert_pastedWarning = builder.create();
        }
        alert_pastedWarning.show();
    }

    /**
     * Any AfterPayment event closes the confirmation screen, whatever it contains.
     */
    public void onEventMainThread(AfterPayment afterPayment) {
        finish();
    }
}
