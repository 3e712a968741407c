/*
 * Builds a Dialog that shows an optional title, an amount and one wallet card above a grid
 * password field, and passes the completed password and taps on the card row back to the caller.
 * Callers chain the Builder setters and then call create(), which inflates a fresh layout, fills
 * it from the builder fields, wires the listeners and returns the dialog without showing it. The
 * password and card-tap callbacks read the builder's fields when they fire, not when create()
 * runs, so a builder and every dialog it created share those fields. Closing the dialog by its
 * close icon or by a touch outside calls neither listener.
 */
package com.brinezo.propretymanager.customerview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

/**
 * A Dialog subclass with no behaviour of its own: all content, theme and wiring come from
 * Builder.create().
 */
public class PopWindow_Wallet_PayPassword_ForRecharge extends Dialog {


    /**
     * Uses the platform default dialog theme; the Builder never calls this constructor, so a
     * dialog made this way has no content until the caller sets some.
     */
    public PopWindow_Wallet_PayPassword_ForRecharge(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor create() uses, passing the UIAlertView style so the dialog takes
     * that theme instead of the default one.
     */
    public PopWindow_Wallet_PayPassword_ForRecharge(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Collects display values and callbacks through chained setters, each of which returns this
     * same builder; nothing is checked until create() and setupCard() read the fields.
     */
    public static class Builder {

        private Context context;
        /**
         * Obtained once from the constructor's context and reused by every create() call to
         * inflate a new content view.
         */
        private LayoutInflater inflater;

        /**
         * A null or empty title leaves whatever text the layout itself defines.
         */
        private String title;
        /**
         * Shown exactly as given with no formatting, so the caller must pass the final display
         * text; null or empty keeps the layout's own text.
         */
        private String moneyNum;
        /**
         * Drives both the card row's text and logo and the value handed to the card-tap listener.
         */
        private MyWalletCard showCard;
        /**
         * Read when the password grid reports finished input; if it is still null at that moment
         * the entered password is simply dropped.
         */
        private OnPasswordConfirm confirmListener;
        /**
         * Read on each tap of the card row; if it is null the tap does nothing.
         */
        private onBankCardClicked bankCardClickListener;

        /**
         * The context is kept so create() can build the dialog with it later.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        //  传入标题
        public Builder setTitle(String title) {
            this.title = title;
            return Builder.this;
        }

        //  传入显示在界面的金额
        public Builder setMoneyNum(String moneyNum) {
            this.moneyNum = moneyNum;
            return Builder.this;
        }

        //  要显示的银行卡
        public Builder setShowCard(MyWalletCard showCard) {
            this.showCard = showCard;
            return Builder.this;
        }

        //  监听结果
        public Builder setConfirmListener(OnPasswordConfirm confirmListener) {
            // May be set before or after create(), because the dialog's password handler reads
            // this field only when input finishes.
            this.confirmListener = confirmListener;
            return Builder.this;
        }

        //  银行卡点击事件
        public Builder setBankCardClickListener(onBankCardClicked bankCardClickListener) {
            this.bankCardClickListener = bankCardClickListener;
            return Builder.this;
        }


        /**
         * Each call builds a new dialog and a new view, so dialogs from one builder share only the
         * builder's fields, not views. The returned dialog still has to be shown by the caller.
         */
        public PopWindow_Wallet_PayPassword_ForRecharge create() {
            PopWindow_Wallet_PayPassword_ForRecharge pop = new PopWindow_Wallet_PayPassword_ForRecharge(context, R.style.UIAlertView);
            // Inflated with no parent and attached to the dialog by setContentView further down,
            // so root layout attributes that need a parent are not resolved at this point.
            View view = inflater.inflate(R.layout.layout_view_wallet_pay_password_for_recharge_pop, null);

            //  设置标题
            if (!CheckEmptyUtils.isEmpty(title)) {
                ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_title)).setText(title);
            }

            //  设置待支付金额
            if (!CheckEmptyUtils.isEmpty(moneyNum)) {
                ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_moneyNum)).setText(moneyNum);
            }

            //  监听密码
            GridPasswordView gridPasswordView = (GridPasswordView) view.findViewById(R.id.passwordView_walletPayPassword_forRecharge);
            // The anonymous listener refers to the builder's confirmListener field rather than a
            // copy, so a listener set after create() still receives the password.
            gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                // Partial input is ignored; only the complete entry in onInputFinish is passed on.
                @Override
                public void onTextChanged(String psw) {

                }

                @Override
                public void onInputFinish(String psw) {
                    // The full entered string goes to the caller unchecked and the dialog stays
                    // open, so the caller decides whether to dismiss it after checking the
                    // password.
                    if (confirmListener != null) {
                        confirmListener.onConfirm(psw);
                    }
                }
            });

            //  设置关闭按钮
            view.findViewById(R.id.imageView_walletPayPassword_forRecharge_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; the confirm listener is not called, so a caller
                    // waiting for a password hears nothing when the user closes it this way.
                    pop.dismiss();
                }
            });


            //  设置银行卡
            setupCard(view);

            // All lookups above run on the inflated view itself, which is why the wiring can
            // happen before the view is attached to the dialog here.
            pop.setContentView(view);
            // A touch outside the dialog cancels it, which, like the close icon, reports nothing
            // to either listener.
            pop.setCanceledOnTouchOutside(true);
            return pop;
        }


        /**
         * 展示银行卡名称（尾号后四位）和图标
         *
         * @param view
         */
        private void setupCard(final View view) {
            // With no card the method returns before the click wiring at its end, so the card row
            // keeps its layout defaults and cannot report taps.
            if (showCard == null) {
                return;
            }

            String cardNum = showCard.getCardNum();
            // Keeps only the last four characters for display: a card number "6222021234567890"
            // gives "7890". The number must be non-null and at least four characters long,
            // otherwise getCardNum() or substring throws before anything is shown.
            String showCardNum = cardNum.substring(showCard.getCardNum().length() - 4);
            // The bank type must be non-null, because a switch on a null String throws
            // NullPointerException.
            String bankType = showCard.getBankType();
            // Each case writes a bank name followed by the four digits into the name view and
            // picks a logo; a code that matches no case leaves both views as the layout defines
            // them. Only six codes (102, 103, 104, 105, 301 and 403) have a logo drawable of their
            // own, and every other listed code uses the default logo.
            switch (bankType) {
                // For example a card of type "001" whose number ends in 7890 shows the name from
                // the comment below, then the digits 7890 in brackets, with the default logo.
                case "001":
                    //  人民银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("人民银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                case "011":
                    //  人民银行金库
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("人民银行金库（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);
                    break;
                // The first code with its own logo; the drawable name carries the same code as the
                // case label.
                case "102":
                    //  工商银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("工商银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_102);

                    break;
                case "103":
                    //  农业银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("农业银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_103);

                    break;
                case "104":
                    //  中国银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("中国银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_104);

                    break;
                case "105":
                    //  建设银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("建设银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_105);

                    break;
                case "201":
                    //  开发银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("开发银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "202":
                    //  进出口银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("进出口银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "203":
                    //  农业发展银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("农业发展银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                // Besides the 10x group this is the only 3xx code with its own logo drawable.
                case "301":
                    //  交通银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("交通银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_301);

                    break;
                // From this case through "321" every branch differs only in the displayed name;
                // all of them use the default logo.
                case "302":
                    //  中信银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("中信银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "303":
                    //  光大银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("光大银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "304":
                    //  华夏银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("华夏银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "305":
                    //  民生银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("民生银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "306":
                    //  广东发展银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("广东发展银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "307":
                    //  深圳发展银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("深圳发展银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "308":
                    //  招商银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("招商银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "309":
                    //  兴业银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("兴业银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "310":
                    //  浦东发展银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("浦东发展银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "313":
                    //  商业银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("商业银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "314":
                    //  农村商业银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("农村商业银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "315":
                    //  恒丰银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("恒丰银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "316":
                    //  浙商银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("浙商银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "317":
                    //  农村合作银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("农村合作银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "318":
                    //  渤海银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("渤海银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "319":
                    //  村镇银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("村镇银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "321":
                    //  重庆三峡银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("重庆三峡银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "401":
                    //  城市信用社
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("城市信用社（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "402":
                    //  农村信用社
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("农村信用社（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                // The last code with its own logo drawable; the 5xx cases after it go back to the
                // default logo.
                case "403":
                    //  邮政银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("邮政银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_403);

                    break;
                // The name already contains brackets, so the displayed text has two bracketed
                // parts, the second holding the four digits.
                case "505":
                    //  中国银行（香港）
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("中国银行（香港）（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "509":
                    //  星展银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("星展银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    break;
                case "531":
                    //  花旗银行
                    ((TextView) view.findViewById(R.id.textView_walletPayPassword_forRecharge_bankCardName)).setText("花旗银行（" + showCardNum + ")");
                    ((ImageView) view.findViewById(R.id.imageView_walletPayPassword_forRecharge_bankLogo)).setImageResource(R.drawable.icon_bank_logo_default);

                    // After any case, or none, control reaches the click wiring below, so the
                    // handler is attached whatever the bank type was.
                    break;
            }


            //  添加点击事件
            view.findViewById(R.id.layout_walletPayPassword_forRecharge_cardShowSpace).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the listener field and showCard are read at tap time, so a later
                    // setShowCard on the builder sends the new card to the listener even though
                    // the row still shows the card drawn when create() ran.
                    if (bankCardClickListener != null) {
                        bankCardClickListener.onClicked(showCard);
                    }
                }
            });
        }

    }


    /**
     * Callback for taps on the card row; it receives the builder's card as it stands at the moment
     * of the tap.
     */
    public interface onBankCardClicked {
        void onClicked(MyWalletCard clickCard);
    }


    /**
     * Callback for a completed password entry; pwd is the full text from the grid, passed on
     * without any check.
     */
    public interface OnPasswordConfirm {
        void onConfirm(String pwd);
    }

}
