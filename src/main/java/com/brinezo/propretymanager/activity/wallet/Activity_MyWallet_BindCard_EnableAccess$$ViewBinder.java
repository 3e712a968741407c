/*
 * Connects Activity_MyWallet_BindCard_EnableAccess to its layout: bind looks up each view id in
 * the source, casts it to the type of the target field and stores it there, then gives the confirm
 * button a click handler that forwards to the activity. unbind clears the same seven fields. This
 * binder sits in the activity's package and writes the fields and calls the click method directly,
 * so none of them can be private.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet_BindCard_EnableAccess$$ViewBinder<T extends Activity_MyWallet_BindCard_EnableAccess> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is not in
   * the inflated layout, so every id used here must exist in the layout that target has set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.headerView = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.headerView_myWallet_bindCard, "field 'headerView'"), R.id.headerView_myWallet_bindCard, "field 'headerView'");
    target.editText_cardNum = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardNum, "field 'editText_cardNum'"), R.id.editText_myWallet_bindCard_cardNum, "field 'editText_cardNum'");
    target.editText_cardOwner = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwner, "field 'editText_cardOwner'"), R.id.editText_myWallet_bindCard_cardOwner, "field 'editText_cardOwner'");
    target.editText_cardOwnerId = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwnerId, "field 'editText_cardOwnerId'"), R.id.editText_myWallet_bindCard_cardOwnerId, "field 'editText_cardOwnerId'");
    target.editText_cardOwnerPhone = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwnerPhone, "field 'editText_cardOwnerPhone'"), R.id.editText_myWallet_bindCard_cardOwnerPhone, "field 'editText_cardOwnerPhone'");
    target.editText_payPassword = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_myWallet_bindCard_payPassword, "field 'editText_payPassword'"), R.id.editText_myWallet_bindCard_payPassword, "field 'editText_payPassword'");
    target.layout_payPassword = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_myWallet_bindCard_payPassword, "field 'layout_payPassword'"), R.id.linearLayout_myWallet_bindCard_payPassword, "field 'layout_payPassword'");
    // The button is not stored on target; it is looked up only so the listener can be attached.
    view = (View) finder.findRequiredView(source, R.id.button_myWallet_bindCard_confirmBind, "method 'onButton_confirmBindClicked'");
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, and this happens before the activity's own double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButton_confirmBindClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; target must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_cardNum = null;
    target.editText_cardOwner = null;
    target.editText_cardOwnerId = null;
    target.editText_cardOwnerPhone = null;
    target.editText_payPassword = null;
    target.layout_payPassword = null;
  }
}
