/*
 * Shows a withdrawal form that moves money from the user's wallet to a chosen bank card. onCreate
 * takes the card list from the shared DataConst.WALLET_CARDS cache or fetches it from the server,
 * preselects the first card and renders its bank name and logo. The next-step button opens a
 * pay-password dialog; confirming it converts the typed yuan amount to fen in chargeNum and sends
 * the withdrawal, whose returned serial number feeds a second request that checks the business
 * result. From the dialog the user can switch cards, and needReselectCard reopens the dialog after
 * the new pick. The connecting flag set by each request chain makes the back button and both click
 * handlers ignore input until that chain finishes.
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

/**
 *  提现
 */

public class Activity_MyWallet_Withdraw extends Activity_Base {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind, so they are null
     * outside that window.
     */
    @Bind(R.id.headerView_myWallet_withdraw)        HeaderView          headerView;
    @Bind(R.id.textView_myWallet_withdraw_cardType)         TextView                textView_cardType;
    @Bind(R.id.textView_myWallet_withdraw_dayMoneyLimit)    TextView                textView_DayLimit;
    @Bind(R.id.textView_myWallet_withdraw_cardBankName)     TextView                textView_bankName;
    @Bind(R.id.imageView_myWallet_withdraw_cardBankLogo)    ImageView               imageView_bankLogo;
    @Bind(R.id.editText_myWallet_withdraw_money)            EditText                editText_money;

    /**
     * Cards available for withdrawal: either the shared DataConst.WALLET_CARDS list or the list
     * just fetched, which is also written back into that cache.
     */
    private List<MyWalletCard> cardList;

    /**
     * Card shown on screen and sent with the withdrawal; null until a list arrives, and both
     * setupCardInfo and showPayPasswordPop return early while it is null.
     */
    private MyWalletCard selectedCard;

    /**
     * Each popup is rebuilt on every open; these fields keep the latest instance so its isShowing
     * check can block a second copy and its own listeners can dismiss it.
     */
    private PopWindow_Wallet_SelectCard selectCardPop;
    private PopWindow_Wallet_PayPassword_ForRecharge payPasswordPop;

    private boolean         needReselectCard        = false;    // 密码对话框上是否点击了重新选择银行卡
    /**
     * Set only at password confirmation, just before sendRequest_withdraw reads it; a retry from
     * the failure snackbar reuses whatever value it holds then.
     */
    private long            chargeNum               = 0;        // 提现金额，以分为单位


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_withdraw);
        // Any exception during setup, such as in binding, installing the filter or rendering the
        // first card, is logged and closes the screen instead of leaving a half-built form.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            // The button handler and the fen conversion both parse this text as a decimal number,
            // so what the filter admits must stay parseable by Float and BigDecimal.
            editText_money.setFilters(new InputFilter[]{new MoneyFilter()});
            // A cached list from an earlier fetch skips the network request; the first card is
            // preselected on either path.
            cardList = DataConst.WALLET_CARDS;
            // 请求银行卡列表
            if (CheckEmptyUtils.isEmpty(cardList)) {
                sendRequest_getCardList();
            }
            else {
                selectedCard = cardList.get(0);
                setupCardInfo();
            }
        }
        catch (Exception e) {
            Log.e("MyWallet_Recharge", e.getMessage());
            finish();
        }
    }

    /**
     * 页头
     */
    private void initHeaderView() {
        headerView.setTitle(R.string.myWallet_withdraw_title);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request chain holds the connecting flag, and a quick
                // second tap is dropped.
                if (isConnecting())     return;
                if (CommonMethod.isFastDoubleClick())       return;
                finish();
            }
        });
    }

    /**
     * 设置银行卡信息
     */
    private void setupCardInfo() {
        if (selectedCard == null)       return;
        // Keeps only the last four characters of the card number, e.g. "1234567890123456" gives
        // "3456" inside the parentheses after the bank name.
        String cardNum = selectedCard.getCardNum().substring(selectedCard.getCardNum().length()-4);
        // Bank type is matched as a three-digit code string. Each case sets the bank name with the
        // card tail and a logo, and uses the default logo where no bank-specific drawable exists.
        // A code not listed here has no default branch, so both views keep whatever they showed
        // before.
        switch (selectedCard.getBankType()) {
            case "001":     // 人民银行
                textView_bankName.setText("人民银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "011":     // 人民银行金库
                textView_bankName.setText("人民银行金库（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "102":     // 工商银行
                textView_bankName.setText("工商银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_102);
                break;
            case "103":     // 农业银行
                textView_bankName.setText("农业银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_103);
                break;
            case "104":     // 中国银行
                textView_bankName.setText("中国银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_104);
                break;
            case "105":     // 建设银行
                textView_bankName.setText("建设银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_105);
                break;
            case "201":     // 开发银行
                textView_bankName.setText("开发银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "202":     // 进出口银行
                textView_bankName.setText("进出口银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "203":     // 农业发展银行
                textView_bankName.setText("农业发展银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "301":     // 交通银行
                textView_bankName.setText("交通银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_301);
                break;
            case "302":     // 中信银行
                textView_bankName.setText("中信银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "303":     // 光大银行
                textView_bankName.setText("光大银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "304":     // 华夏银行
                textView_bankName.setText("华夏银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "305":     // 民生银行
                textView_bankName.setText("民生银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "306":     // 广东发展银行
                textView_bankName.setText("广东发展银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "307":     // 深圳发展银行
                textView_bankName.setText("深圳发展银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "308":     // 招商银行
                textView_bankName.setText("招商银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "309":     // 兴业银行
                textView_bankName.setText("兴业银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "310":     // 浦东发展银行
                textView_bankName.setText("浦东发展银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "313":     // 商业银行
                textView_bankName.setText("商业银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "314":     // 农村商业银行
                textView_bankName.setText("农村商业银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "315":     // 恒丰银行
                textView_bankName.setText("恒丰银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "316":     // 浙商银行
                textView_bankName.setText("浙商银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "317":     // 农村合作银行
                textView_bankName.setText("农村合作银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "318":     // 渤海银行
                textView_bankName.setText("渤海银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "319":     // 村镇银行
                textView_bankName.setText("村镇银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "321":     // 重庆三峡银行
                textView_bankName.setText("重庆三峡银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "401":     // 城市信用社
                textView_bankName.setText("城市信用社（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "402":     // 农村信用社
                textView_bankName.setText("农村信用社（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "403":     // 邮政银行
                textView_bankName.setText("邮政银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_403);
                break;
            case "505":     // 中国银行（香港）
                textView_bankName.setText("中国银行（香港）（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "509":     // 星展银行
                textView_bankName.setText("星展银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
            case "531":     // 花旗银行
                textView_bankName.setText("花旗银行（" + cardNum + ")");
                imageView_bankLogo.setImageResource(R.drawable.icon_bank_logo_default);
                break;
        }
    }

    /**
     * Reached through the binder's debounced listener; the card picker opens only when no request
     * is running and cardList is non-empty.
     */
    @OnClick(R.id.relativeLayout_myWallet_withdraw_selectCard)
    void onLayout_selectOthersCardClicked(View v) {
        if (isConnecting())     return;
        if (CommonMethod.isFastDoubleClick())       return;
        showSelectCardPop();
    }

    @OnClick(R.id.button_myWallet_withdraw_nextStep)
    void onButton_doRechargeClicked(View v) {
        if (isConnecting())     return;
        if (CommonMethod.isFastDoubleClick())       return;
        // Empty input returns here, and any value that parses to zero, such as "0" or "0.00",
        // returns on the next check; otherwise the text goes to the dialog exactly as typed.
        if (CheckEmptyUtils.isEmpty(editText_money.getText()))      return;
        if (Float.parseFloat(editText_money.getText().toString()) == 0)     return;
        showPayPasswordPop();
    }

    /**
     * 选择银行卡列表
     */
    private void showSelectCardPop() {

        // Nothing opens while no cards are loaded, and the isShowing check keeps a second picker
        // from stacking on the first.
        if (CheckEmptyUtils.isEmpty(cardList))      return;
        if (selectCardPop != null && selectCardPop.isShowing())     return;       // 避免多次重复打开

        KeyboardUtil2.hideSoftInput(this);

        selectCardPop = new PopWindow_Wallet_SelectCard(this, cardList);
        selectCardPop.setListener(new PopWindow_Wallet_SelectCard.WalletCardSelectedListener() {
            @Override
            public void onSelected(MyWalletCard card) {
                // The pick replaces selectedCard and redraws the card row. When the pick started
                // from the password dialog's card button, the dialog is reopened with the new card
                // before the flag is reset.
                selectedCard = card;
                setupCardInfo();

                if (needReselectCard) {
                    showPayPasswordPop();
                    needReselectCard = false;
                }
                // Dismissing triggers the dismiss listener below, which animates the window back
                // to full opacity.
                selectCardPop.dismiss();
            }
        });
        selectCardPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(0.5f, 1.0f);
            }
        });

        // Fades the activity window to half opacity while the picker is open; the dismiss listener
        // runs the reverse animation on any dismissal of this popup.
        setBackgroundAlpha(1.0f, 0.5f);
        // Anchored to the first child of the content frame, which is the root view inflated from
        // activity_my_wallet_withdraw, and shown at bottom centre.
        selectCardPop.showAtLocation(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 输入密码对话框
     */
    private void showPayPasswordPop() {
        // The dialog needs a card to display, and a second open while one is visible is ignored.
        if (selectedCard == null)       return;
        if (payPasswordPop != null && payPasswordPop.isShowing())       return;

        // The dialog is built fresh each time with the current card and the raw amount text, so a
        // changed card or edited amount appears on the next open.
        payPasswordPop = new PopWindow_Wallet_PayPassword_ForRecharge.Builder(this)
                .setTitle("提现")
                .setShowCard(selectedCard)
                .setMoneyNum(editText_money.getText().toString())
                .setBankCardClickListener(new PopWindow_Wallet_PayPassword_ForRecharge.onBankCardClicked() {
                    @Override
                    public void onClicked(MyWalletCard card) {
                        // This flag tells the picker's onSelected to reopen this dialog once a new
                        // card is chosen.
                        needReselectCard = true;
                        payPasswordPop.dismiss();
                        KeyboardUtil2.hideSoftInput(Activity_MyWallet_Withdraw.this);
                        showSelectCardPop();
                    }
                })
                .setConfirmListener(new PopWindow_Wallet_PayPassword_ForRecharge.OnPasswordConfirm() {
                    @Override
                    public void onConfirm(String password) {
                        payPasswordPop.dismiss();
                        KeyboardUtil2.hideSoftInput(Activity_MyWallet_Withdraw.this);
                        // Yuan to fen, exactly: "0.29" gives 29.
                        chargeNum = new java.math.BigDecimal(editText_money.getText().toString()).movePointRight(2).longValue();
                        sendRequest_withdraw(password);
                    }
                })
                .create();

        // The keyboard is shown when the dialog appears, for password entry, and hidden again on
        // dismiss or cancel.
        payPasswordPop.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtil2.showSoftInput(Activity_MyWallet_Withdraw.this);
            }
        });
        payPasswordPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtil2.hideSoftInput(Activity_MyWallet_Withdraw.this);
            }
        });
        payPasswordPop.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                KeyboardUtil2.hideSoftInput(Activity_MyWallet_Withdraw.this);
            }
        });
        payPasswordPop.show();
    }

    /**
     * Animates the window's alpha from one value to another over 250 ms, rewriting the same
     * LayoutParams object on every frame.
     */
    private void setBackgroundAlpha(float from, float to) {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                // Dim-behind is on for every intermediate frame and cleared only when the value is
                // exactly 1. That is the last frame of the 0.5 to 1.0 run and the first frame of
                // the 1.0 to 0.5 run.
                if (lp.alpha == 1) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    /**
     * 获取用户名下的银行卡列表
     */
    private void sendRequest_getCardList() {

        // Offline, only a snackbar appears and the connecting flag is never set, so back and the
        // buttons still respond.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.layout_myWallet_withdraw_root);
            return;
        }
        // The flag blocks the back button and both click handlers until one of the callbacks below
        // clears it.
        setConnecting(true);
        showProgressBar("正在获取银行卡信息");

        // Cards are requested by the wallet number stored in the application's current-user
        // record.
        RequestServerCreator.getInstance().getWalletRequester()
                .getWalletCardList(getApplicationMine().getCurrentUser().getWalletCardNum())
                .enqueue(new Callback<Response_GetWalletCardList>() {
                    @Override
                    public void onResponse(Call<Response_GetWalletCardList> call,
                                           Response<Response_GetWalletCardList> response) {
                        // The flag and progress bar are cleared first in both callbacks, so every
                        // outcome, including the retry snackbar, starts from an idle screen.
                        setConnecting(false);
                        hideProgressBar();
                        // An HTTP error here and a transport failure in onFailure both show the
                        // no-service snackbar, whose action repeats this request.
                        if (response == null || !response.isSuccessful()) {
                            CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                    R.id.layout_myWallet_withdraw_root,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_getCardList();
                                        }
                                    });
                        }
                        else {
                            // An empty list means no bound card; the alert's button closes the
                            // screen because there is no card to withdraw to.
                            if (CheckEmptyUtils.isEmpty(response.body().getData())) {
                                showAlertDialog("您尚未绑定银行卡，暂时不能提现。\n请先绑定银行卡再试。",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                            }
                            else {
                                cardList = response.body().getData();
                                // Stored in the shared cache so that a later opening of this
                                // screen skips the request and preselects the first card.
                                DataConst.WALLET_CARDS = response.body().getData();

                                //  默认选中列表第一位
                                selectedCard = response.body().getData().get(0);
                                setupCardInfo();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_GetWalletCardList> call, Throwable t) {
                        setConnecting(false);
                        hideProgressBar();
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                R.id.layout_myWallet_withdraw_root,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getCardList();
                                    }
                                });
                    }
                });


    }

    /**
     * First step of the withdrawal: sends the user id, wallet number, target card, amount in fen
     * and pay password. On success it passes the returned serial to sendRequest_checkBusinessDeal
     * without clearing the connecting flag, so input stays blocked across both requests.
     */
    private void sendRequest_withdraw(final String payPassword) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.layout_myWallet_withdraw_root);
            return;
        }
        setConnecting(true);
        showProgressBar("正在为您提现");

        RequestServerCreator.getInstance().getWalletRequester()
                .doWithdraw(getApplicationMine().getCurrentUser().getUserId(),
                        getApplicationMine().getCurrentUser().getWalletCardNum(),
                        selectedCard.getCardNum(),
                        chargeNum, payPassword)
                .enqueue(new Callback<Response_WalletRecharge>() {
                    @Override
                    public void onResponse(Call<Response_WalletRecharge> call,
                                           Response<Response_WalletRecharge> response) {
                        // Failures clear the flag and progress bar here; the retry action resends
                        // with the same password and with the chargeNum and selectedCard current
                        // at retry time.
                        if (response == null || !response.isSuccessful()) {
                            setConnecting(false);
                            hideProgressBar();
                            CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                    R.id.layout_myWallet_withdraw_root,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_withdraw(payPassword);
                                        }
                                    });
                        }
                        else {
                            // A successful reply carries the serial number in getData; the flag
                            // and progress bar stay on while the check runs.
                            if (response.body().isSuccess()) {
                                sendRequest_checkBusinessDeal(selectedCard.getCardNum(), response.body().getData());
                            }
                            else {
                                setConnecting(false);
                                hideProgressBar();
                                // The server message, when present, is appended under the fixed
                                // failure text; otherwise only that text shows.
                                String msg = "提现失败\n" + (CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "" :
                                        response.body().getMessage());
                                showAlertDialog(msg, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_WalletRecharge> call, Throwable t) {
                        setConnecting(false);
                        hideProgressBar();
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                R.id.layout_myWallet_withdraw_root,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_withdraw(payPassword);
                                    }
                                });
                    }
                });
    }

    /**
     * Second step: asks the server for the outcome of the withdrawal identified by cardNum and
     * serial sn. It does not set the connecting flag itself and relies on sendRequest_withdraw
     * having set it; both callbacks clear it.
     */
    private void sendRequest_checkBusinessDeal(final String cardNum, final String sn) {
        RequestServerCreator.getInstance().getWalletRequester()
                .checkWalletBuzResult(cardNum, sn)
                .enqueue(new Callback<Response_WalletBuzCheck>() {
                    @Override
                    public void onResponse(Call<Response_WalletBuzCheck> call, Response<Response_WalletBuzCheck> response) {
                        setConnecting(false);
                        hideProgressBar();
                        if (response == null || !response.isSuccessful()) {
                            setConnecting(false);
                            hideProgressBar();
                            CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                    R.id.layout_myWallet_withdraw_root,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_checkBusinessDeal(cardNum, sn);
                                        }
                                    });
                        }
                        else {
                            if (response.body().isSuccess()) {
                                // Success ends the flow: confirming the alert posts
                                // AfterWalletRecharge on the default EventBus for any subscriber,
                                // then closes the screen.
                                showAlertDialog("提现成功！",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                EventBus.getDefault().post(new AfterWalletRecharge());
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                            }
                            else {
                                // A rejected result leaves the screen open with the amount and
                                // card unchanged, so the user can submit again.
                                String msg = "提现失败\n" + (CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "" :
                                        response.body().getMessage());
                                showAlertDialog(msg, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                    }

                    // The retry repeats only the result check with the same card and serial, not
                    // the withdrawal itself.
                    @Override
                    public void onFailure(Call<Response_WalletBuzCheck> call, Throwable t) {
                        setConnecting(false);
                        hideProgressBar();
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyWallet_Withdraw.this,
                                R.id.layout_myWallet_withdraw_root,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_checkBusinessDeal(cardNum, sn);
                                    }
                                });
                    }
                });
    }
}
