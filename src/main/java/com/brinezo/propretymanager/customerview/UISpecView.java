/*
 * Shows a bottom-sheet dialog where the user picks a colour, a size and a quantity for one good,
 * then either saves it to the local cart table or opens order confirmation. The Builder keeps the
 * selection state (colour, size, specId, price, total, stock), which starts from the good's own
 * price and stock. It refreshes that state from the server whenever both a colour and a size are
 * selected. create() must run before anything else on the Builder, because it assigns the submit
 * button and the quantity view that every handler and sendRequest_getProductSpec read. The grid
 * click handlers, the plus and minus buttons and the network callback all share that state, and
 * each of them recomputes whether submit is enabled.
 */
package com.brinezo.propretymanager.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.activity.shop.Activity_ConfirmOrder;
import com.brinezo.propretymanager.adapter.Adapter_Currency_SpecSizeInfo;
import com.brinezo.propretymanager.adapter.Adapter_Currency_SpecSpecColorInfo;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.GoodInfo;
import com.brinezo.propretymanager.bean.ProductCart;
import com.brinezo.propretymanager.bean.ShopCart;
import com.brinezo.propretymanager.bean.SpecCartInfo;
import com.brinezo.propretymanager.bean.SpecInfo;
import com.brinezo.propretymanager.bean.SpecVerificationInfo;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.bean.response.Response_SpecVerificationInfo;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog that closes on any touch no view inside it consumes (see onTouchEvent), which makes taps
 * on the dimmed area dismiss it.
 */
public class UISpecView extends Dialog {

    private UISpecView.Builder builder;

    public UISpecView(Context context) {
        super(context);
    }

    public UISpecView(Context context, int theme) {
        super(context, theme);
    }

    public UISpecView.Builder getBuilder() {
        return builder;
    }

    /**
     * Holds the spec selection state for a single good and builds the dialog; it is meant for one
     * create() call, since handlers write to its fields.
     */
    public static class Builder {
        private Context context;
        /**
         * Despite its name, it is the callback fired after a successful add-to-cart, with
         * BUTTON_POSITIVE.
         */
        private DialogInterface.OnClickListener listener_negative;
        private LayoutInflater inflater;
        private Button submit;
        private GoodInfo goodInfo;
        private SpecInfo specData;
        private Adapter_Currency_SpecSpecColorInfo specAdapter1;
        private Adapter_Currency_SpecSizeInfo specAdapter2;
        private GridLayoutManager mLayoutManager1, mLayoutManager2;
        /**
         * Filled by verificationSelected() with the currently selected colour and size text; they
         * start empty and are sent to the server and into the order.
         */
        private String color = "", size = "";
        /**
         * Empty until a server spec lookup succeeds; addcart and buyNow use it as the spec key,
         * and buyNow attaches spec details only when it is non-empty.
         */
        private String specId;
        private Double price;
        private Double total;
        /**
         * The upper bound for the quantity; it is set to 0 when a spec lookup fails, which keeps
         * submit disabled until a later lookup succeeds.
         */
        private int stock;
        /**
         * "0" means add to cart; any other value means buy now.
         */
        private String type;
        /**
         * Shows the quantity as text; handlers parse it with Integer.parseInt, so it must always
         * contain plain digits.
         */
        TextView textView_goodsinfo_num;

        public Builder(Context context, SpecInfo specData, GoodInfo goodInfo, String type) {
            this.type = type;
            this.goodInfo = goodInfo;
            this.specData = specData;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.specId = "";
            this.price = goodInfo.getGoods_price();
            this.stock = goodInfo.getGoods_stock();
            // price and total both start at the good's base price and are replaced by the spec
            // price after a successful lookup.
            this.total = goodInfo.getGoods_price();
        }

        /**
         * Writes to the LitePal cart table on a SimpleTask background thread, so the UI does not
         * wait on the database. Rows are keyed by product ID plus specId: a match gets the
         * quantity added to it, otherwise a new row is saved. For example, an existing row with 2
         * and num "3" becomes 5.
         */
        public void addcart(final String num) {
            new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    List<CartRecord> carts = DataSupport.where("productID=? and specID = ?", goodInfo.getGoods_id(), specId).find(CartRecord.class);
                    if (carts.size() > 0) {
                        CartRecord cartRecord = carts.get(0);
                        cartRecord.setNum(cartRecord.getNum() + Integer.parseInt(num));
                        // Uses the same product/spec condition as the lookup, so every row
                        // matching that pair gets the new count.
                        cartRecord.updateAll("productID = ? and specID = ?", goodInfo.getGoods_id(), specId);
                    } else {
                        CartRecord cartRecord = new CartRecord();
                        cartRecord.setProductID(goodInfo.getGoods_id());
                        cartRecord.setSpecID(specId);
                        cartRecord.setNum(Integer.parseInt(num));
                        cartRecord.save();
                    }
                    return null;
                }
            }.execute();
        }

        /**
         * Hands one good to the confirm-order screen as a one-store, one-product list serialized
         * by Gson into the "orderGoodInfo_list" extra. Only the single product is sent, not the
         * cart's contents.
         */
        public void buyNow(final String num) {
            IntentUtil.startActivityWithOperation(context, Activity_ConfirmOrder.class, new IntentUtil.IntentOperation() {
                @Override
                public void operate(final Intent intent) {
                    List<ShopCart> shopCarts = new ArrayList<ShopCart>();
                    ShopCart shopCart = new ShopCart();
                    shopCart.setStore_name(goodInfo.getStore_name());
                    List<ProductCart> productCartList = new ArrayList<ProductCart>();
                    ProductCart productCart = new ProductCart();
                    productCart.setStore_name(goodInfo.getStore_name());
                    // Spec details go in only after a lookup has set specId; otherwise the order
                    // carries the bare good.
                    if (!CheckEmptyUtils.isEmpty(specId)) {
                        SpecCartInfo buySpecInfo = new SpecCartInfo();
                        buySpecInfo.setId(specId);
                        buySpecInfo.setSpecColor(color);
                        buySpecInfo.setSpecPrice(price + "");
                        buySpecInfo.setSpecSize(size);
                        buySpecInfo.setSpecStock(stock + "");
                        productCart.setBuySpecInfo(buySpecInfo);
                    }
                    productCart.setName(goodInfo.getGoods_name());
                    // The line price is always the good's base price; the spec price travels
                    // separately in buySpecInfo.
                    productCart.setNowPrice(goodInfo.getGoods_price() + "");
                    // Integer.parseInt throws if the store ID is not numeric, and the activity
                    // would then not start.
                    productCart.setStore_id(Integer.parseInt(goodInfo.getStore_id()));
                    productCart.setId(goodInfo.getGoods_id());
                    productCart.setPicture(goodInfo.getGoods_image());
                    productCart.setSelected(true);
                    // The quantity comes straight from the counter text, which the minus handler
                    // keeps at 1 or more.
                    productCart.setNum(Integer.parseInt(num));
                    productCartList.add(productCart);
                    shopCart.setProductList(productCartList);
                    shopCarts.add(shopCart);
                    Gson gson = new Gson();
                    String orderGoodInfo_list = gson.toJson(shopCarts);
                    intent.putExtra("orderGoodInfo_list", orderGoodInfo_list);
                }
            });
        }


        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener_negative) {
            this.listener_negative = listener_negative;
            return this;
        }

        /**
         * 校验颜色和尺码是否选中，如果都选中了返回TRUE，若有其中一个或者两个都没选返回FALSE
         *
         * @return
         */
        private boolean verificationSelected() {
            // A good without a colour list or a size list can never count as fully selected, so
            // the server lookup is skipped for it.
            if (specData.getColor().getColorName() == null || specData.getSize().getSizeName() == null) {
                return false;
            }
            boolean cormsel = false;
            // The lists are kept single-select by the click handlers, so at most one match is
            // expected; if there were several, the last one would win. If nothing is selected,
            // color keeps its previous value.
            for (int i = 0; i < specData.getColor().getColorName().size(); i++) {
                if (specData.getColor().getColorName().get(i).isSelected()) {
                    color = specData.getColor().getColorName().get(i).getSpecColor();
                    cormsel = true;

                }
            }
            boolean sizesel = false;
            for (int i = 0; i < specData.getSize().getSizeName().size(); i++) {
                if (specData.getSize().getSizeName().get(i).isSelected()) {
                    size = specData.getSize().getSizeName().get(i).getSpecSize();
                    sizesel = true;
                }
            }
            if (cormsel && sizesel) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 更新Sku
         *
         * @param num         该Sku的数量
         * @param textView_sp 价格控件TextView
         * @param textView_ct 库存控件TextView
         */
        private void sendRequest_getProductSpec(String num, final TextView textView_sp, final TextView textView_ct) {
            final Call<Response_SpecVerificationInfo> call;
            if (verificationSelected()) {
                call = RequestServerCreator.getInstance().getShopRequester().getProductSpec(color, size, goodInfo.getGoods_id());
                // enqueue runs asynchronously and Retrofit delivers the callback on the Android
                // main thread, which is why it can touch the views directly.
                call.enqueue(new Callback<Response_SpecVerificationInfo>() {
                    @Override
                    public void onResponse(Call<Response_SpecVerificationInfo> call, Response<Response_SpecVerificationInfo> response) {
                        if (response != null && response.isSuccessful()) {
                            SpecVerificationInfo specVerificationInfo = response.body().getData();
                            specId = specVerificationInfo.getId();
                            price = specVerificationInfo.getSpecPrice();
                            stock = specVerificationInfo.getSpecStock();
                            // total mirrors the spec price, so the label shows the chosen spec's
                            // unit price.
                            total = specVerificationInfo.getSpecPrice();
                            textView_sp.setText("单价：￥" + total + "");
                            textView_ct.setText("库存：" + stock);
                            // Compares against the quantity shown now, not the one at request
                            // time; for example, quantity 3 with stock 2 disables submit.
                            if (Integer.parseInt(textView_goodsinfo_num.getText() + "") <= stock) {
                                submit.setEnabled(true);
                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                            } else {
                                submit.setEnabled(false);
                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                            }
                        } else {
                            // Any non-2xx reply is handled like a network failure: stock is zeroed
                            // and submit is disabled.
                            initPriceStock(textView_sp, textView_ct, submit);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_SpecVerificationInfo> call, Throwable t) {
                        initPriceStock(textView_sp, textView_ct, submit);
                    }
                });
            } else {
                textView_sp.setText("单价：￥" + total);
                textView_ct.setText("库存：" + stock);
                // This case needs both lists to exist and stock above 0, and it still demands a
                // full selection.
                if (stock > 0 && specData.getColor().getColorName() != null && specData.getSize().getSizeName() != null) {
                    if (verificationSelected()) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                    }
                } else if (specData.getColor().getColorName() == null && specData.getSize().getSizeName() == null) {
                    if (stock > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                    }
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                }
            }
        }

        /**
         * 重置规格价格库存等信息
         *
         * @param textView_sp
         * @param textView_ct
         * @param submit
         */
        private void initPriceStock(TextView textView_sp, TextView textView_ct, Button submit) {
            stock = 0;
            textView_sp.setText("单价：￥" + total);
            textView_ct.setText("库存：" + stock);
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
        }

        /**
         * Create spec dialog
         *
         * @return
         */
        public UISpecView create() {

            // MyDialogStyleBottom is the theme for the bottom-sheet look; the layout is attached
            // at full width and wrapped height.
            final UISpecView dialog = new UISpecView(context, R.style.MyDialogStyleBottom);
            View layout = inflater.inflate(R.layout.spec_dialog, null);
            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout pop_layout = (LinearLayout) layout.findViewById(R.id.pop_layout);
            // This empty listener makes the panel consume its own touches, so they never reach the
            // dialog's onTouchEvent, which would otherwise dismiss it.
            pop_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });

            textView_goodsinfo_num = ((TextView) layout
                    .findViewById(R.id.textView_goodsinfo_num));
            ((TextView) layout
                    .findViewById(R.id.textView_spec_dialog_stock_title)).setText(goodInfo.getGoods_name());
            final TextView textView_sp = (TextView) layout.findViewById(R.id.textView_spec_dialog_stock_price);
            final TextView textView_ct = (TextView) layout.findViewById(R.id.textView_spec_dialog_stock_stock);

            // Stored in a field because sendRequest_getProductSpec and initPriceStock update it
            // from outside this method.
            this.submit = ((Button) layout.findViewById(R.id.button_spec_submit));
            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The add-to-cart path does not dismiss the dialog itself; it leaves that to
                    // the listener. The buy-now path dismisses right after starting the activity.
                    if (type.equals("0")) {
                        addcart((textView_goodsinfo_num.getText() + ""));
                        if (listener_negative != null) {
                            listener_negative.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    } else {
                        buyNow(textView_goodsinfo_num.getText() + "");
                        dialog.dismiss();
                    }
                }
            });

            //点击加号
            layout.findViewById(R.id.textView_goodsinfo_add)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The quantity has no upper clamp; going past stock only
                                    // disables submit.
                                    int num = Integer.parseInt(textView_goodsinfo_num.getText() + "");
                                    num += 1;
                                    textView_goodsinfo_num.setText(num + "");
                                    // With both option lists present, a quantity within stock
                                    // still needs a full selection; otherwise only the stock
                                    // comparison decides.
                                    if (specData.getColor().getColorName() != null && specData.getSize().getSizeName() != null) {
                                        if (num > stock) {
                                            submit.setEnabled(false);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                        } else {
                                            if (verificationSelected()) {
                                                submit.setEnabled(true);
                                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                                            } else {
                                                submit.setEnabled(false);
                                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                            }
                                        }
                                    } else {
                                        if (num > stock) {
                                            submit.setEnabled(false);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                        } else {
                                            submit.setEnabled(true);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                                        }
                                    }
                                }
                            });

            //点击减号
            layout.findViewById(R.id.textView_goodsinfo_reduce)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int num = Integer.parseInt(textView_goodsinfo_num.getText() + "");
                                    // Keeps the quantity at 1 or more, so buyNow and addcart never
                                    // get 0.
                                    if (num > 1) {
                                        num -= 1;
                                        textView_goodsinfo_num.setText(num + "");
                                    }
                                    // Repeats the plus button's rules, because lowering the
                                    // quantity can bring it back within stock.
                                    if (specData.getColor().getColorName() != null && specData.getSize().getSizeName() != null) {
                                        if (num > stock) {
                                            submit.setEnabled(false);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                        } else {
                                            if (verificationSelected()) {
                                                submit.setEnabled(true);
                                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                                            } else {
                                                submit.setEnabled(false);
                                                submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                            }
                                        }
                                    } else {
                                        if (num > stock) {
                                            submit.setEnabled(false);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                                        } else {
                                            submit.setEnabled(true);
                                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_pressed);
                                        }
                                    }
                                }
                            });

            if (specData.getColor().getColorName() != null) {
                ((TextView) layout.findViewById(R.id.textView_spec_title1))
                        .setText(specData.getColor().getName());
                ((TextView) layout.findViewById(R.id.textView_spec_title1))
                        .setVisibility(View.VISIBLE);

                RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.spec_recycler1);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                // Four options per row.
                mLayoutManager1 = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager1);
                specAdapter1 = new Adapter_Currency_SpecSpecColorInfo(context, specData.getColor().getColorName());
                specAdapter1.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Tapping the selected colour clears it; tapping another colour makes it
                        // the only selected one. The size adapter gets that colour's linked list
                        // through setColorTag, or null when cleared.
                        if (specData.getColor().getColorName().get(postion).isSelected()) {
                            specData.getColor().getColorName().get(postion).setSelected(false);
                            specAdapter1.notifyDataSetChanged();
                            if (specAdapter2 != null) {
                                specAdapter2.setColorTag(null);
                                specAdapter2.notifyDataSetChanged();
                            }
                            // Only the background changes here; the enabled state is set by the
                            // sendRequest_getProductSpec call below.
                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                        } else {
                            for (int i = 0; i < specData.getColor().getColorName().size(); i++) {
                                specData.getColor().getColorName().get(i).setSelected(false);
                            }
                            specData.getColor().getColorName().get(postion).setSelected(true);
                            specAdapter1.notifyDataSetChanged();
                            if (specAdapter2 != null) {
                                specAdapter2.setColorTag(specData.getColor().getColorName().get(postion).getList());
                                specAdapter2.notifyDataSetChanged();
                            }
                        }
                        //重新获得规格信息
                        sendRequest_getProductSpec(textView_goodsinfo_num.getText() + "", textView_sp, textView_ct);
                    }
                });
                recyclerView.setAdapter(specAdapter1);
            }

            if (specData.getSize().getSizeName() != null) {
                ((TextView) layout.findViewById(R.id.textView_spec_title2))
                        .setText(specData.getSize().getName());
                ((TextView) layout.findViewById(R.id.textView_spec_title2))
                        .setVisibility(View.VISIBLE);

                RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.spec_recycler2);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                //勾画布局
                mLayoutManager2 = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager2);
                //勾画数据
                specAdapter2 = new Adapter_Currency_SpecSizeInfo(context, specData.getSize().getSizeName());
                specAdapter2.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Mirrors the colour handler: it toggles or single-selects a size and
                        // passes the size's list to the colour adapter through setSizeTag.
                        if (specData.getSize().getSizeName().get(postion).isSelected()) {
                            specData.getSize().getSizeName().get(postion).setSelected(false);
                            specAdapter2.notifyDataSetChanged();
                            if (specAdapter1 != null) {
                                specAdapter1.setSizeTag(null);
                                specAdapter1.notifyDataSetChanged();
                            }
                            submit.setBackgroundResource(R.drawable.style_background_ui_spec_press_enable);
                        } else {
                            for (int i = 0; i < specData.getSize().getSizeName().size(); i++) {
                                specData.getSize().getSizeName().get(i).setSelected(false);
                            }
                            specData.getSize().getSizeName().get(postion).setSelected(true);
                            specAdapter2.notifyDataSetChanged();
                            if (specAdapter1 != null) {
                                specAdapter1.setSizeTag(specData.getSize().getSizeName().get(postion).getList());
                                specAdapter1.notifyDataSetChanged();
                            }
                        }
                        //重新获得规格信息
                        sendRequest_getProductSpec(textView_goodsinfo_num.getText() + "", textView_sp, textView_ct);
                    }
                });
                recyclerView.setAdapter(specAdapter2);
            }

            dialog.setContentView(layout);
            //设置规格价格库存
            sendRequest_getProductSpec(textView_goodsinfo_num.getText() + "", textView_sp, textView_ct);
            return dialog;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }
}
