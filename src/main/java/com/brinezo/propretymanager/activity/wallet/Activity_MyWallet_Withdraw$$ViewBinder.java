/*
 * Connects the withdraw screen's layout to Activity_MyWallet_Withdraw. bind looks up six views by
 * id and stores them in the activity's fields, then attaches click handlers to the card-selection
 * row and the next-step button that call back into the activity. unbind later clears the six view
 * fields, but the click listeners stay on the views. bind must run before any of these fields is
 * read, which the activity does through ButterKnife.bind in onCreate.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet_Withdraw$$ViewBinder<T extends com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_Withdraw> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so a mismatched id surfaces at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.headerView_myWallet_withdraw, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myWallet_withdraw, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_myWallet_withdraw_cardType, "field 'textView_cardType'");
    target.textView_cardType = finder.castView(view, R.id.textView_myWallet_withdraw_cardType, "field 'textView_cardType'");
    view = finder.findRequiredView(source, R.id.textView_myWallet_withdraw_dayMoneyLimit, "field 'textView_DayLimit'");
    target.textView_DayLimit = finder.castView(view, R.id.textView_myWallet_withdraw_dayMoneyLimit, "field 'textView_DayLimit'");
    view = finder.findRequiredView(source, R.id.textView_myWallet_withdraw_cardBankName, "field 'textView_bankName'");
    target.textView_bankName = finder.castView(view, R.id.textView_myWallet_withdraw_cardBankName, "field 'textView_bankName'");
    view = finder.findRequiredView(source, R.id.imageView_myWallet_withdraw_cardBankLogo, "field 'imageView_bankLogo'");
    target.imageView_bankLogo = finder.castView(view, R.id.imageView_myWallet_withdraw_cardBankLogo, "field 'imageView_bankLogo'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_withdraw_money, "field 'editText_money'");
    target.editText_money = finder.castView(view, R.id.editText_myWallet_withdraw_money, "field 'editText_money'");
    view = finder.findRequiredView(source, R.id.relativeLayout_myWallet_withdraw_selectCard, "method 'onLayout_selectOthersCardClicked'");
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly,
    // then forwards the clicked view to the activity's package-private handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLayout_selectOthersCardClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_myWallet_withdraw_nextStep, "method 'onButton_doRechargeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButton_doRechargeClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the two anonymous listeners still hold target through the
    // views they were set on.
    target.headerView = null;
    target.textView_cardType = null;
    target.textView_DayLimit = null;
    target.textView_bankName = null;
    target.imageView_bankLogo = null;
    target.editText_money = null;
  }
}
