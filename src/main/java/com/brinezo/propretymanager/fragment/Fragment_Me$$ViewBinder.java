/*
 * Connects Fragment_Me's four view fields and eleven click handlers to views found under the given
 * source through ButterKnife's Finder, and clears those fields again on unbind. bind looks up each
 * view by resource id with findRequiredView, which fails when the id is absent from the layout. It
 * casts the view into the matching target field where there is one. Each handler sits inside a
 * DebouncingOnClickListener, so a burst of taps reaches the fragment as one call.
 */
package com.brinezo.propretymanager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Fragment_Me$$ViewBinder<T extends Fragment_Me> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that Fragment_Me passes in; the quoted descriptions are used only in
   * the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_fragment_me_name, "field 'textView_name'");
    target.textView_name = finder.castView(view, R.id.textView_fragment_me_name, "field 'textView_name'");
    view = finder.findRequiredView(source, R.id.textView_fragment_me_mobileNum, "field 'textView_mobile'");
    target.textView_mobile = finder.castView(view, R.id.textView_fragment_me_mobileNum, "field 'textView_mobile'");
    // The avatar view is both a field and a click target, so the same found view is cast into the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.imageView_fragment_me_avatar, "field 'imageView_avatar' and method 'onImageView_avatarClicked'");
    target.imageView_avatar = finder.castView(view, R.id.imageView_fragment_me_avatar, "field 'imageView_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageView_avatarClicked(p0);
      }
    });
    // Like the avatar, the logout button is stored in a field and also forwards its clicks, here
    // to onButton_logoutClicked.
    view = finder.findRequiredView(source, R.id.button_fragment_me_logout, "field 'button_logout' and method 'onButton_logoutClicked'");
    target.button_logout = finder.castView(view, R.id.button_fragment_me_logout, "field 'button_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_logoutClicked(p0);
      }
    });
    // From here on, views are looked up only to attach listeners; no field keeps them, which is
    // why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_mine_myWallet, "method 'onLayout_walletClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_walletClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myHouse, "method 'onLayout_myHouseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myHouseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myService, "method 'onLayout_myServiceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myServiceClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myMessage, "method 'onLayout_myMessageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myMessageClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myPaymentRecord, "method 'onLayout_myPaymentRecordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myPaymentRecordClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myOrderForm, "method 'onLayout_myOrderFormClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myOrderFormClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myShippingAddress, "method 'onLayout_myShippingAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myShippingAddressClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_checkUpdate, "method 'onLayout_checkUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_checkUpdateClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_me_aboutUs, "method 'onLayout_aboutUsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_aboutUsClicked(p0);
      }
    });
  }

  /**
   * Only the four stored fields are nulled, so the fragment drops its view references; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.textView_name = null;
    target.textView_mobile = null;
    target.imageView_avatar = null;
    target.button_logout = null;
  }
}
