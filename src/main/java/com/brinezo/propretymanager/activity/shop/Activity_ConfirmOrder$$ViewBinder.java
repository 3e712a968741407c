/*
 * Wires the confirm-order screen's views and click handlers to an Activity_ConfirmOrder instance.
 * bind looks up each required view in source by resource id, casts it, and stores it in the
 * matching field of the target. Three further views get click listeners that forward to the
 * target's back, address and purchase handlers. unbind clears only the stored view fields, so it
 * is meant to follow bind and leaves the listeners on the views.
 */
package com.brinezo.propretymanager.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_ConfirmOrder$$ViewBinder<T extends com.brinezo.propretymanager.activity.shop.Activity_ConfirmOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id only names the field or method in the error raised when a
   * required view is absent from the layout, so a missing id fails here rather than later as a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmorder_recycler, "field 'confirmorder_recycler'");
    // The declared type of the target field decides the cast, so a layout view of another class
    // fails at this point.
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
    view = finder.findRequiredView(source, R.id.imageView_confirm_order_back, "method 'back'");
    // A debouncing listener ignores a click that arrives in quick succession after another, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // Unlike back, the address and purchase handlers take the clicked view, so the listener passes
    // p0 through.
    view = finder.findRequiredView(source, R.id.relativeLayout_confirm_order_address, "method 'onRelativeLayout_doAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onRelativeLayout_doAddressClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_shopcart_purchase, "method 'onButton_doPurchaseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onButton_doPurchaseClicked(p0);
      }
    });
  }

  /**
   * The three click views are never kept in fields, so there is nothing of theirs to clear here.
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
  }
}
