/*
 * Lets the user top up a wallet from a bound bank card: it shows a card, takes an amount, asks for
 * a pay password, then sends a recharge request followed by a result check. The card list comes
 * from the DataConst.WALLET_CARDS cache or, when that holds no cards, from a server request that
 * also fills the cache. Control runs from the click handlers through showPayPasswordPop to
 * sendRequest_recharge and then sendRequest_checkBusinessDeal. The base activity's connecting flag
 * is held from the recharge request until the check answers, so the back and click handlers do
 * nothing meanwhile. A confirmed result posts AfterWalletRecharge on the EventBus and closes the
 * screen.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.bean.event.AfterWalletRecharge;
import com.brinezo.propretymanager.bean.response.Response_GetWalletCardList;
import com.brinezo.propretymanager.bean.response.Response_WalletBuzCheck;
import com.brinezo.propretymanager.bean.response.Response_WalletRecharge;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.DataConst;
import com.brinezo.propretymanager.common.MoneyFilter;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.customerview.PopWindow_Wallet_PayPassword_ForRecharge;
import com.brinezo.propretymanager.customerview.PopWindow_Wallet_SelectCard;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.KeyboardUtil2;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_MyWallet_Recharge extends Activity_Base{

    /**
     * These view fields are filled by the generated ViewBinder during ButterKnife.bind and nulled
     * by its unbind; they stay non-private so the binder can assign them.
     */
    @Bind(R.id.headerView_myWallet_recharge)
    HeaderView headerView;

    @Bind(R.id.textView_myWallet_recharge_cardType)
    TextView textView_cardType;

    @Bind(R.id.textView_myWallet_recharge_dayMoneyLimit)
    TextView textView_DayLimit;

    @Bind(R.id.textView_myWallet_recharge_cardBankName)
    TextView textView_bankName;

    @Bind(R.id.imageView_myWallet_recharge_cardBankLogo)
    ImageView imageView_bankLogo;

    @Bind(R.id.editText_myWallet_recharge_money)
    EditText editText_money;

    //默认选项
    private List<MyWalletCard> cardList;
    /**
     * The card shown on screen and used for the recharge; setupCardInfo and showPayPasswordPop do
     * nothing while it is null.
     */
    private MyWalletCard selectedCard;
    /**
     * Kept so a second open request can see the popup is still showing, and so the selection
     * listener can dismiss it.
     */
    private PopWindow_Wallet_SelectCard selectCardPop;

    /**
     * Set when the user taps the card inside the password popup; it tells the next card selection
     * to reopen the password popup, and is then reset.
     */
    private boolean needReselectCard = false;
    /**
     * Rebuilt on every opening so it carries the current card and amount.
     */
    private PopWindow_Wallet_PayPassword_ForRecharge payPasswordPop;

    /**
     * Amount in hundredths of the entered unit; it is set on password confirm just before the
     * recharge request reads it, so a retry sends the same value.
     */
    private long chargeNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_recharge);

        try {
            // Must follow setContentView, because binding looks up views in the layout just set; a
            // missing view throws into the catch below, which closes the screen.
            ButterKnife.bind(this);

            initHeaderView();

            //限制金额输入格式
            editText_money.setFilters(new InputFilter[]{new MoneyFilter()});

            //默认显示第一个可用银行卡 如果没有，重新选择
            cardList = DataConst.WALLET_CARDS;
            // Uses the first cached card at once; only when the cache holds no cards does it go to
            // the server, whose reply then picks the first card returned.
            if (!CheckEmptyUtils.isEmpty(cardList))
            {
                selectedCard = cardList.get(0);
                setupCardInfo();
            }
            else
            {
                sendRequest_getCardList();
            }

        }catch (Exception error)
        {
            // Any failure during setup is logged and the activity finishes rather than staying
            // open with half-initialised views.
            Log.e("MyWallet_Recharge", error.getMessage());
            this.finish();
        }
    }

    private void initHeaderView()
    {
        headerView.setTitle(R.string.myWallet_recharge_title);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request is running, so the screen cannot close between
                // the recharge and its result check.
                if(isConnecting()) return;

                if(CommonMethod.isFastDoubleClick()) return;

                Activity_MyWallet_Recharge.this.finish();
            }
        });
    }

    private void setupCardInfo()
    {
        // Nothing is shown until a card has been picked from the cached or fetched list.
        if(selectedCard == null) return;

        String cardNumber = selectedCard.getCardNum();
        // Keeps only the last four characters for display, e.g. "1234567890123456" gives "3456".
        String cardNumber_short = cardNumber.substring(selectedCard.getCardNum().length() - 4);
        // The bank type code picks the label and logo; a few codes have their own logo and the
        // rest use the default one. A code not listed here leaves the previous name and logo in
        // place.
        switch (selectedCard.getBankType())
        {
            case "001":
                textView_bankName.setText("人民银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "011":
                textView_bankName.setText("人民银行金库（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "102":
                textView_bankName.setText("工商银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_102);
                break;
            case "103":
                textView_bankName.setText("农业银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_103);
                break;
            case "104":
                textView_bankName.setText("中国银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_104);
                break;
            case "105":
                textView_bankName.setText("建设银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_105);
                break;
            case "201":
                textView_bankName.setText("开发银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "202":
                textView_bankName.setText("进出口银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "203":
                textView_bankName.setText("农业发展银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "301":
                textView_bankName.setText("交通银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_301);
                break;
            case "302":
                textView_bankName.setText("中信银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "303":
                textView_bankName.setText("光大银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "304":
                textView_bankName.setText("华夏银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "305":
                textView_bankName.setText("民生银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "306":
                textView_bankName.setText("广东发展银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "307":
                textView_bankName.setText("深圳发展银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "308":
                textView_bankName.setText("招商银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "309":
                textView_bankName.setText("兴业银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "310":
                textView_bankName.setText("浦东发展银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "313":
                textView_bankName.setText("商业银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "314":
                textView_bankName.setText("农村商业银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "315":
                textView_bankName.setText("恒丰银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "316":
                textView_bankName.setText("浙商银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "317":
                textView_bankName.setText("农村合作银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "318":
                textView_bankName.setText("渤海银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "319":
                textView_bankName.setText("村镇银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "321":
                textView_bankName.setText("重庆三峡银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "401":
                textView_bankName.setText("城市信用社（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "402":
                textView_bankName.setText("农村信用社（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "403":
                textView_bankName.setText("邮政银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_403);
                break;
            case "505":
                textView_bankName.setText("中国银行（香港）（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "509":
                textView_bankName.setText("星展银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "531":
                textView_bankName.setText("花旗银行（"+cardNumber_short+")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
        }
    }

    @OnClick(R.id.relativeLayout_myWallet_recharge_selectCard)
    void onLayout_selectOthersCardClicked(View view)
    {
        // Ignored while a request is running and for rapid repeat taps.
        if(isConnecting())return;

        if(CommonMethod.isFastDoubleClick()) return;

        showSelectCardPop();
    }

    @OnClick(R.id.button_myWallet_recharge_nextStep)
    void onButton_doRechargeClicked(View view)
    {
        if(isConnecting())return;

        if(CommonMethod.isFastDoubleClick()) return;

        // An empty amount does nothing; the money filter on the field governs what text can reach
        // the parse below.
        if(CheckEmptyUtils.isEmpty(editText_money.getText())) return;

        // A zero amount, e.g. "0.00", parses to 0 and is ignored, so no password popup opens.
        if(Float.parseFloat(editText_money.getText().toString()) == 0) return;

        showPayPasswordPop();
    }

    private void showSelectCardPop()
    {
        // With no cards loaded the card row does nothing.
        if(CheckEmptyUtils.isEmpty(cardList)) return;

        //在显示状态，中断
        if(selectCardPop != null && selectCardPop.isShowing()) return;

        //取消软键盘显示
        KeyboardUtil2.hideSoftInput(this);

        // A fresh popup each time, built from the current cardList.
        selectCardPop = new PopWindow_Wallet_SelectCard(this, cardList);
        selectCardPop.setListener(new PopWindow_Wallet_SelectCard.WalletCardSelectedListener() {
            @Override
            public void onSelected(MyWalletCard selectedCard) {
                // Writes the activity field; the listener parameter has the same name and would
                // otherwise shadow it.
                Activity_MyWallet_Recharge.this.selectedCard = selectedCard;
                setupCardInfo();

                //如果重新选择银行卡，需要在此显示密码输入框
                if (needReselectCard){
                    //弹出，自动获取焦点
                    showPayPasswordPop();
                    //恢复初始状态
                    needReselectCard = false;
                }

                // Dismissed after the password popup may have been reopened; the dismissal also
                // triggers the background fade back to full brightness.
                selectCardPop.dismiss();
            }
        });
        // Pairs with the dim started below, so every opening that dims the window is undone when
        // the popup closes.
        selectCardPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(0.5f, 1.0f);							// 恢复背景透明度
            }
        });

        // Dims the window from 1.0 to 0.5 before the popup appears.
        setBackgroundAlpha(1.0f, 0.5f);

        // Uses the first child of the content frame as the anchor, so the popup sits at the bottom
        // centre of the screen.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        selectCardPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showPayPasswordPop()
    {
        // Without a card there is nothing to pay from, so no password popup opens.
        if(selectedCard == null) return;

        //在显示状态，中断
        if(payPasswordPop != null && payPasswordPop.isShowing()) return;

        // The amount text and card are read now, so after a reselection the reopened popup shows
        // the new card.
        payPasswordPop = new PopWindow_Wallet_PayPassword_ForRecharge.Builder(this)
                .setTitle("零钱")
                .setShowCard(selectedCard)
                .setMoneyNum(editText_money.getText().toString())
                .setBankCardClickListener(new PopWindow_Wallet_PayPassword_ForRecharge.onBankCardClicked() {
                    @Override
                    public void onClicked(MyWalletCard cardData) {
                        // The flag is set before the card popup opens, so its onSelected handler
                        // reopens this password popup; if the card list is empty, the card popup
                        // does not open and the flag stays set.
                        needReselectCard = true;

                        // Closed first so the card popup is not stacked on top of it.
                        payPasswordPop.dismiss();

                        KeyboardUtil2.hideSoftInput(Activity_MyWallet_Recharge.this);

                        showSelectCardPop();
                    }
                })
                .setConfirmListener(new PopWindow_Wallet_PayPassword_ForRecharge.OnPasswordConfirm() {
                    @Override
                    public void onConfirm(String password) {
                        // The popup and keyboard are closed before the request starts its progress
                        // display.
                        payPasswordPop.dismiss();

                        KeyboardUtil2.hideSoftInput(Activity_MyWallet_Recharge.this);

                        // Converts to hundredths exactly, e.g. "12.34" gives 1234.
                        chargeNum = new java.math.BigDecimal(editText_money.getText().toString()).movePointRight(2).longValue();

                        // The password is captured by the request's retry handlers, so a retry
                        // reuses it without asking again.
                        sendRequest_recharge(password);
                    }
                })
                .create();
        // The keyboard is shown when the popup appears, for password entry, and hidden again on
        // both dismiss and cancel.
        payPasswordPop.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                KeyboardUtil2.showSoftInput(Activity_MyWallet_Recharge.this);
            }
        });
        payPasswordPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                KeyboardUtil2.hideSoftInput(Activity_MyWallet_Recharge.this);
            }
        });
        payPasswordPop.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                KeyboardUtil2.hideSoftInput(Activity_MyWallet_Recharge.this);
            }
        });

        payPasswordPop.show();
    }

    //弹出背景处理，0.5 -- - 1.0f
    private void setBackgroundAlpha(float start, float end)
    {
        // The same LayoutParams object is changed and reapplied on every animation frame.
        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //设置透明度渐变动画
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(start, end);
        // The fade lasts 250 ms.
        mValueAnimator.setDuration(250);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (Float) animation.getAnimatedValue();
                // The dim flag is cleared only at exactly 1, which a fade to 1.0 reaches on its
                // final frame; a fade ending at 0.5 keeps the window dimmed.
                if (lp.alpha == 1) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 使背景变暗
                }
                getWindow().setAttributes(lp);
            }
        });
        mValueAnimator.start();
    }

    /**************************网络请求**************************/
    private void sendRequest_getCardList()
    {
        // When offline it only shows a snackbar and never sets the connecting flag, so the screen
        // stays usable.
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this, R.id.layout_myWallet_recharge_root);
            return;
        }

        // The flag is set before the call so the back and click handlers ignore input until a
        // callback clears it.
        setConnecting(true);
        showProgressBar("正在获取银行卡信息");

        // The card list is requested by the current user's wallet card number.
        Call<Response_GetWalletCardList> call = RequestServerCreator.getInstance()
                .getWalletRequester().getWalletCardList(getApplicationMine().getCurrentUser().getWalletCardNum());

        // Retrofit delivers these callbacks on the Android main thread, so views can be updated
        // directly.
        call.enqueue(new Callback<Response_GetWalletCardList>() {
            @Override
            public void onResponse(Call<Response_GetWalletCardList> call, Response<Response_GetWalletCardList> response) {
                setConnecting(false);
                hideProgressBar();

                // A non-2xx reply offers a retry snackbar instead of touching the card state.
                if(response !=null && response.isSuccessful())
                {
                    // With no bound card the recharge cannot proceed, so the dialog's button
                    // closes the screen.
                    if (CheckEmptyUtils.isEmpty(response.body().getData()))
                    {
                        showAlertDialog("您尚未绑定银行卡，暂时不能充值。\n请先绑定银行卡再试。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //关闭界面，回退
                                Activity_MyWallet_Recharge.this.finish();
                            }
                        });
                    }
                    else
                    {
                        // Stored in both the field and the shared cache, so the next opening of
                        // this screen skips the request.
                        cardList = response.body().getData();
                        DataConst.WALLET_CARDS = response.body().getData();
                        //显示第一项
                        selectedCard = response.body().getData().get(0);
                        setupCardInfo();
                    }
                }
                else
                    CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this, R.id.layout_myWallet_recharge_root,
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // The retry reissues the same request, which checks the
                                    // network again.
                                    sendRequest_getCardList();
                                }
                            });
            }

            @Override
            public void onFailure(Call<Response_GetWalletCardList> call, Throwable t) {
                // A transport failure is handled like a bad reply: the flag and progress are
                // cleared, then a retry is offered.
                setConnecting(false);
                hideProgressBar();

                CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this,
                        R.id.layout_myWallet_recharge_root,
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                sendRequest_getCardList();
                            }
                        });
            }
        });

    }

    private void sendRequest_recharge(final String payPassword)
    {
        // Same offline handling as the card list request; no state changes.
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this, R.id.layout_myWallet_recharge_root);
            return;
        }

        // The flag and progress stay on through the result check when the recharge succeeds, and
        // only the failure paths clear them here.
        setConnecting(true);
        showProgressBar("正在为您充值");

        // Sends the user id, the wallet card number, the chosen bank card number, the amount in
        // hundredths and the pay password.
        Call<Response_WalletRecharge> call = RequestServerCreator.getInstance()
                .getWalletRequester().doRecharge(
                        getApplicationMine().getCurrentUser().getUserId(),
                        getApplicationMine().getCurrentUser().getWalletCardNum(),
                        selectedCard.getCardNum(),
                        chargeNum,
                        payPassword);

        call.enqueue(new Callback<Response_WalletRecharge>() {
            @Override
            public void onResponse(Call<Response_WalletRecharge> call, Response<Response_WalletRecharge> response) {
                // A 2xx reply can still carry a refusal, which is read from the body's own success
                // flag.
                if(response != null && response.isSuccessful())
                {
                    if (response.body().isSuccess())
                    {
                        // The selected card number and the returned data go to the result check,
                        // which clears the connecting flag and progress.
                        sendRequest_checkBusinessDeal(selectedCard.getCardNum(), response.body().getData());
                    }
                    else
                    {
                        setConnecting(false);
                        hideProgressBar();

                        // The header line is always shown, with the server's message added under
                        // it when there is one.
                        String msg = "充值失败\n" + (CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "" : response.body().getMessage());
                        showAlertDialog(msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                else
                {
                    setConnecting(false);
                    hideProgressBar();

                    CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this, R.id.layout_myWallet_recharge_root,
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // A retry reuses the same password and reads chargeNum again,
                                    // which still holds the confirmed amount.
                                    sendRequest_recharge(payPassword);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<Response_WalletRecharge> call, Throwable t) {
                // Also offers a retry, which runs the whole recharge request again.
                setConnecting(false);
                hideProgressBar();

                CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this,
                        R.id.layout_myWallet_recharge_root,
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                sendRequest_recharge(payPassword);
                            }
                        });
            }
        });
    }

    /**
     * Reached only from a successful recharge reply, which has already done the network check, so
     * it makes none of its own.
     */
    private void sendRequest_checkBusinessDeal(final String accountId, final String corpSerno)
    {
        Call<Response_WalletBuzCheck> call = RequestServerCreator.getInstance()
                .getWalletRequester().checkWalletBuzResult(accountId, corpSerno);

        call.enqueue(new Callback<Response_WalletBuzCheck>() {
            @Override
            public void onResponse(Call<Response_WalletBuzCheck> call, Response<Response_WalletBuzCheck> response) {
                // Whatever the outcome, the state held since the recharge request is released
                // here.
                setConnecting(false);
                hideProgressBar();

                if(response !=null && response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        showAlertDialog("充值成功！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The event is posted before finish, on the dialog button, so
                                // listeners learn of the new balance only after the user
                                // acknowledges the result.
                                EventBus.getDefault().post(new AfterWalletRecharge());

                                dialog.dismiss();
                                //返回界面，回退
                                Activity_MyWallet_Recharge.this.finish();
                            }
                        });
                    } else {
                        // A refused check shows the same failure text format as a refused recharge
                        // and keeps the screen open.
                        String msg = "充值失败\n" + (CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "" : response.body().getMessage());
                        showAlertDialog(msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                else
                {
                    setConnecting(false);
                    hideProgressBar();

                    CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this, R.id.layout_myWallet_recharge_root,
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // A retry checks the same card number and returned data again
                                    // without repeating the recharge.
                                    sendRequest_checkBusinessDeal(accountId, corpSerno);
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<Response_WalletBuzCheck> call, Throwable t) {
                // On failure only the check is offered again, never the recharge itself.
                setConnecting(false);
                hideProgressBar();

                CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Recharge.this,
                        R.id.layout_myWallet_recharge_root,
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                sendRequest_checkBusinessDeal(accountId, corpSerno);
                            }
                        });
            }
        });
    }

}
