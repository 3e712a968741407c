/*
 * Connects Activity_AffirmOrder's fields and click handlers to its layout. bind finds each
 * required view by id in source, casts it and stores it on target. It then gives the purchase
 * button a debounced listener that calls onButton_doPurchaseClicked with the clicked view, and
 * gives the back image one that calls back(). unbind clears the stored fields.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_AffirmOrder$$ViewBinder<T extends Activity_AffirmOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmorder_recycler, "field 'confirmorder_recycler'");
    // castView casts to the field's declared type; a layout view of another type fails with an
    // error naming the quoted field.
    target.confirmorder_recycler = finder.castView(view, R.id.confirmorder_recycler, "field 'confirmorder_recycler'");
    view = finder.findRequiredView(source, R.id.textView_confirm_order_address_name, "field 'textView_confirm_order_address_name'");
    target.textView_confirm_order_address_name = finder.castView(view, R.id.textView_confirm_order_address_name, "field 'textView_confirm_order_address_name'");
    view = finder.findRequiredView(source, R.id.textView_confirm_order_address_phone, "field 'textView_confirm_order_address_phone'");
    target.textView_confirm_order_address_phone = finder.castView(view, R.id.textView_confirm_order_address_phone, "field 'textView_confirm_order_address_phone'");
    view = finder.findRequiredView(source, R.id.textView_confirm_order_address_address, "field 'textView_confirm_order_address_address'");
    target.textView_confirm_order_address_address = finder.castView(view, R.id.textView_confirm_order_address_address, "field 'textView_confirm_order_address_address'");
    view = finder.findRequiredView(source, R.id.textView_confirm_order_freight, "field 'textView_confirm_order_freight'");
    target.textView_confirm_order_freight = finder.castView(view, R.id.textView_confirm_order_freight, "field 'textView_confirm_order_freight'");
    view = finder.findRequiredView(source, R.id.textView_confirm_order_total, "field 'textView_confirm_order_total'");
    target.textView_confirm_order_total = finder.castView(view, R.id.textView_confirm_order_total, "field 'textView_confirm_order_total'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    // The purchase button needs both a field and a click handler, so one lookup serves both and
    // its description names both.
    view = finder.findRequiredView(source, R.id.button_shopcart_purchase, "field 'button_shopcart_purchase' and method 'onButton_doPurchaseClicked'");
    target.button_shopcart_purchase = finder.castView(view, R.id.button_shopcart_purchase, "field 'button_shopcart_purchase'");
    // Clicks go through a debouncing listener that drops rapid repeats before
    // onButton_doPurchaseClicked runs; it keeps its own isFastDoubleClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_doPurchaseClicked(p0);
      }
    });
    // The back image is only given a listener and is stored in no field.
    view = finder.findRequiredView(source, R.id.imageView_confirm_order_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the eight view fields, including total and the purchase button; the listeners remain
   * attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.confirmorder_recycler = null;
    target.textView_confirm_order_address_name = null;
    target.textView_confirm_order_address_phone = null;
    target.textView_confirm_order_address_address = null;
    target.textView_confirm_order_freight = null;
    target.textView_confirm_order_total = null;
    target.total = null;
    target.button_shopcart_purchase = null;
  }
}
