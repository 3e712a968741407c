/*
 * Shows the shopping cart. Locally stored cart records are loaded off the main thread and turned
 * into a comma-separated product/spec id string. The server is then asked for product details
 * grouped by store, which appear in a RecyclerView with a running total of the selected items. The
 * shared cart list backs the adapter and is read by the total, select-all and purchase code.
 * Purchase copies the selected items, grouped by store, into newList and passes them as JSON to
 * the order confirmation screen. A later AfterPayment event deletes those items' local records and
 * reloads everything.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.litesuits.android.async.AsyncTask;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_Currency_ShopCart;
import com.brinezo.propretymanager.bean.ProductCart;
import com.brinezo.propretymanager.bean.ShopCart;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.bean.event.AfterPayment;
import com.brinezo.propretymanager.bean.response.Response_CartInfoList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_ShopCart extends Activity_Base {
    @Bind(R.id.shopcart_recycler)
    RecyclerView shopcart_recycler;  //商品列表
    @Bind(R.id.total)
    TextView textView_total;        //总价

    @Bind(R.id.imageView_shopcart_all)  //全选按钮
            ImageView imageView_shopcart_all;

    private Adapter_Currency_ShopCart mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Rebuilt only when purchase starts. The payment event handler reads it later, so it must
     * still hold the last submitted selection.
     */
    List<ShopCart> newList = new ArrayList<>();     //重新组装的确认选项后的购物清单

    /**
     * Request key built from the cart records: records (12, "") and (15, "7") give "12,15:7".
     */
    private String good_id = "";
    private List<CartRecord> cartRecordList = new ArrayList<>();

    /**
     * Reset to zero and summed again on every initTotal call.
     */
    private Double total = 0d;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ShopCart> cart = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopcart);
        // Any exception during setup closes the activity instead of leaving it half initialised.
        try {
            ButterKnife.bind(this);
            // Registering lets onEventMainThread receive AfterPayment events.
            EventBus.getDefault().register(this);
            // Must run before getDataSupport, because the load callbacks call
            // mAdapter.notifyDataSetChanged.
            initRecyclerView();
            getDataSupport();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @OnClick(R.id.imageView_shopcart_back)
    void back() {
        this.finish();

    }

    private void initRecyclerView() {
        // improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        shopcart_recycler.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        shopcart_recycler.setLayoutManager(mLayoutManager);

        mAdapter = new Adapter_Currency_ShopCart(this, cart);
        shopcart_recycler.setAdapter(mAdapter);
    }

    private void getDataSupport() {

        new AsyncTask<Void, Void, List<CartRecord>>() {
            @Override
            protected List<CartRecord> doInBackground(Void... params) {
                // Cleared first so that reloading after payment does not duplicate records.
                cartRecordList.clear();
                cartRecordList.addAll(DataSupport.findAll(CartRecord.class));
                return cartRecordList;
            }

            @Override
            protected void onPostExecute(List<CartRecord> items) {
                super.onPostExecute(items);
                good_id = "";
                for (int i = 0; i < cartRecordList.size(); i++) {
                    String value = cartRecordList.get(i).getProductID();
                    // A record whose spec id is empty contributes the product id alone.
                    if (!cartRecordList.get(i).getSpecID().equals("")) {
                        value = value + ":" + cartRecordList.get(i).getSpecID();
                    }
                    good_id += value + ",";
                }

                if (good_id.length() > 0) {
                    // Drops the trailing comma. An empty cart sends no request and shows no rows.
                    good_id = good_id.substring(0, good_id.length() - 1);
                    sendRequest_getProductByCart(good_id);
                } else {
                    // Needed when payment removed the last records; otherwise the old rows and
                    // total would stay on screen.
                    cart.clear();
                    mAdapter.notifyDataSetChanged();
                    initTotal();
                }
            }
        }.execute();
    }

    private void sendRequest_getProductByCart(final String good_id) {
        // With no network it returns before locking the UI, and the rows already shown stay as
        // they are.
        if(!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_shopcart_snackBarSpace);
            return;
        }
        // While connecting, the select-all and purchase handlers ignore taps; both callbacks reset
        // this flag.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_CartInfoList> call = RequestServerCreator.getInstance().getShopRequester().getProductByCart(good_id);
        call.enqueue(new retrofit2.Callback<Response_CartInfoList>() {
            @Override
            public void onResponse(Call<Response_CartInfoList> call, Response<Response_CartInfoList> response) {
                hideProgressBar();
                setConnecting(false);

                // An unsuccessful HTTP response leaves the cart and total unchanged and shows no
                // message.
                if (response != null && response.isSuccessful()) {
                    cart.clear();
                    cart.addAll(response.body().getData());

                    mAdapter.notifyDataSetChanged();
                    initTotal();
                }

            }

            @Override
            public void onFailure(Call<Response_CartInfoList> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The snackbar's action retries with the same id string.
                CommonMethod.showSnackBar_noServiceWork(Activity_ShopCart.this, R.id.containerLayout_shopcart_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getProductByCart(good_id);
                    }
                });
            }
        });
    }

    /**
     * 更新总价
     */
    public void initTotal() {
        // Sums price times quantity over the selected items of every store. Example: nowPrice
        // "12.5" with num 2 adds 25, and an item with spec price "3" and num 1 adds 3, for 28.
        total = 0d;
        for (ShopCart shopCart : cart) {
            for (int i = 0; i < shopCart.getProductList().size(); i++) {
                if (shopCart.getProductList().get(i).isSelected()) {
                    // An item with buy spec info is priced by its spec price, not its nowPrice.
                    if (shopCart.getProductList().get(i).getBuySpecInfo() == null)
                        total = total + Float.parseFloat(shopCart.getProductList().get(i).getNowPrice()) * shopCart.getProductList().get(i).getNum();
                    else
                        total = total + Float.parseFloat(shopCart.getProductList().get(i).getBuySpecInfo().getSpecPrice()) * shopCart.getProductList().get(i).getNum();
                }
            }
        }

        // Shows at most two decimals and drops trailing zeros, so 25.50 appears as "25.5" and 28.0
        // as "28".
        DecimalFormat df = new DecimalFormat("#.##");
        textView_total.setText("总价：" + df.format(total));
    }

    @OnClick(R.id.imageView_shopcart_all)
    void onImageView_ShopCart_ALL(View view) {
        // Ignored while a cart request is pending, and on quick repeated taps.
        if(isConnecting())  return;
        if (CommonMethod.isFastDoubleClick())
            return;

        // Toggles from the button's current state, applies that state to every item in every
        // store, then recomputes the total.
        if (imageView_shopcart_all.isSelected()) {
            imageView_shopcart_all.setSelected(false);
            for (ShopCart shopCart : cart) {
                for (int i = 0; i < shopCart.getProductList().size(); i++) {
                    shopCart.getProductList().get(i).setSelected(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            imageView_shopcart_all.setSelected(true);
            for (ShopCart shopCart : cart) {
                for (int i = 0; i < shopCart.getProductList().size(); i++) {
                    shopCart.getProductList().get(i).setSelected(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        initTotal();
    }

    @OnClick(R.id.button_shopcart_purchase)
    void onButton_shopcart_purchase(View view) {
        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick())
            return;


        // With nothing selected the tap does nothing.
        int num = 0;
        for (ShopCart shopCart : cart) {
            for (int i = 0; i < shopCart.getProductList().size(); i++) {
                if (shopCart.getProductList().get(i).isSelected()) {
                    num++;
                }
            }
        }

        if (num == 0)
            return;

        // Collects the names of selected items with status 3, each followed by "、". If there are
        // any, it shows the alert and does not open the order screen.
        int flag = 0;
        String name = "";

        for (ShopCart shopCart : cart) {
            for (int i = 0; i < shopCart.getProductList().size(); i++) {
                if (shopCart.getProductList().get(i).isSelected() && shopCart.getProductList().get(i).getStatus() == 3) {
                    flag = 1;
                    name = name + shopCart.getProductList().get(i).getName() + "、";
                }
            }
        }
        if (flag != 0) {
            showAlert_pasted(name);
            return;
        }

        IntentUtil.startActivityWithOperation(this, Activity_ConfirmOrder.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                // Keeps only the selected items of each store and drops stores left empty.
                // Example: store A with two items, one selected, plus store B with none selected
                // gives a single group, A with one item.
                newList.clear();

                for (ShopCart shopCart : cart) {
                    List<ProductCart> itemList = new ArrayList<>();
                    for (ProductCart item : shopCart.getProductList()) {
                        if (item.isSelected()) {
                            itemList.add(item);
                        }
                    }
                    if (itemList.size() > 0) {
                        ShopCart item = new ShopCart();
                        item.setStore_name(shopCart.getStore_name());
                        item.setProductList(itemList);
                        newList.add(item);
                    }
                }
                // The order screen receives the selection as JSON under "orderGoodInfo_list".
                intent.putExtra("orderGoodInfo_list", new Gson().toJson(newList));
            }
        });
    }

    /**
     * Sets the select-all button directly, without checking the items.
     */
    public void changeSelect(boolean isSelect) {
        imageView_shopcart_all.setSelected(isSelect);
    }

    /**
     * Marks the button selected only when every item in every store is selected. An empty cart
     * counts 0 of 0 and so shows as selected.
     */
    public void changeSelect() {
        int num = 0;
        int selectNum = 0;

        for (ShopCart shopCart : cart) {
            num = num + shopCart.getProductList().size();
            for (int i = 0; i < shopCart.getProductList().size(); i++) {
                if (shopCart.getProductList().get(i).isSelected()) {
                    selectNum++;
                }
            }
        }

        if (selectNum == num)
            imageView_shopcart_all.setSelected(true);
        else
            imageView_shopcart_all.setSelected(false);
    }

    /**
     * Works from newList, the selection sent to the order screen, not from the current cart.
     */
    public void onEventMainThread(AfterPayment payment) {
        // 交易成功 清理购物车
        for (ShopCart shopCart : newList) {
            for (int i = 0; i < shopCart.getProductList().size(); i++) {
                if (shopCart.getProductList().get(i).isSelected()) {
                    // An item without a chosen spec is saved with "".
                    String specID = "";
                    if (shopCart.getProductList().get(i).getBuySpecInfo() != null) {
                        specID = shopCart.getProductList().get(i).getBuySpecInfo().getId();
                    }

                    // Matches a stored record by product id and spec id and deletes only the first
                    // match.
                    List<CartRecord> recordList = DataSupport.where("productID=? and specID = ?", shopCart.getProductList().get(i).getId(), specID).find(CartRecord.class);
                    if (recordList.size() != 0) {
                        recordList.get(0).delete();
                    }
                }
            }
        }
        // Reloads from storage, which either refetches from the server or clears the list when
        // nothing is left.
        getDataSupport();
    }

    /**
     * 弹出对话提醒
     */
    private void showAlert_pasted(String name) {
        // The alert lists the collected names, and its button only dismisses it.
        showAlertDialog("抱歉，您选中的商品中" + name + "已下架", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

}
