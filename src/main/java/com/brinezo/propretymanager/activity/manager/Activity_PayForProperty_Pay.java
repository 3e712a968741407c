/*
 * Lets the user confirm a property-cost order, pick Alipay, WeChat or the JFB channel, and pay.
 * The order id, database name, prepaid amount and total are read from the launching Intent and
 * shown, and the chosen channel is kept in payType. For Alipay or WeChat the pay button first
 * fetches channel parameters from the server through Retrofit, then hands them to AlipayPayUtil or
 * WechatPayUtil. For JFB it opens a URL in TestWebView instead. The base class's connecting flag
 * and isPaying block input during requests and launches, the callbacks clear them, and a
 * successful payment posts AfterPayPropertyCosts on EventBus and closes the screen.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.wallet.faceswipenew.TestWebView;
import com.brinezo.propretymanager.bean.WechatPayParam;
import com.brinezo.propretymanager.bean.event.AfterPayPropertyCosts;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.bean.response.Response_GetPayParam;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.AlipayPayUtil;
import com.brinezo.propretymanager.utils.WechatPayUtil;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  选择支付方式并支付
 */
public class Activity_PayForProperty_Pay extends Activity_Base{

    @Bind(R.id.headerView_payForProperty_pay)
    HeaderView headerView;

    @Bind(R.id.textView_payForProperty_pay_shouldPay)
    TextView textView_shouldPay;

    @Bind(R.id.textView_payForProperty_pay_shouldPay2)
    TextView textView_shouldPay2;

    @Bind(R.id.textView_payForProperty_pay_orderId)
    TextView textView_orderId;

    @Bind(R.id.textView_payForProperty_pay_costsCount)
    TextView textView_costsCount;

    @Bind(R.id.textView_payForProperty_pay_prepay)
    TextView textView_prepay;

    @Bind(R.id.imageView_payForProperty_pay_payType_aliPay_check)
    ImageView imageView_payType_aliPay;

    @Bind(R.id.imageView_payForProperty_pay_payType_wechatPay_check)
    ImageView imageView_payType_wechatPay;

    @Bind(R.id.imageView_payForProperty_pay_payType_jufubaoPay_check)
    ImageView imageView_payType_jufubaoPay;

    @Bind(R.id.layout_payForProperty_pay_payType_aliPay)
    RelativeLayout layout_payType_aliPay;

    @Bind(R.id.layout_payForProperty_pay_payType_wechatPay)
    RelativeLayout layout_payType_wechatPay;

    @Bind(R.id.layout_payForProperty_pay_payType_jufubao)
    RelativeLayout layout_payType_jufubao;


    /**
     * Order identity and amounts copied from the Intent extras in initIntentValue; prepay and
     * totalPay stay strings and are only parsed as decimals when the total is computed.
     */
    private String dbName;
    private String orderId;
    private String prepay;
    private String totalPay;
    /**
     * Alipay order string taken from the getPayParams response; launchAliPay treats an empty value
     * as a failed parameter fetch.
     */
    private String param_aliPay;

    /**
     *  微信支付参数
     */
    private WechatPayParam param_wechat;

    /**
     *  支付状态，1支付宝、2微信、3巨富宝
     */
    private int payType = 0;
    /**
     * Filled in initControls and iterated by clearAllCheck before each selection change.
     */
    private List<ImageView> list_payType_image;
    private List<RelativeLayout> list_payType_layout;

    /**
     * True from the moment doPay starts a channel SDK until one of its result callbacks, or the
     * failure notification, resets it; every click handler returns early while it is set.
     */
    private boolean isPaying = false;

    /**
     * Any exception during binding or setup, including a malformed amount string in initControls,
     * is caught here and closes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_property_pay);
        try{
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValue();
            initControls();
        }catch (Exception ex){
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * Each selection handler ignores the tap while a payment or request is running, or when it
     * follows too quickly after another. It then records the channel code and leaves only that
     * channel's check image selected.
     */
    @OnClick(R.id.layout_payForProperty_pay_payType_aliPay)
    void onLayout_payType_aliPayClicked(View v){
        if (isPaying){
            return;
        }
        if (isConnecting()){
            return;
        }
        if (CommonMethod.isFastDoubleClick()){
            return;
        }
        clearAllCheck();
        payType = 1;
        imageView_payType_aliPay.setSelected(true);
        imageView_payType_wechatPay.setSelected(false);
        imageView_payType_jufubaoPay.setSelected(false);
    }


    @OnClick(R.id.layout_payForProperty_pay_payType_wechatPay)
    void onLayout_payType_wechatPayClicked(View v){
        if (isPaying){
            return;
        }
        if (isConnecting()){
            return;
        }
        if (CommonMethod.isFastDoubleClick()){
            return;
        }
        clearAllCheck();
        payType = 2;
        imageView_payType_aliPay.setSelected(false);
        imageView_payType_wechatPay.setSelected(true);
        imageView_payType_jufubaoPay.setSelected(false);

    }

    @OnClick(R.id.layout_payForProperty_pay_payType_jufubao)
    void onLayout_payType_jufubaoClicked(View v){
        if (isPaying){
            return;
        }
        if (isConnecting()){
            return;
        }
        if (CommonMethod.isFastDoubleClick()){
            return;
        }
        clearAllCheck();
        payType = 3;
        imageView_payType_aliPay.setSelected(false);
        imageView_payType_wechatPay.setSelected(false);
        imageView_payType_jufubaoPay.setSelected(true);

    }

    /**
     * Checks the same three guards as the selection handlers, then refuses to continue while
     * payType is still 0, meaning no channel has been tapped yet.
     */
    @OnClick(R.id.button_payForProperty_pay_doPay)
    void onButton_payClicked(View v){
        if (isPaying){
            return;
        }
        if (isConnecting()){
            return;
        }
        if (CommonMethod.isFastDoubleClick()){
            return;
        }

        if (payType == 0){
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_payForProperty_pay,R.string.pleaseChoosePayType,0);
            return;
        }
        sendRequest_getPayParams();
    }




    /**
     * The back button is ignored while a request is in flight or on a fast repeat tap, so the
     * screen cannot close under a pending callback.
     */
    private void initHeaderView(){
        headerView.setTitle(R.string.payConfirm);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()){
                    return ;
                }
                if(CommonMethod.isFastDoubleClick()){
                    return ;
                }
                finish();
            }
        });
    }


    /**
     * finish() does not return from onCreate, so initControls still runs after it with whatever
     * values were read here.
     */
    private void initIntentValue(){
        dbName = getIntent().getStringExtra("dbName");
        orderId = getIntent().getStringExtra("orderId");
        prepay = getIntent().getStringExtra("prepay");
        totalPay = getIntent().getStringExtra("totalPay");
        if (CheckEmptyUtils.isEmpty(orderId) || CheckEmptyUtils.isEmpty(dbName)){
            finish();
        }
    }


    /**
     * Fills the labels from the Intent values. The total-paid label is totalPay plus prepay
     * computed in BigDecimal and then shown as a double, e.g. "100.50" and "20" give 120.5, shown
     * as ￥120.5.
     */
    private void initControls(){
        textView_orderId.setText(orderId);
        textView_prepay.setText("￥" + prepay);
        textView_shouldPay.setText("￥" + totalPay);
        textView_shouldPay2.setText("￥" + totalPay);
        textView_costsCount.setText("￥" + new BigDecimal(totalPay).add(new BigDecimal(prepay)).doubleValue());
        list_payType_image = new ArrayList<>();
        list_payType_layout = new ArrayList<>();
        list_payType_layout.add(layout_payType_aliPay);
        list_payType_image.add(imageView_payType_aliPay);
    }


    /**
     * Loops over the selectable check images, clearing their selected state before a handler marks
     * the new choice.
     */
    private void clearAllCheck(){
        for (int i=0;i<list_payType_image.size();i++){
            list_payType_image.get(0).setSelected(false);
        }
    }


    /**
     * Maps payType 1, 2 or 3 to the server codes ZFB, WX or JFB; any other value leaves the code
     * empty and shows the choose-type message.
     */
    private void sendRequest_getPayParams(){
        //1支付宝、2微信、3巨富宝
        String payType_param = "";
        if (payType == 1){
            payType_param = "ZFB";
        } else if (payType == 2){
            payType_param = "WX";
        } else if (payType == 3) {
            payType_param = "JFB";
        }
        if (CheckEmptyUtils.isEmpty(payType_param)){
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_payForProperty_pay,R.string.pleaseChoosePayType,0);
            return;
        }
        // Marks a request in flight before either branch. The JFB branch shows no progress bar,
        // but launchdJFBPay still clears both.
        setConnecting(true);
        if (payType ==1 || payType == 2){
            showProgressBar(getResources().getString(R.string.commiting));
            sendPayMsg(payType_param);
        } else if (payType == 3){
            sendJFBPayMsg();
        }

    }

    /**
     * The order id, database name and current user's mobile number are joined with underscores
     * into one orderIdString query value.
     */
    private void sendJFBPayMsg(){
        String url = "http://203.0.113.3/"
                + "rdrrc_interface/appinterface/wy/AppAccountTransfer.action?"
                + "orderIdString=" + orderId
                + "_" + dbName
                + "_" + getApplicationMine().getCurrentUser().getMobilePhone();
        launchdJFBPay(url);
    }

    /**
     * Asks the server for payment parameters for the chosen company, channel code, order and
     * database; the response carries both WeChat data and the Alipay string.
     */
    private void sendPayMsg(String payType_param){
        Call<Response_GetPayParam> call = RequestServerCreator.getInstance()
                .getServerRequester()
                .getPayParams(getApplicationMine().getChosenCompany().getCompanyId(),
                        payType_param,orderId,dbName);
        call.enqueue(new Callback<Response_GetPayParam>() {
            @Override
            public void onResponse(Call<Response_GetPayParam> call, Response<Response_GetPayParam> response) {
                hideProgressBar();
                setConnecting(false);
                if (response!= null && response.isSuccessful()){
                    // The connecting flag must be cleared before doPay, because doPay returns
                    // without launching anything while a request is still marked in flight.
                    if (response.body().isSuccess()){
                        Activity_PayForProperty_Pay.this.hideProgressBar();
                        Activity_PayForProperty_Pay.this.setConnecting(false);
                        param_wechat = response.body().getData();
                        param_aliPay = response.body().getAliParam();
                        doPay();
                    } else {
                        CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"获取支付参数失败：" + response.body().getMessage(),0);
                    }
                } else {
                    // An unsuccessful HTTP response and a network failure both show the no-service
                    // snackbar, whose action reruns the whole parameter request.
                    CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_Pay.this, R.id.coordinatorLayout_payForProperty_pay, new View.OnClickListener() {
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
                CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_Pay.this, R.id.coordinatorLayout_payForProperty_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getPayParams();
                    }
                });
            }
        });
    }

    /**
     * 通知服务器本次 支付失败
     */
    private void sendRequest_notifyPayFailed(){
        // Used only after an Alipay error, while isPaying is still true; it tells the server the
        // order failed.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));

        RequestServerCreator.getInstance()
                .getServerRequester()
                .notifyPayPropertyCostsFailed(getApplicationMine().getChosenCompany().getCompanyId(),
                        orderId)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {

                        // Success and failure of the notification are handled alike: both release
                        // the payment and connection locks and show the same failure dialog.
                        isPaying = false;
                        hideProgressBar();
                        setConnecting(false);

                        showAlertDialog(R.string.payForPropertyCostsFailed, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {

                        isPaying = false;
                        hideProgressBar();
                        setConnecting(false);

                        showAlertDialog(R.string.payForPropertyCostsFailed, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }



    /**
     * Repeats the paying and connecting guards because it is reached from a network callback
     * rather than a click. It then takes both locks before the SDK launches.
     */
    private void doPay(){
        //1支付宝、2微信、3巨富宝
        if (isPaying){
            return;
        }
        if (isConnecting()){
            return ;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.launchingPay));
        isPaying = true;
        switch (payType){
            case 1:
                launchAliPay();
                break;
            case 2:
                launchWechatPay();
                break;
            // Only channels 1 and 2 reach here. Any other value drops isPaying again, though the
            // connecting flag and progress bar set just above remain.
            default:
                isPaying = false;
                break;
        }
    }

    /**
     * Clears the request state set in sendRequest_getPayParams and hands the URL to TestWebView
     * under the extra key "url".
     */
    private void launchdJFBPay(String url){
        hideProgressBar();
        setConnecting(false);
        Intent intent = new Intent(this,TestWebView.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }


    /**
     * A null WeChat parameter object means the server returned no WeChat data; this releases the
     * connection lock and reports a fetch failure.
     */
    private void launchWechatPay(){
        if (param_wechat == null){
            hideProgressBar();
            setConnecting(false);
            CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"获取支付参数失败",0);
            return ;
        }
        // The SDK helper is initialised with the app id from the server's parameters before its
        // shared instance is used to pay.
        WechatPayUtil.init(this,param_wechat.getAppid());
        WechatPayUtil.getInstance().doPay(param_wechat, new WechatPayUtil.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                // The success dialog is shown with false, and only its button posts the refresh
                // event and finishes, so the screen stays until the user confirms.
                showAlertDialog(R.string.payForPropertyCostsSuccess, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new AfterPayPropertyCosts());
                        finish();
                    }
                });
            }

            @Override
            public void onError(int errCode) {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                // Error code 1 from the WeChat helper gets its own message; every other code is
                // shown as a generic payment failure.
                if (errCode == 1){//未安装微信或微信版本过低
                    CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"未安装微信或微信版本过低",0);
                } else {
                    CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"支付失败",0);
                }
            }

            @Override
            public void onCancel() {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"支付已取消",0);
            }
        });
    }

    /**
     * Uses the same emptiness check as the parameter fetch, so a missing Alipay string stops here
     * without starting the SDK.
     */
    private void launchAliPay(){
        if (CheckEmptyUtils.isEmpty(param_aliPay)){
            hideProgressBar();
            setConnecting(false);
            CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"获取支付参数失败",0);
            return ;
        }
        AlipayPayUtil aliPayUtil = new AlipayPayUtil(this, param_aliPay, new AlipayPayUtil.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                showAlertDialog(R.string.payForPropertyCostsSuccess, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new AfterPayPropertyCosts());
                        finish();
                    }
                });
            }

            @Override
            public void onDealing() {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"支付处理中，请关注支付结果",0);
            }

            // Unlike the other callbacks, this one keeps isPaying and the connection locks;
            // sendRequest_notifyPayFailed releases them when the server replies or the call fails.
            @Override
            public void onError(int errCode) {
                CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"支付失败",0);
                sendRequest_notifyPayFailed();
            }

            @Override
            public void onCancel() {
                Activity_PayForProperty_Pay.this.hideProgressBar();
                Activity_PayForProperty_Pay.this.setConnecting(false);
                isPaying = false;
                CommonMethod.showSnackBar(Activity_PayForProperty_Pay.this,R.id.coordinatorLayout_payForProperty_pay,"支付已取消",0);
            }
        });
        // The result callbacks above are all registered before the payment starts.
        aliPayUtil.doPay();
    }
}
