/*
 * Connects Activity_AddressList's annotated fields and click handlers to its layout. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on target. It
 * then gives the back and add images debounced click listeners that call target.back() and
 * target.onImageView_doAddressClicked. unbind clears the five stored view fields.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_AddressList$$ViewBinder<T extends Activity_AddressList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.shopcart_recycler, "field 'shopcart_recycler'");
    target.shopcart_recycler = finder.castView(view, R.id.shopcart_recycler, "field 'shopcart_recycler'");
    view = finder.findRequiredView(source, R.id.textView_adapter_addresslist_name, "field 'textView_adapter_addresslist_name'");
    target.textView_adapter_addresslist_name = finder.castView(view, R.id.textView_adapter_addresslist_name, "field 'textView_adapter_addresslist_name'");
    view = finder.findRequiredView(source, R.id.textView_adapter_addresslist_phone, "field 'textView_adapter_addresslist_phone'");
    target.textView_adapter_addresslist_phone = finder.castView(view, R.id.textView_adapter_addresslist_phone, "field 'textView_adapter_addresslist_phone'");
    view = finder.findRequiredView(source, R.id.textView_adapter_addresslist_address, "field 'textView_adapter_addresslist_address'");
    target.textView_adapter_addresslist_address = finder.castView(view, R.id.textView_adapter_addresslist_address, "field 'textView_adapter_addresslist_address'");
    view = finder.findRequiredView(source, R.id.relativeLayout_addressList, "field 'relativeLayout_addressList'");
    target.relativeLayout_addressList = finder.castView(view, R.id.relativeLayout_addressList, "field 'relativeLayout_addressList'");
    // This view is looked up only to attach a listener; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.imageView_address_list_back, "method 'back'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it,
    // filtering rapid repeat taps before they reach back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_address_list_add, "method 'onImageView_doAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike back(), this handler receives the clicked view p0.
        target.onImageView_doAddressClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.shopcart_recycler = null;
    target.textView_adapter_addresslist_name = null;
    target.textView_adapter_addresslist_phone = null;
    target.textView_adapter_addresslist_address = null;
    target.relativeLayout_addressList = null;
  }
}
