/*
 * Runs the checkout screen for a shop order: it reads the order's id, total, goods price and
 * freight from the launching Intent, shows them, and lets the user pick Alipay, WeChat Pay or the
 * third method. On purchase, Alipay and WeChat fetch payment parameters from the server through
 * Retrofit and then hand them to the matching payment utility. The third method skips the server
 * call and opens a web page for the order. The fields isPaying and payType, together with the base
 * class's connecting flag, are shared by every click handler and callback, which lets only one
 * request or payment run at a time. On a successful payment the screen posts an AfterPayment event
 * on EventBus and then closes.
 */
package com.brinezo.propretymanager.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.wallet.faceswipenew.TestWebView;
import com.brinezo.propretymanager.bean.WechatPayParam;
import com.brinezo.propretymanager.bean.event.AfterPayment;
import com.brinezo.propretymanager.bean.response.Response_GetPayParam;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.AlipayPayUtil;
import com.brinezo.propretymanager.utils.WechatPayUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_CashierCart extends Activity_Base {

    @Bind(R.id.textView_cashier_price)
    TextView textView_cashier_price;

    @Bind(R.id.button_shopcart_purchase)
    Button button_shopcart_purchase;

    @Bind(R.id.textView_cashier_odd_numbers)
    TextView textView_cashier_odd_numbers;

    @Bind(R.id.textView_cashier_commodity_price)
    TextView textView_cashier_commodity_price;

    @Bind(R.id.textView_cashier_luggage)
    TextView textView_cashier_luggage;

    @Bind(R.id.textView_cashier_commodity_count_price)
    TextView textView_cashier_commodity_count_price;

    @Bind(R.id.textView_cashier_coupon)
    TextView textView_cashier_coupon;

    @Bind(R.id.textView_cashier_count_price)
    TextView textView_cashier_good_price;

    /**
     * Order values come from Intent extras in initIntentValue and are kept as strings for display.
     * Only price is parsed as a number.
     */
    String price = "0";
    String orderPay = "";
    String orderId = "";
    String luggage = "";
    String goodPrice = "";

    /**
     * Built on the first back press and reused after that, so repeated presses show the same exit
     * confirmation.
     */
    private UIAlertView alertView;

    /**
     * Selected payment method: 0 means none, 1 Alipay, 2 WeChat Pay, 3 the third method. doPay and
     * sendRequest_getPayParams map this value to a payment flow.
     */
    private int payType = 0;

    /**
     * True from the moment doPay starts a payment until that payment's callback reports a result.
     * While it is set, every click handler ignores input.
     */
    private boolean isPaying = false;

    @Bind(R.id.imageView_shop_pay_payType_aliPay_check)
    ImageView imageView_payType_aliPay;
    @Bind(R.id.imageView_shop_pay_payType_wechatPay_check)
    ImageView imageView_payType_wechatPay;
    @Bind(R.id.imageView_shop_pay_payType_jufubaoPay_check)
    ImageView imageView_payType_jufubaoPay;

    /**
     * Both fields are filled from the same server response. doPay then reads only the one that
     * matches payType.
     */
    private WechatPayParam param_wechat;
    private String param_aliPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        // If binding or view setup throws, the screen closes instead of showing partial data. A
        // Float.parseFloat failure on the price is caught here too.
        try {
            ButterKnife.bind(this);
            initIntentValue();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_cashier_back)
    void back() {
        // Returns early when the dialog is already visible, so a second back press cannot stack
        // another dialog.
        if (alertView!=null&&alertView.isShowing()) {
            return;
        }
        if (alertView==null){
            UIAlertView.Builder builder =
                    new UIAlertView.Builder(Activity_CashierCart.this);
            builder.setMessage(getResources().getString(R.string.cashierExit))
                    .setNegativeButton(R.string.playHang, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.established, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // Only the positive button leaves the screen. Every other back path
                            // only opens this dialog.
                            dialog.dismiss();
                            finish();
                        }
                    });
            alertView = builder.create();
        }
        alertView.show();
    }

    @OnClick(R.id.layout_shop_pay_payType_aliPay)
    void onLayout_payType_aliPayClicked(View view) {
        // Each selector makes the same three checks: ignore input while a payment runs, while a
        // request is in flight, and on a double tap.
        if (isPaying) {
            return;
        }
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // Resets payType to 0 before setting the new value, so the value always matches the one
        // icon marked as selected.
        clearAllCheck();
        payType = 1;
        imageView_payType_aliPay.setSelected(true);
        imageView_payType_wechatPay.setSelected(false);
        imageView_payType_jufubaoPay.setSelected(false);
    }

    @OnClick(R.id.layout_shop_pay_payType_wechatPay)
    void onLayout_payType_wechatPayClicked(View view) {
        if (isPaying) {
            return;
        }
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        clearAllCheck();
        payType = 2;
        imageView_payType_aliPay.setSelected(false);
        imageView_payType_wechatPay.setSelected(true);
        imageView_payType_jufubaoPay.setSelected(false);
    }

    @OnClick(R.id.layout_shop_pay_payType_jufubao)
    void onLayout_payType_jufubaoClicked(View view) {
        if (isPaying) {
            return;
        }
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        clearAllCheck();
        payType = 3;
        imageView_payType_aliPay.setSelected(false);
        imageView_payType_wechatPay.setSelected(false);
        imageView_payType_jufubaoPay.setSelected(true);
    }

    @OnClick(R.id.button_shopcart_purchase)
    void onButtonPlayClicked() {
        if (isPaying) {
            return;
        }
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // Stops here if no method has been chosen, so no request is made without a type.
        if (payType == 0) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, R.string.pleaseChoosePayType, Toast.LENGTH_SHORT);
            return;
        }

        sendRequest_getPayParams();

    }

    private void initIntentValue() {
        // All four extras are required. finish() only marks the activity to close, so onCreate
        // still runs initViews afterwards.
        price = getIntent().getStringExtra("totalfree");
        orderId = getIntent().getStringExtra("orderId");
        luggage = getIntent().getStringExtra("luggage");
        goodPrice = getIntent().getStringExtra("goodPrice");
        if (CheckEmptyUtils.isEmpty(price) || CheckEmptyUtils.isEmpty(goodPrice) || (CheckEmptyUtils.isEmpty(orderId)) || CheckEmptyUtils.isEmpty(luggage)) {
            finish();
        }
    }

    private void initViews() {
        // The pattern "#.##" drops trailing zeros and keeps at most two decimals. For example,
        // "12.50" shows as "12.5" and "8" shows as "8".
        DecimalFormat df = new DecimalFormat("#.##");
        textView_cashier_good_price.setText("￥"+price+"元");
        textView_cashier_price.setText(getString(R.string.cashierPrice, df.format(Float.parseFloat(price))));
        textView_cashier_odd_numbers.setText("单号："+orderId);
        textView_cashier_luggage.setText("运费：￥"+ luggage);
        textView_cashier_commodity_count_price.setText("总价：￥"+ price);
        textView_cashier_commodity_price.setText("商品价格：￥"+ goodPrice);
        textView_cashier_coupon.setText("商品优惠：暂无");
    }

    private void clearAllCheck() {
        // Clears the choice before a selector sets its own, so payType is 0 between the two steps.
        payType = 0;
        imageView_payType_aliPay.setSelected(false);
        imageView_payType_wechatPay.setSelected(false);
    }

    private void doPay() {
        // Guards against a second launch if the server callback arrives while a payment is already
        // running.
        if (isPaying) {
            return;
        }
        if (isConnecting()) {
            return;
        }
        // Sets the connecting flag and isPaying before the switch. Every callback of the Alipay
        // and WeChat utilities clears both again.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.launchingPay));
        isPaying = true;
        switch (payType) {
            case 1:
                launchAliPay();
                break;
            case 2:
                launchWechatPay();
                break;
            default:
                // Method 3 never reaches this switch, because sendRequest_getPayParams sends it to
                // sendJFBPayMsg before any server call.
                isPaying = false;
                break;
        }
    }

    // 启动微信支付流程
    private void launchWechatPay() {
        // With no WeChat parameters from the server, the busy state is undone at once and the user
        // sees a failure message instead of a payment attempt.
        if (param_wechat == null) {
            hideProgressBar();
            setConnecting(false);
            isPaying = false;
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, "获取支付参数失败", Toast.LENGTH_SHORT);
            return;
        }
        // The utility is initialised with the appid from the server parameters before getInstance
        // is used to start the payment.
        WechatPayUtil.init(this, param_wechat.getAppid());
        WechatPayUtil.getInstance().doPay(param_wechat, new WechatPayUtil.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                // Passing false to showAlertDialog means the screen only closes when the user
                // presses the button, and only that press posts the event.
                showAlertDialog(R.string.payForShopCostsSuccess, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 发送支付成功的通知
                        EventBus.getDefault().post(new AfterPayment());
                        finish();
                    }
                });
            }

            @Override
            public void onError(int error_code) {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                // Error code 1 from the WeChat utility gets its own message about the app being
                // missing or too old. Any other code shows a generic failure.
                if (error_code == 1) {
                    CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "未安装微信或微信版本过低", Toast.LENGTH_SHORT);
                } else {
                    CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "支付失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCancel() {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "支付已取消", Toast.LENGTH_SHORT);
            }
        });
    }

    // 启动支付宝支付流程
    private void launchAliPay() {
        // Alipay's parameter is a single string, so an empty or null value is treated as a failed
        // fetch, in the same way a null WeChat object is.
        if (CheckEmptyUtils.isEmpty(param_aliPay)) {
            hideProgressBar();
            setConnecting(false);
            isPaying = false;
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, "获取支付参数失败", Toast.LENGTH_SHORT);
            return;
        }
        AlipayPayUtil util = new AlipayPayUtil(Activity_CashierCart.this, param_aliPay, new AlipayPayUtil.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                showAlertDialog(R.string.payForShopCostsSuccess, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 发送支付成功的通知
                        EventBus.getDefault().post(new AfterPayment());
                        finish();
                    }
                });
            }

            @Override
            public void onDealing() {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "支付处理中，请关注支付结果", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(int error_code) {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "支付失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancel() {
                hideProgressBar();
                setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "支付已取消", Toast.LENGTH_SHORT);
            }
        });
        // Everything up to here only builds the utility. The payment starts with this call, and
        // its result arrives through the callback above.
        util.doPay();
    }

    private void sendJFBPayMsg() {
        // The order id and the current user's mobile phone are joined with an underscore into one
        // orderIdString query value, such as orderId_phone.
        String url = "http://203.0.113.10/jshop/appinterface/shop/AppAccountTransfer.action?orderIdString="+ orderId +"_"+
                getApplicationMine().getCurrentUser().getMobilePhone();
        launchdJFBPay(url);
    }

    private void launchdJFBPay(String url) {
        // Clears any progress bar left from the request step, because the web page takes over the
        // payment and this screen gets no callback for it.
        hideProgressBar();
        Intent intent = new Intent(Activity_CashierCart.this,TestWebView.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    private void sendRequest_getPayParams() {
        // With no network, the method returns before it sets the connecting flag, so the user can
        // retry.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_cashier_pay);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        // Turns the numeric payType into the server's type code: 1 becomes ZFB, 2 becomes WX and 3
        // becomes JFB.
        String sysPayType = "";

        if(payType == 1){
            sysPayType = "ZFB";
        }else if(payType == 2){
            sysPayType = "WX";
        }else if(payType ==3){
            sysPayType = "JFB";
        };
        if (CheckEmptyUtils.isEmpty(sysPayType)) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, R.string.pleaseChoosePayType, Toast.LENGTH_SHORT);
            return;
        }

        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));

        // Alipay and WeChat need server parameters first. Method 3 clears the busy state and goes
        // straight to its web page.
        if(payType == 1 || payType == 2){
            showProgressBar(getResources().getString(R.string.commiting));
            sendPayMsg(sysPayType);
        }else if(payType == 3){
            hideProgressBar();
            setConnecting(false);
            sendJFBPayMsg();
        }
    }

    /**
     * This parameter is the server type code string and hides the int field of the same name.
     * doPay still reads the field.
     */
    private void sendPayMsg(String payType) {
        // The request is enqueued asynchronously, and Retrofit delivers the callbacks on Android's
        // main thread, so they can touch views directly.
        Call<Response_GetPayParam> call = RequestServerCreator.getInstance().getShopRequester().getPayParams_shop(payType, orderId);
        call.enqueue(new Callback<Response_GetPayParam>() {
            @Override
            public void onResponse(Call<Response_GetPayParam> call, Response<Response_GetPayParam> response) {
                // The busy state is cleared on every response before the result is checked, so
                // doPay's isConnecting guard does not block the payment that follows.
                hideProgressBar();
                setConnecting(false);
                // An HTTP success can still carry a failure flag in its body. In that case the
                // server's message is shown and no payment starts.
                if (response != null && response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        hideProgressBar();
                        setConnecting(false);
                        param_wechat = response.body().getData();
                        param_aliPay = response.body().getAliParam();
                        doPay();
                    } else {
                        CommonMethod.showSnackBar(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, "获取支付参数失败：" + response.body().getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    // 服务器错误
                    CommonMethod.showSnackBar_noServiceWork(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getPayParams();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Response_GetPayParam> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // 无法连接服务器
                CommonMethod.showSnackBar_noServiceWork(Activity_CashierCart.this, R.id.coordinatorLayout_cashier_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getPayParams();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key to the exit dialog. Returning without calling super.onKeyDown keeps
        // the platform's default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
