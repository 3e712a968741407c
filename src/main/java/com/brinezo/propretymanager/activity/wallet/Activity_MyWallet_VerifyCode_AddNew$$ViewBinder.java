/*
 * Connects an Activity_MyWallet_VerifyCode_AddNew instance to its layout. bind looks up five views
 * by id through the Finder, casts each one to its field's type and stores it on the target. It
 * also attaches click listeners to the get-code text and the verify button. unbind clears the same
 * five fields. The Finder and the source object decide where the views are searched, so the same
 * code works for whatever root the caller passes.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet_VerifyCode_AddNew$$ViewBinder<T extends com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_VerifyCode_AddNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent from the
    // source, so a layout missing any of these ids stops binding instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.headerView_myWallet_verifyCode, "field 'headerView'");
    target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myWallet_verifyCode, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.editText_myWallet_verifyCode_code, "field 'editText_verifyCode'");
    target.editText_verifyCode = (EditTextNoEmoji) finder.castView(view, R.id.editText_myWallet_verifyCode_code, "field 'editText_verifyCode'");
    view = finder.findRequiredView(source, R.id.textView_myWallet_verifyCode_alert, "field 'textView_alert'");
    target.textView_alert = (TextView) finder.castView(view, R.id.textView_myWallet_verifyCode_alert, "field 'textView_alert'");
    view = finder.findRequiredView(source, R.id.textView_myWallet_verifyCode_getCode, "field 'textView_getCode' and method 'onText_getVerifyCodeClicked'");
    target.textView_getCode = (TextView) finder.castView(view, R.id.textView_myWallet_verifyCode_getCode, "field 'textView_getCode'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, then
    // doClick hands the clicked view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onText_getVerifyCodeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_myWallet_verifyCode_doVerify, "field 'button_doVerify' and method 'onButton_doVerifyClicked'");
    target.button_doVerify = (Button) finder.castView(view, R.id.button_myWallet_verifyCode_doVerify, "field 'button_doVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_doVerifyClicked(p0);
      }
    });
  }

  /**
   * Drops the target's view references. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_verifyCode = null;
    target.textView_alert = null;
    target.textView_getCode = null;
    target.button_doVerify = null;
  }
}
