/*
 * Collects a card number, owner name, owner id, owner phone and a six-character pay password,
 * checks them locally and asks the wallet service to enable wallet access for the current user.
 * onCreate binds the views, shows the pay-password row, registers with the default EventBus and
 * sets up the header and the card-number watcher. A confirm click goes through checkBeforeBind,
 * which copies the field text into private members, then through
 * sendRequest_requestEnableWalletAccess, which sends those members. On a successful reply it opens
 * the verify-code screen with the phone and two values from the reply. The screen closes on an
 * AfterEnableWalletAccess event or on back.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.event.AfterEnableWalletAccess;
import com.brinezo.propretymanager.bean.response.Response_RequestEnableWalletAccess;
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

public class Activity_MyWallet_BindCard_EnableAccess extends Activity_Base {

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
    @Bind(R.id.editText_myWallet_bindCard_payPassword)
    EditTextNoEmoji editText_payPassword;

    @Bind(R.id.linearLayout_myWallet_bindCard_payPassword)
    LinearLayout layout_payPassword;

    /**
     * Set only by checkBeforeBind after every check passes; the request and its retries read these
     * copies, not the live fields.
     */
    private String cardNum;
    private String cardOwner;
    private String cardOwnerId;
    private String cardOwnerPhone;
    private String payPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_bind_card);
        // Any exception from binding or setup closes the screen instead of leaving it partly
        // wired.
        try {
            ButterKnife.bind(this);
            // Made visible because checkBeforeBind requires a six-character pay password from this
            // row.
            layout_payPassword.setVisibility(View.VISIBLE);
            // Needed for onEventMainThread to be called; undone in onDestroy.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * While registered, the default EventBus calls this on the main thread for each posted
     * AfterEnableWalletAccess; a non-null event closes this screen.
     */
    public void onEventMainThread(AfterEnableWalletAccess event) {
        if (event == null) {
            return;

        }
        finish();
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.myWallet_bindCard_title);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back does nothing while a request is in flight, and a fast repeated tap is
                // dropped.
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // cancel
                finish();
            }
        });
    }

    private void setupCardNumEditTextEvent() {
        // The watcher receives the field and the number 4; any spaces in the field text are
        // removed in checkBeforeBind before sending.
        editText_cardNum.addTextChangedListener(new NumSpaceTextWatcher(editText_cardNum, 4));
    }

    @OnClick(R.id.button_myWallet_bindCard_confirmBind)
    void onButton_confirmBindClicked(View v) {
        // Uses the same guards as back, so no second request starts while one is pending; the
        // request is sent only when every field check passes.
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (checkBeforeBind()) {
            sendRequest_requestEnableWalletAccess();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows that field's hint on
     * the root layout and returns false. For example, a filled card number with an empty owner
     * shows the owner hint, and no later field is checked.
     */
    private boolean checkBeforeBind() {
        if (CheckEmptyUtils.isEmpty(editText_cardNum.getText())) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardNumHint), Snackbar.LENGTH_SHORT);
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_cardOwner.getText())) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerHint2), Snackbar.LENGTH_SHORT);
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_cardOwnerId.getText())) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerIDHint2), Snackbar.LENGTH_SHORT);
            return false;
        }
        // An exact length, not a range: 17 or 19 characters both fail with hint 3, while an empty
        // field was already caught above with its own message.
        if (editText_cardOwnerId.getText().length() != 18) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerIDHint3), Snackbar.LENGTH_SHORT);
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_cardOwnerPhone.getText())) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerPhoneHint2), Snackbar.LENGTH_SHORT);
            return false;
        }
        if (editText_cardOwnerPhone.getText().length() != 11) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_cardOwnerPhoneHint3), Snackbar.LENGTH_SHORT);
            return false;
        }
        // There is no separate empty check; an empty password has length 0, which fails here.
        if (editText_payPassword.getText().length() != 6) {
            CommonMethod.showSnackBar(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root, getString(R.string.myWallet_bindCard_payPasswordHint), Snackbar.LENGTH_SHORT);
            return false;
        }
        // Spaces are stripped from the card number only, so "1234 5678" is sent as "12345678"; the
        // other values are sent exactly as typed.
        cardNum = editText_cardNum.getText().toString().replace(" ", "");
        cardOwner = editText_cardOwner.getText().toString();
        cardOwnerId = editText_cardOwnerId.getText().toString();
        cardOwnerPhone = editText_cardOwnerPhone.getText().toString();
        payPassword = editText_payPassword.getText().toString();
        return true;

    }

    private void sendRequest_requestEnableWalletAccess() {
        // Without a network the request is never started and the connecting flag stays false, so
        // confirm can be tapped again.
        if (!NetworkUtils.isAvailable(Activity_MyWallet_BindCard_EnableAccess.this)) {
            CommonMethod.showSnackBar_noNetWork(Activity_MyWallet_BindCard_EnableAccess.this,
                    R.id.linearLayout_myWallet_bindCard_root);
            return;
        }
        // Set before enqueue and cleared in both callbacks; while it is true, the confirm and back
        // handlers return early.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.myWallet_bindCard_requestingAccess));
        RequestServerCreator.getInstance().getWalletRequester().
                requestEnableWalletAccess(
                        getApplicationMine().getCurrentUser().getUserId(),
                        cardNum,
                        cardOwner,
                        cardOwnerId,
                        cardOwnerPhone,
                        payPassword
                )
                .enqueue(new Callback<Response_RequestEnableWalletAccess>() {
                    @Override
                    public void onResponse(Call<Response_RequestEnableWalletAccess> call, final Response<Response_RequestEnableWalletAccess> response) {
                        // Progress and flag are cleared first on every reply, so each branch below
                        // leaves the screen usable again.
                        hideProgressBar();
                        setConnecting(false);
                        if (response != null && response.isSuccessful()) {
                            // HTTP success alone is not enough; the body's own success flag
                            // decides between moving on to code verification and showing an error.
                            if (response.body().isSuccess()) {
                                // This screen stays open underneath; it is finished only by back
                                // or by an AfterEnableWalletAccess event.
                                IntentUtil.startActivityWithOperation(Activity_MyWallet_BindCard_EnableAccess.this,
                                        Activity_MyWallet_VerifyCode_EnableAccess.class, new IntentUtil.IntentOperation() {
                                            @Override
                                            public void operate(Intent intent) {
                                                // The receiving screen reads these by their string
                                                // keys, so renaming a key here needs the same change
                                                // there; the phone is the value checked before
                                                // sending.
                                                intent.putExtra("mobileNum", cardOwnerPhone);
                                                intent.putExtra("corpSerno", response.body().getData().getCorpSerno());
                                                intent.putExtra("smsSendNo", response.body().getData().getSmsSendNo());
                                            }
                                        });
                            } else {
                                // Shows the server's message, or a fixed fallback text when that
                                // message is empty.
                                Snackbar.make(Activity_MyWallet_BindCard_EnableAccess.this.findViewById(R.id.linearLayout_myWallet_bindCard_root),
                                        CheckEmptyUtils.isEmpty(response.body().getMessage()) ?
                                                "\u7533\u8bf7\u5f00\u6237\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" :
                                                response.body().getMessage(), Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // A null or non-2xx response gets the no-service snackbar, whose
                            // action reruns the request with the stored values without checking
                            // the form again.
                            CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_BindCard_EnableAccess.this,
                                    R.id.linearLayout_myWallet_bindCard_root, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_requestEnableWalletAccess();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_RequestEnableWalletAccess> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_BindCard_EnableAccess.this,
                                R.id.linearLayout_myWallet_bindCard_root, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_requestEnableWalletAccess();
                                    }
                                });
                    }
                });
    }
}
