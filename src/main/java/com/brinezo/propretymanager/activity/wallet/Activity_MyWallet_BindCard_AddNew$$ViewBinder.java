/*
 * Wires the card-binding form for the activity: it looks up the header, four input fields and the
 * confirm button in the source and casts the views into the activity's fields. The button is not
 * kept as a field; it only gets a click listener that forwards to onButton_confirmBindClicked. Any
 * missing or mistyped view makes the finder fail during bind. unbind nulls the five fields.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet_BindCard_AddNew$$ViewBinder<T extends Activity_MyWallet_BindCard_AddNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myWallet_bindCard, "field 'headerView'");
    target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myWallet_bindCard, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardNum, "field 'editText_cardNum'");
    target.editText_cardNum = (EditTextNoEmoji) finder.castView(view, R.id.editText_myWallet_bindCard_cardNum, "field 'editText_cardNum'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwner, "field 'editText_cardOwner'");
    target.editText_cardOwner = (EditTextNoEmoji) finder.castView(view, R.id.editText_myWallet_bindCard_cardOwner, "field 'editText_cardOwner'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwnerId, "field 'editText_cardOwnerId'");
    target.editText_cardOwnerId = (EditTextNoEmoji) finder.castView(view, R.id.editText_myWallet_bindCard_cardOwnerId, "field 'editText_cardOwnerId'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_bindCard_cardOwnerPhone, "field 'editText_cardOwnerPhone'");
    target.editText_cardOwnerPhone = (EditTextNoEmoji) finder.castView(view, R.id.editText_myWallet_bindCard_cardOwnerPhone, "field 'editText_cardOwnerPhone'");
    // The description names the handler method, not a field, because this view is only used to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.button_myWallet_bindCard_confirmBind, "method 'onButton_confirmBindClicked'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_confirmBindClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button and still
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_cardNum = null;
    target.editText_cardOwner = null;
    target.editText_cardOwnerId = null;
    target.editText_cardOwnerPhone = null;
  }
}
