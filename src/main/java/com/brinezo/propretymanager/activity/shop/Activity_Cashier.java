/*
 * Runs the checkout screen for one shop order. It reads the order id and price strings from the
 * launching intent, shows them, and lets the user pick one of three payment methods. For the first
 * two methods, the pay button asks the shop server for payment parameters by way code and order
 * id, and doPay hands the stored result to the Alipay or WeChat utility. Their callbacks clear the
 * busy state and, on success, post an AfterPayment event and close. The third method skips the
 * server and opens a web view on a URL built from the order id and the user's phone, while
 * isPaying and the base class's connecting flag block clicks during any request or payment.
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

/**
 * @Description:商品收银台
 */

public class Activity_Cashier extends Activity_Base {

	@Bind(R.id.textView_cashier_price)
	TextView textView_cashier_price;
	//单号
	@Bind(R.id.textView_cashier_odd_numbers)
	TextView textView_cashier_odd_numbers;
	//商品价格
	@Bind(R.id.textView_cashier_commodity_price)
	TextView textView_cashier_commodity_price;
	//运费
	@Bind(R.id.textView_cashier_luggage)
	TextView textView_cashier_luggage;
	//商品总价
	@Bind(R.id.textView_cashier_commodity_count_price)
	TextView textView_cashier_commodity_count_price;
	//店铺优惠
	@Bind(R.id.textView_cashier_coupon)
	TextView textView_cashier_coupon;
	//实付款
	@Bind(R.id.textView_cashier_count_price)
	TextView textView_cashier_good_price;
	//去支付按钮
	@Bind(R.id.button_shopcart_purchase)
	Button button_shopcart_purchase;
	//支付宝支付选择框
	@Bind(R.id.imageView_shop_pay_payType_aliPay_check)
	ImageView imageView_payType_aliPay;
	//微信支付选择框
	@Bind(R.id.imageView_shop_pay_payType_wechatPay_check)
	ImageView imageView_payType_wechatPay;
	//聚富宝支付选择框
	@Bind(R.id.imageView_shop_pay_payType_jufubaoPay_check)
	ImageView imageView_payType_jufubaoPay;

	/**
	 * Set by the three layout click handlers. sendRequest_getPayParams maps it to a way code, and
	 * doPay uses it to pick the launcher.
	 */
	private int payType = 0;//0=未选择,1=支付宝支付，2=微信支付，3=聚富宝支付

	private UIAlertView alertView;

	private String orderId;//本次要支付的订单id,在生成订单之后查看
	private String freight;//运费
	private String allPrice;//实付款
	private String goodsPrice;//商品价格

	/**
	 * Set true only in doPay just before a launcher runs, and reset by each pay callback; while
	 * true, every click handler returns at once.
	 */
	private boolean isPaying=false;//正在支付

	/**
	 * Both are filled from the same server response in sendPayMsg, but only the one matching
	 * payType is read, and each launcher shows a failure snackbar if its own value is null or
	 * empty.
	 */
	private WechatPayParam param_wechat;//微信支付参数
	private String param_aliPay;//支付宝支付签名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception during inflation, binding or view setup closes the screen; for example,
		// Float.parseFloat in initViews throws when allPrice is missing or not a number.
		try{
			setContentView(R.layout.activity_cashier);
			ButterKnife.bind(this);

			//获取意图的数据
			initIntentValue();

			initViews();

		}catch (Exception e){
			e.printStackTrace();
			finish();
		}
	}

	@OnClick(R.id.imageView_cashier_back)
	void back(){
		// The exit dialog is built once and reused; a press while it is already showing does
		// nothing. Its negative button only dismisses it, and its positive button dismisses it and
		// finishes.
		if((alertView!=null&&alertView.isShowing())){
			return;
		}

		if(alertView==null){

			alertView = new UIAlertView.Builder(this)
					.setMessage(getResources().getString(R.string.cashierExit))
					.setNegativeButton(R.string.playHang, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					})
					.setPositiveButton(R.string.established, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					})
					.create();

		}
		alertView.show();
	}

	//支付宝支付布局点击
	@OnClick(R.id.layout_shop_pay_payType_aliPay)
	void onLayout_payType_aliPayClicked(View v){
		// Ignored while paying, while a request runs, or on a fast second tap; otherwise the
		// choice is reset and only the Alipay box is marked.
		if(isPaying){
			return;
		}
		if(isConnecting()){
			return;
		}
		if(CommonMethod.isFastDoubleClick()){
			return ;
		}
		clearAllCheck();
		payType=1;

		imageView_payType_aliPay.setSelected(true);
		imageView_payType_wechatPay.setSelected(false);
		imageView_payType_jufubaoPay.setSelected(false);
	}

	//微信支付布局点击
	@OnClick(R.id.layout_shop_pay_payType_wechatPay)
	void onLayout_payType_wechatPayClicked(View v){

		// Same guards as the Alipay handler; on success only the WeChat box is marked and payType
		// becomes 2.
		if(isPaying){
			return;
		}
		if(isConnecting()){
			return;
		}
		if(CommonMethod.isFastDoubleClick()){
			return ;
		}
		clearAllCheck();
		payType=2;

		imageView_payType_aliPay.setSelected(false);
		imageView_payType_wechatPay.setSelected(true);
		imageView_payType_jufubaoPay.setSelected(false);
	}

	//聚富宝支付布局点击
	@OnClick(R.id.layout_shop_pay_payType_jufubao)
	void onLayout_payType_jufubaoClicked(View v){

		// Same guards again; this choice sets payType to 3 and marks only the jufubao box.
		if(isPaying){
			return;
		}
		if(isConnecting()){
			return;
		}
		if(CommonMethod.isFastDoubleClick()){
			return ;
		}

		clearAllCheck();
		payType=3;

		imageView_payType_aliPay.setSelected(false);
		imageView_payType_wechatPay.setSelected(false);
		imageView_payType_jufubaoPay.setSelected(true);
	}


	//点击去支付，点击之后开始服务端验证
	@OnClick(R.id.button_shopcart_purchase)
	void onButtonPlayClicked(){

		if(isPaying){
			return;
		}

		if(isConnecting()){
			return;
		}

		if(CommonMethod.isFastDoubleClick()){
			return ;
		}

		// A payType of 0 means nothing is chosen yet, so the server is not contacted.
		if(payType==0){
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, R.string.pleaseChoosePayType, 0);
		}else{
			sendRequest_getPayParams();
		}

	}


	/**
	 * Called only after the server returns parameters. It sets the busy flags and progress before
	 * dispatching, and the launchers or their callbacks clear them again; any other type only
	 * resets isPaying and returns.
	 */
	private void doPay(){

		if(isPaying){
			return;
		}

		if(isConnecting()){
			return;
		}

		setConnecting(true);
		showProgressBar(getResources().getString(R.string.launchingPay));
		isPaying=true;
		switch(payType){
			case 1://alipay
				launchAliPay();
				break;
			case 2://wechat
				launchWechatPay();
				break;
			default:
				isPaying=false;
				return;

		}
	}

	//初始化传过来的数据
	private void initIntentValue(){

		orderId = getIntent().getStringExtra("orderId");
		freight = getIntent().getStringExtra("freight");
		allPrice = getIntent().getStringExtra("allPrice");
		goodsPrice = getIntent().getStringExtra("goodsPrice");

		// finish only schedules the close, so onCreate still goes on into initViews with whatever
		// prices were read.
		if(CheckEmptyUtils.isEmpty(orderId)){
			finish();
		}
	}

	private void initViews(){
		// "#.##" keeps at most two decimals and drops trailing zeros: "12.50" shows as "12.5" and
		// "3.00" as "3". The other fields show the raw strings.
		DecimalFormat df = new DecimalFormat("#.##");
		textView_cashier_price.setText(getString(R.string.cashierPrice, df.format(Float.parseFloat(allPrice))));
		textView_cashier_odd_numbers.setText("单号："+orderId);
		textView_cashier_luggage.setText("运费：￥" + freight);
		textView_cashier_commodity_count_price.setText("总价：￥" + allPrice);
		textView_cashier_commodity_price.setText("商品价格：￥" + goodsPrice);
		textView_cashier_coupon.setText("商品优惠：" + "暂无");
		textView_cashier_good_price.setText("￥" + allPrice + "元");
	}

	/**
	 * Resets payType and the Alipay and WeChat boxes; each caller then sets the new type and all
	 * three boxes itself.
	 */
	private void clearAllCheck(){
		payType=0;
		imageView_payType_aliPay.setSelected(false);
		imageView_payType_wechatPay.setSelected(false);
	}

	//启动微信支付
	private void launchWechatPay(){
		// A null value means the server response carried no WeChat data, so the progress and
		// connecting state are undone and a failure message is shown.
		if(param_wechat==null){
			hideProgressBar();
			setConnecting(false);
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, "获取支付参数失败", 0);
			return;
		}

		// The utility must be initialised with the server-supplied app id before getInstance is
		// used.
		WechatPayUtil.init(this, param_wechat.getAppid());

		WechatPayUtil.getInstance().doPay(param_wechat, new WechatPayUtil.WXPayResultCallBack() {

			@Override
			public void onSuccess() {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;

				// The AfterPayment event is posted and the screen closed only when the user
				// confirms the success dialog.
				showAlertDialog(R.string.payForShopCostsSuccess, false, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						EventBus.getDefault().post(new AfterPayment());
						finish();
					}
				});

			}

			@Override
			public void onError(int error_code) {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;

				// Error code 1 gets the not-installed or outdated message; any other code gets the
				// generic failure message.
				switch (error_code) {
					case 1:
						CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "未安装微信或微信版本过低", 0);
						break;
					default:
						CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "支付失败", 0);
						break;
				}
			}

			@Override
			public void onCancel() {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;
				CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "支付已取消", 0);
			}

		});

	}

	//启动支付宝支付
	private void launchAliPay(){

		// An empty signature means no Alipay data came back; the busy state is undone in the same
		// way as for WeChat.
		if(CheckEmptyUtils.isEmpty(param_aliPay)){
			hideProgressBar();
			setConnecting(false);
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, "获取支付参数失败", 0);
			return;
		}

		AlipayPayUtil aliPayUtil = new AlipayPayUtil(this, param_aliPay, new AlipayPayUtil.AlipayResultCallBack() {
			@Override
			public void onSuccess() {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;

				showAlertDialog(R.string.payForShopCostsSuccess, false, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						EventBus.getDefault().post(new AfterPayment());
						finish();
					}
				});

			}

			// The payment is still pending, so the screen stays open and the user is told to watch
			// for the result.
			@Override
			public void onDealing() {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;
				CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "支付处理中，请关注支付结果", 0);
			}

			@Override
			public void onError(int error_code) {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;
				CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "支付失败", 0);
			}

			@Override
			public void onCancel() {
				hideProgressBar();
				setConnecting(false);
				isPaying=false;
				CommonMethod.showSnackBar(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay, "支付已取消", 0);
			}
		});

		aliPayUtil.doPay();

	}

	/**
	 * Also used as the retry action of the server-error snackbars, so it runs again with the
	 * current payType.
	 */
	private void sendRequest_getPayParams(){

		if(!NetworkUtils.isConnected(this)){
			CommonMethod.showSnackBar_noNetWork(Activity_Cashier.this, R.id.coordinatorLayout_cashier_pay);
			return;
		}

		setConnecting(true);
		showProgressBar(getResources().getString(R.string.gettingInfo));

		// Types 1, 2 and 3 map to the way codes sent to the server; an empty code means no method
		// is chosen.
		String wayString = "";
		if(payType == 1){
			wayString = "ZFB";//支付宝
		}else if(payType == 2){
			wayString = "WX";//微信
		}else if(payType == 3){
			wayString = "JFB";//聚富宝
		}

		if(CheckEmptyUtils.isEmpty(wayString)){
			CommonMethod.showSnackBar(this, R.id.coordinatorLayout_cashier_pay, R.string.pleaseChoosePayType, 0);
			return;
		}

		setConnecting(true);
		// Types 1 and 2 fetch parameters from the server. Type 3 clears the busy state and opens
		// the web page directly.
		if(payType == 1 || payType == 2){
			showProgressBar(getResources().getString(R.string.commiting));
			sendPayMsg(wayString);
		}else if(payType == 3){
			hideProgressBar();
			setConnecting(false);
			sendJFBPayMsg();
		}
	}

	private void sendPayMsg(String wayString){

		RequestServerCreator.getInstance().getShopRequester()
				.getPayParams_shop(wayString, orderId)
				.enqueue(new Callback<Response_GetPayParam>() {
					@Override
					public void onResponse(Call<Response_GetPayParam> call, Response<Response_GetPayParam> response) {

						// The busy state is cleared before the response is checked, so the retry
						// and error paths start idle.
						hideProgressBar();
						setConnecting(false);
						// A null or non-2xx response offers a retry. A 2xx response whose body
						// reports failure shows the server's message instead.
						if(response!=null&&response.isSuccessful()){

							if(response.body().isSuccess()){
								hideProgressBar();
								setConnecting(false);
								// Both values are stored whatever the chosen type, and doPay picks
								// the one it needs.
								param_wechat =response.body().getData();
								param_aliPay = response.body().getAliParam();

								doPay();

							}else{
								CommonMethod.showSnackBar(
										Activity_Cashier.this,
										R.id.coordinatorLayout_cashier_pay,
										"获取支付参数失败：" + response.body().getMessage(),0);
							}


						}else{
							CommonMethod.showSnackBar_noServiceWork(
									Activity_Cashier.this,
									R.id.coordinatorLayout_cashier_pay,
									new View.OnClickListener() {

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

						CommonMethod.showSnackBar_noServiceWork(
								Activity_Cashier.this,
								R.id.coordinatorLayout_cashier_pay,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										sendRequest_getPayParams();
									}
								});
					}
				});

	}

	private void sendJFBPayMsg(){

		// The orderIdString parameter joins the order id and the current user's mobile phone with
		// an underscore; order "A1" and phone "123" give "A1_123".
		String params = "http://203.0.113.1/jshop/appinterface/shop/AppAccountTransfer.action?orderIdString="
				+ orderId + "_" + getApplicationMine().getCurrentUser().getMobilePhone();
		launchdJFBPay(params);
	}

	private void launchdJFBPay(String params){

		// The address is passed under the extra key "url", and this screen stays open beneath the
		// web view.
		Intent intent = new Intent(this, TestWebView.class);
		intent.putExtra("url", params);

		startActivity(intent);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens the same exit confirmation, and super is not called for it, so the
		// dialog alone decides whether the screen closes.
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				back();
				return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void sendRequest_notifyPayFailed(){
	}
}
