/*
 * Collects a bank card number, holder name, holder ID and phone, and sends a bind request before
 * moving to a verify-code screen. The confirm tap runs the click guards, then checkBeforeBind,
 * which validates fields in order and copies them into the String fields. Only then does
 * sendRequest_requestBindCard use those fields. A connecting flag is set around the Retrofit call,
 * and both the back button and confirm ignore taps while it is set. Any failed call offers a retry
 * that re-sends the stored values. The screen closes itself when an AfterBindCardSuccess event is
 * posted.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.event.AfterBindCardSuccess;
import com.brinezo.propretymanager.bean.response.Response_RequestBindNewCard;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.NumSpaceTextWatcher;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_MyWallet_BindCard_AddNew extends Activity_Base {

	/**
	 * Written only by checkBeforeBind after every check passes, and read by the request and the
	 * verify-code intent extras.
	 */
	private String cardNum, cardOwner, cardOwnerId, cardOwnerPhone;
	@Bind(R.id.headerView_myWallet_bindCard)
	HeaderView headerView;
	@Bind(R.id.editText_myWallet_bindCard_cardNum)
	EditTextNoEmoji editText_cardNum;
	@Bind(R.id.editText_myWallet_bindCard_cardOwner)
	EditTextNoEmoji editText_cardOwner;
	@Bind(R.id.editText_myWallet_bindCard_cardOwnerId)
	EditTextNoEmoji editText_cardOwnerId;
	@Bind(R.id.editText_myWallet_bindCard_cardOwnerPhone)
	EditTextNoEmoji editText_cardOwnerPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet_bind_card);
		// An exception during binding, bus registration or setup closes the screen instead of
		// leaving it half initialised.
		try {
			ButterKnife.bind(this);
			EventBus.getDefault().register(this);
			initHeaderView();
			setupCardNumEditTextEvent();
		} catch (Exception e) {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread; closing this form after a successful bind leaves no input
	 * screen behind.
	 */
	public void onEventMainThread(AfterBindCardSuccess e) {
		if (e == null) return;
		finish();
	}

	/* Configuration */
	private void initHeaderView() {
		headerView.setTitle(R.string.myWallet_bindCard_title);
		headerView.setOnBackClickListener(new HeaderView.onClickListener() {
			@Override
			public void onClick() {
				// Back is ignored while a request is in flight and on a fast repeat tap.
				if (isConnecting()) return;
				if (CommonMethod.isFastDoubleClick()) return;
				finish();
			}
		});
	}

	private void setupCardNumEditTextEvent() {
		// The card number shown may contain spaces; checkBeforeBind strips them before the value
		// is sent.
		editText_cardNum.addTextChangedListener(new NumSpaceTextWatcher(editText_cardNum, 4));
	}

	/* On Click */
	@OnClick(R.id.button_myWallet_bindCard_confirmBind)
	void onButton_confirmBindClicked(View v) {
		// Same guards as the back button: no second request while one is pending or on a double
		// tap.
		if (isConnecting()) return;
		if (CommonMethod.isFastDoubleClick()) return;
		if (checkBeforeBind()) {
			sendRequest_requestBindCard();
		}
	}

	/* Check Method */
	private boolean checkBeforeBind() {
		// Checks run top to bottom; the first failure shows its hint in a snackbar and stops, so
		// only one message appears at a time.
		if (CheckEmptyUtils.isEmpty(editText_cardNum.getText())) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardNumHint), -1);
			return false;
		}
		if (CheckEmptyUtils.isEmpty(editText_cardOwner.getText())) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerHint2), -1);
			return false;
		}
		if (CheckEmptyUtils.isEmpty(editText_cardOwnerId.getText())) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerIDHint2), -1);
			return false;
		}
		// The raw text must be exactly 18 characters; for example, a 17-character entry shows the
		// IDHint3 message.
		if (editText_cardOwnerId.getText().length() != 18) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerIDHint3), -1);
			return false;
		}
		if (CheckEmptyUtils.isEmpty(editText_cardOwnerPhone.getText())) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerPhoneHint2), -1);
			return false;
		}
		// The phone must be exactly 11 characters of raw text.
		if (editText_cardOwnerPhone.getText().length() != 11) {
			CommonMethod.showSnackBar(this, R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerPhoneHint3), -1);
			return false;
		}

		// Removes all spaces, so "6222 0200 1234" is stored as "622202001234".
		cardNum = editText_cardNum.getText().toString().replace(" ", "");
		cardOwner = editText_cardOwner.getText().toString();
		cardOwnerId = editText_cardOwnerId.getText().toString();
		cardOwnerPhone = editText_cardOwnerPhone.getText().toString();

		return true;
	}

	/* Request */
	private void sendRequest_requestBindCard() {
		// Returns before the connecting flag is set, so a missing network leaves nothing blocked.
		if (!NetworkUtils.isAvailable(this)) {
			CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_myWallet_bindCard_root);
			return;
		}
		// Both callbacks clear the flag and the progress bar, so each way out of the call
		// re-enables taps.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.myWallet_bindCard_binding));
		// Besides the form values, the request carries the current user's id and wallet card
		// number from the application object.
		RequestServerCreator.getInstance().getWalletRequester().requestBindNewCard(getApplicationMine().getCurrentUser()
				.getUserId(), getApplicationMine().getCurrentUser().getWalletCardNum(), cardNum, cardOwner,
				cardOwnerId, cardOwnerPhone).enqueue(new Callback<Response_RequestBindNewCard>() {
			@Override
			public void onResponse(Call<Response_RequestBindNewCard> call,
			                                      final Response<Response_RequestBindNewCard> response) {
				hideProgressBar();
				setConnecting(false);
				// A missing or non-2xx response shows a retry snackbar whose action sends the same
				// stored values again.
				if (response == null || !response.isSuccessful()) {
					CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_BindCard_AddNew.this, R.id
							.linearLayout_myWallet_bindCard_root, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendRequest_requestBindCard();
						}
					});
				} else if (response.body().isSuccess()) {
					// The body reports success, so the verify-code screen opens with the phone and
					// the two values from the response data. This form stays open until the
					// success event arrives.
					IntentUtil.startActivityWithOperation(Activity_MyWallet_BindCard_AddNew.this,
							Activity_MyWallet_VerifyCode_AddNew.class, new IntentUtil.IntentOperation() {
						@Override
						public void operate(Intent intent) {
							intent.putExtra("mobileNum", cardOwnerPhone);
							intent.putExtra("corpSerno", response.body().getData().getCorp_serno());
							intent.putExtra("smsSendNo", response.body().getData().getSmsSendNo());
						}
					});
				} else {
					// A refusal from the server shows the server's message, or a fixed fallback
					// text when the message is empty.
					Snackbar.make(findViewById(R.id.linearLayout_myWallet_bindCard_root), CheckEmptyUtils.isEmpty(
							response.body().getMessage()) ? "申请绑定失败，请稍后再试" : response.body().getMessage(), Snackbar
							.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<Response_RequestBindNewCard> call, Throwable t) {
				// A transport failure gets the same cleanup and retry snackbar as an unsuccessful
				// HTTP response.
				hideProgressBar();
				setConnecting(false);
				CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_BindCard_AddNew.this, R.id
						.linearLayout_myWallet_bindCard_root, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_requestBindCard();
					}
				});
			}
		});
	}

}
