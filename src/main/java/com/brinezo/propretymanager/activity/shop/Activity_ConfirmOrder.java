/*
 * Shows the items the user is about to buy, picks a delivery address, prices the order with
 * freight, and submits it. Creation binds the views, registers for bus events, attaches the
 * adapter, then parses the cart list from the launching intent and fetches the address list. A
 * default address triggers goodslist_cost, which sums item prices and builds the id and quantity
 * strings before sendRequest_getExpressfree adds per-store freight. The purchase button submits
 * only once an address, a nonzero total and both the id and freight strings exist, and a
 * successful order opens the cashier screen. A payment event closes this one.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Currency_ConfirmOrder;
import com.brinezo.propretymanager.bean.AddressInfo;
import com.brinezo.propretymanager.bean.Expressfree;
import com.brinezo.propretymanager.bean.OrderInfo;
import com.brinezo.propretymanager.bean.ProductCart;
import com.brinezo.propretymanager.bean.ShopCart;
import com.brinezo.propretymanager.bean.event.AfterAddress;
import com.brinezo.propretymanager.bean.event.AfterDeleteAddress;
import com.brinezo.propretymanager.bean.event.AfterPayment;
import com.brinezo.propretymanager.bean.response.Response_AddressList;
import com.brinezo.propretymanager.bean.response.Response_Expressfree;
import com.brinezo.propretymanager.bean.response.Response_OrderInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited setConnecting, isConnecting, showProgressBar and getApplicationMine helpers;
 * the connecting flag is what makes the two click handlers ignore taps while a request runs.
 */
public class Activity_ConfirmOrder extends Activity_Base {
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

    /**
     * Replaced wholesale by each address-list response and only read while looking for the default
     * entry.
     */
    private List<AddressInfo> addressInfoList = new ArrayList<>();
    /**
     * Cart groups parsed from the intent; passed to the adapter at creation and filled in place
     * afterwards, followed by notifyDataSetChanged.
     */
    private List<ShopCart> orderGoodInfolist = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private Adapter_Currency_ConfirmOrder mAdapter;
    /**
     * The address the order ships to. It is null until a default address is found or one is
     * chosen, and reset to null when that address is deleted, which blocks purchase.
     */
    private AddressInfo addressInfo;
    /**
     * Freight sum and order total. goodslist_cost zeroes both and rebuilds the total from item
     * prices, then the freight response adds each store's fee to both.
     */
    private float expressfree = 0;
    private Double totalfree = 0.00;
    /**
     * Comma-joined request fields: expressfrees holds fee:store_id pairs, goods_id holds id or
     * id:specId per product, and goods_num holds the matching quantities in the same order.
     */
    private String expressfrees = "";
    private String goods_id = "";
    private String goods_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        try {
            // Views must be bound before initRecyclerView and initData touch them; any exception
            // in this setup closes the screen instead of leaving it half built.
            ButterKnife.bind(this);
            // Registration lets the onEventMainThread methods below receive address and payment
            // events on the main thread.
            EventBus.getDefault().register(this);
            // The adapter must exist before initData, because initOrderGoods calls
            // notifyDataSetChanged on it.
            initRecyclerView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_confirm_order_back)
    void back() {
        finish();
    }

    private void initRecyclerView(){
        confirmorder_recycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        confirmorder_recycler.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Currency_ConfirmOrder(this,orderGoodInfolist);
        confirmorder_recycler.setAdapter(mAdapter);
    }

    private void initData(){
        // Placeholders until a default address and its freight arrive; concatenating the zero
        // float and Double shows them as 0.0.
        textView_confirm_order_freight.setText("￥"+expressfree);
        textView_confirm_order_total.setText("总价 ￥"+totalfree);
        /****************获取orderGoodInfo_list****************/
        initOrderGoods();
    }
    /**************************************地址管理*****************************************/
    private void sendRequest_getAddressList() {
        // Offline, a snackbar appears and nothing is fetched, leaving the address and totals empty
        // until the user chooses an address.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_confirm_order_snackBarSpace);
            return;
        }
        // Marks a request in flight so the address and purchase handlers return early until a
        // callback clears the flag.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_AddressList> call =
                RequestServerCreator.getInstance().getShopRequester().getAddressList(
                        getApplicationMine().getCurrentUser().getMobilePhone()
                );
        call.enqueue(new Callback<Response_AddressList>() {
            @Override
            public void onResponse(Call<Response_AddressList> call, Response<Response_AddressList> response) {
                hideProgressBar();
                setConnecting(false);
                if (response != null && response.isSuccessful()) {
                    addressInfoList = response.body().getData();
                    // Every entry flagged "y" fills the address views and recalculates costs, so
                    // if several were flagged the last one would end up selected. With none
                    // flagged, addressInfo stays null and purchase is refused.
                    for (int i=0;i<addressInfoList.size();i++){
                        if (addressInfoList.get(i).getIsdefault().equals("y")){
                            addressInfo = addressInfoList.get(i);
                            textView_confirm_order_address_name.setText(addressInfo.getTrue_name());
                            textView_confirm_order_address_phone.setText(addressInfo.getMob_phone());
                            textView_confirm_order_address_address.setText(addressInfo.getAddress());
                            goodslist_cost(addressInfo.getProvince_id());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<Response_AddressList> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The snackbar's retry action repeats this whole request.
                CommonMethod.showSnackBar_noServiceWork(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendRequest_getAddressList();
                    }
                });
            }
        });
    }

    public void initOrderGoods() {
        // The launching intent must carry the cart as a JSON array of ShopCart under
        // orderGoodInfo_list; Gson builds the typed list through the anonymous TypeToken subclass.
        String data = getIntent().getStringExtra("orderGoodInfo_list");
        List<ShopCart> orderGoodInfoList = new Gson().fromJson(data,new TypeToken<ArrayList<ShopCart>>() {
        }.getType());
        // Filled in place so the adapter shows the new rows after the notify. The address fetch
        // runs only after the items are in, since cost calculation reads them.
        orderGoodInfolist.addAll(orderGoodInfoList);
        mAdapter.notifyDataSetChanged();
        sendRequest_getAddressList();
    }

    /**************************************运费*****************************************/
    private void goodslist_cost(String province_id){
        // All totals and strings are rebuilt from scratch so that switching address does not add
        // to earlier results.
        totalfree = 0.00;
        expressfree = 0;
        expressfrees = "";
        goods_id = "";
        goods_num = "";
        String store_id = "";
        for (int i=0;i<orderGoodInfolist.size();i++){
            for (int j=0;j<orderGoodInfolist.get(i).getProductList().size();j++){
                // A product with a chosen spec is priced from the spec, otherwise from its current
                // price, and both price strings must parse as numbers. For example, price 10.5
                // with quantity 2 plus a spec priced 4 with quantity 1 gives a total of 25.
                if (orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo()==null){
                    totalfree = totalfree+Float.parseFloat(orderGoodInfolist.get(i).getProductList().get(j).getNowPrice())*orderGoodInfolist.get(i).getProductList().get(j).getNum();
                }else {
                    totalfree = totalfree+Float.parseFloat(orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo().getSpecPrice())*orderGoodInfolist.get(i).getProductList().get(j).getNum();
                }
                // The first product starts each string and later ones are prefixed with a comma.
                // Product 5 (quantity 2, no spec) and product 7 with spec 3 (quantity 1) give
                // goods_id 5,7:3 and goods_num 2,1.
                if (goods_id.length()==0){
                    if (orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo()==null){
                        goods_id+=orderGoodInfolist.get(i).getProductList().get(j).getId();
                    }else {
                        goods_id+=orderGoodInfolist.get(i).getProductList().get(j).getId()+":"+
                                orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo().getId();
                    }
                    goods_num+=orderGoodInfolist.get(i).getProductList().get(j).getNum();
                }else {
                    if (orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo()==null){
                        goods_id+=","+orderGoodInfolist.get(i).getProductList().get(j).getId();
                    }else {
                        goods_id+=","+orderGoodInfolist.get(i).getProductList().get(j).getId()+":"+
                                orderGoodInfolist.get(i).getProductList().get(j).getBuySpecInfo().getId();
                    }
                    goods_num+=","+orderGoodInfolist.get(i).getProductList().get(j).getNum();
                }
                // The pattern drops trailing zeros and rounds to two places, so 25.0 shows as ￥25
                // and 25.456 as ￥25.46. The labels are refreshed after every product and end with
                // the full item total.
                DecimalFormat df = new DecimalFormat("#.##");
                textView_confirm_order_total.setText("￥"+df.format(totalfree));
                total.setText("￥"+df.format(totalfree));
            }
            // Takes one store id per cart group from its first product, so each group needs at
            // least one product. Two groups from stores 12 and 15 give 12,15.
            if (store_id.length()==0){
                store_id+=""+orderGoodInfolist.get(i).getProductList().get(0).getStore_id();
            }else {
                store_id+=","+orderGoodInfolist.get(i).getProductList().get(0).getStore_id();
            }
        }
        // Freight depends on both the destination province and the shipping stores, so this
        // request follows every cost recalculation.
        sendRequest_getExpressfree(province_id,store_id);
    }

    private void sendRequest_getExpressfree(String province_id,String store_id) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_confirm_order_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_Expressfree> call =
                RequestServerCreator.getInstance().getShopRequester().setExpressfree(
                        province_id,store_id
                );
        call.enqueue(new Callback<Response_Expressfree>() {
            @Override
            public void onResponse(Call<Response_Expressfree> call, Response<Response_Expressfree> response) {
                hideProgressBar();
                setConnecting(false);
                // Rebuilt from the response alone, with one fee:store_id pair per store entry.
                expressfrees="";
                if (response != null && response.isSuccessful()) {
                    List<Expressfree> addressInfoList = response.body().getData();
                    for (Expressfree addressInfo:addressInfoList) {
                        // Each store's fee is added both to the freight sum and to the item total
                        // built by goodslist_cost. Fees of 8 and 0 for stores 12 and 15 give
                        // freight 8 and expressfrees 8:12,0:15.
                        expressfree = expressfree+Float.parseFloat(addressInfo.getExpressfree());
                        totalfree = totalfree+Float.parseFloat(addressInfo.getExpressfree());
                        if (expressfrees.length()==0){
                            expressfrees = addressInfo.getExpressfree()+":"+addressInfo.getStore_id();
                        }else {
                            expressfrees += ","+addressInfo.getExpressfree()+":"+addressInfo.getStore_id();
                        }

                    }
                    DecimalFormat df = new DecimalFormat("#.##");
                    textView_confirm_order_freight.setText("￥"+df.format(expressfree));
                    // Both total labels now include freight, replacing the item-only figures set
                    // in goodslist_cost.
                    textView_confirm_order_total.setText("￥"+df.format(totalfree));
                    total.setText("￥"+df.format(totalfree));
                }
            }
            @Override
            public void onFailure(Call<Response_Expressfree> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The retry reuses the same province and store ids captured by this call.
                CommonMethod.showSnackBar_noServiceWork(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendRequest_getExpressfree(province_id,store_id);
                    }
                });
            }
        });
    }


    @OnClick(R.id.relativeLayout_confirm_order_address)
    void onRelativeLayout_doAddressClicked(View view) {
        // Ignored while any request is running, and for a tap too close to the previous one.
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        IntentUtil.startActivityWithOperation(Activity_ConfirmOrder.this, Activity_AddressList.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                // closeStatus true is passed to the address list screen; address changes reach
                // this screen only through the AfterAddress and AfterDeleteAddress handlers below.
                intent.putExtra("closeStatus",true);
            }
        });
    }



    @OnClick(R.id.button_shopcart_purchase)
    void onButton_doPurchaseClicked(View view){
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;
        // With no address selected, the user is prompted to choose one instead of submitting.
        if (addressInfo==null) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_confirm_order_snackBarSpace, R.string.otherAddress, 0);
            return;
        }
        // A zero total or an empty id or freight string means prices or freight have not loaded
        // yet, so the tap does nothing.
        if (totalfree==0||goods_id.length()==0||expressfrees.length()==0) {
            return;
        }
        sendRequest_initOrder();
    }

    private void sendRequest_initOrder(){
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_confirm_order_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Sends the comma-joined product ids, the current user id, the fee:store pairs, the
        // selected address id and the quantities, in that order.
        Call<Response_OrderInfo> call =
                RequestServerCreator.getInstance().getShopRequester().postAppInsertOrder(
                        goods_id,
                        getApplicationMine().getCurrentUser().getUserId(),
                        ""+expressfrees,
                        addressInfo.getId(),
                        goods_num
                );
        call.enqueue(new Callback<Response_OrderInfo>() {
            @Override
            public void onResponse(Call<Response_OrderInfo> call, Response<Response_OrderInfo> response) {
                hideProgressBar();
                setConnecting(false);
                // Success needs both an HTTP success and a body code of 200. Anything else shows
                // the body's message if there is a body, or a generic service error if not.
                if (response.isSuccessful()&&response.body().getCode()==200) {
                    List<OrderInfo> data = response.body().getData();
                    // An accepted request with no order data is reported to the user as a failed
                    // order.
                    if (CheckEmptyUtils.isEmpty(data)){
                        CommonMethod.showSnackBar(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, "下单失败", 0);
                        return;
                    }
                    // Only the first returned order goes to the cashier, with its id, amounts and
                    // freight. This screen is not finished here; the AfterPayment handler closes
                    // it.
                    IntentUtil.startActivityWithOperation(Activity_ConfirmOrder.this, Activity_Cashier.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            intent.putExtra("orderId", data.get(0).getOrderId());
                            intent.putExtra("allPrice", data.get(0).getOrderAmount());
                            intent.putExtra("goodsPrice", data.get(0).getGoodsAmount());
                            intent.putExtra("freight", data.get(0).getYunfei());
                            intent.putExtra("orderId", data.get(0).getOrderId());
                        }
                    });
                }else{
                    if (response.body()!=null){
                        CommonMethod.showSnackBar(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace,response.body().getMessage(), 0);
                    }else {
                        CommonMethod.showSnackBar(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, R.string.serviceNotWork, 0);
                    }
                }
            }
            @Override
            public void onFailure(Call<Response_OrderInfo> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_ConfirmOrder.this, R.id.containerLayout_confirm_order_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendRequest_initOrder();
                    }
                });
            }
        });
    }
    /*********************************eventbus****************************************/
    public void onEventMainThread(AfterAddress event){
        // A non-null event selects its address and recalculates costs for its province; a null
        // event clears the selection so purchase is refused.
        if (event!=null){
            addressInfo = event.getAddressInfo();
            textView_confirm_order_address_name.setText(event.getAddressInfo().getTrue_name());
            textView_confirm_order_address_phone.setText(event.getAddressInfo().getMob_phone());
            textView_confirm_order_address_address.setText(event.getAddressInfo().getAddress());
            goodslist_cost(event.getAddressInfo().getProvince_id());
        }else {
            textView_confirm_order_address_name.setText("");
            textView_confirm_order_address_phone.setText("");
            textView_confirm_order_address_address.setText("");
            addressInfo = null;
        }
    }

    public void onEventMainThread(AfterDeleteAddress event){
        // Only deleting the address currently selected clears it; deleting any other address
        // leaves the screen unchanged.
        if (event!=null&&addressInfo!=null&&event.getAddressInfo().getId().equals(addressInfo.getId())){
            textView_confirm_order_address_name.setText("");
            textView_confirm_order_address_phone.setText("");
            textView_confirm_order_address_address.setText("");
            addressInfo=null;
        }
    }

    /**********************************支付回调***************************************/
    public void onEventMainThread(AfterPayment event) {
        // Any payment event closes this screen, whatever it contains.
        finish();
    }
}
