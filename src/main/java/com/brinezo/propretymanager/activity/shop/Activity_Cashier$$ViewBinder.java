/*
 * Binds an Activity_Cashier's views to its fields and click handlers through ButterKnife. bind
 * looks up each view by resource ID in source through the Finder, casts it into the matching field
 * on target, and attaches debounced listeners that call the target's methods. unbind later sets
 * those fields back to null. bind must run before the target reads these fields or expects its
 * click methods to fire.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

/**
 * The type parameter lets the same binder serve Activity_Cashier or any subclass, since it only
 * touches fields and methods declared there.
 */
public class Activity_Cashier$$ViewBinder<T extends Activity_Cashier> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method, which findRequiredView puts in
   * the error it throws when the ID is absent, so a layout missing any of these views fails here
   * instead of at a later null access.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener acts on whatever view it
    // currently holds, so a listener must directly follow the lookup of its own view.
    View view;
    view = finder.findRequiredView(source, R.id.textView_cashier_price, "field 'textView_cashier_price'");
    target.textView_cashier_price = finder.castView(view, R.id.textView_cashier_price, "field 'textView_cashier_price'");
    view = finder.findRequiredView(source, R.id.textView_cashier_odd_numbers, "field 'textView_cashier_odd_numbers'");
    target.textView_cashier_odd_numbers = finder.castView(view, R.id.textView_cashier_odd_numbers, "field 'textView_cashier_odd_numbers'");
    view = finder.findRequiredView(source, R.id.textView_cashier_commodity_price, "field 'textView_cashier_commodity_price'");
    target.textView_cashier_commodity_price = finder.castView(view, R.id.textView_cashier_commodity_price, "field 'textView_cashier_commodity_price'");
    view = finder.findRequiredView(source, R.id.textView_cashier_luggage, "field 'textView_cashier_luggage'");
    target.textView_cashier_luggage = finder.castView(view, R.id.textView_cashier_luggage, "field 'textView_cashier_luggage'");
    view = finder.findRequiredView(source, R.id.textView_cashier_commodity_count_price, "field 'textView_cashier_commodity_count_price'");
    target.textView_cashier_commodity_count_price = finder.castView(view, R.id.textView_cashier_commodity_count_price, "field 'textView_cashier_commodity_count_price'");
    view = finder.findRequiredView(source, R.id.textView_cashier_coupon, "field 'textView_cashier_coupon'");
    target.textView_cashier_coupon = finder.castView(view, R.id.textView_cashier_coupon, "field 'textView_cashier_coupon'");
    view = finder.findRequiredView(source, R.id.textView_cashier_count_price, "field 'textView_cashier_good_price'");
    target.textView_cashier_good_price = finder.castView(view, R.id.textView_cashier_count_price, "field 'textView_cashier_good_price'");
    // This view is both stored in a field and used as the click source for onButtonPlayClicked, so
    // its description names both.
    view = finder.findRequiredView(source, R.id.button_shopcart_purchase, "field 'button_shopcart_purchase' and method 'onButtonPlayClicked'");
    target.button_shopcart_purchase = finder.castView(view, R.id.button_shopcart_purchase, "field 'button_shopcart_purchase'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap on purchase reaches onButtonPlayClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_shop_pay_payType_aliPay_check, "field 'imageView_payType_aliPay'");
    target.imageView_payType_aliPay = finder.castView(view, R.id.imageView_shop_pay_payType_aliPay_check, "field 'imageView_payType_aliPay'");
    view = finder.findRequiredView(source, R.id.imageView_shop_pay_payType_wechatPay_check, "field 'imageView_payType_wechatPay'");
    target.imageView_payType_wechatPay = finder.castView(view, R.id.imageView_shop_pay_payType_wechatPay_check, "field 'imageView_payType_wechatPay'");
    view = finder.findRequiredView(source, R.id.imageView_shop_pay_payType_jufubaoPay_check, "field 'imageView_payType_jufubaoPay'");
    target.imageView_payType_jufubaoPay = finder.castView(view, R.id.imageView_shop_pay_payType_jufubaoPay_check, "field 'imageView_payType_jufubaoPay'");
    // The back image and the three payment layouts below are looked up only to attach listeners
    // and are kept in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imageView_cashier_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_pay_payType_aliPay, "method 'onLayout_payType_aliPayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike back and purchase, the payment-type handlers receive the tapped view p0.
        target.onLayout_payType_aliPayClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_pay_payType_wechatPay, "method 'onLayout_payType_wechatPayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_payType_wechatPayClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_pay_payType_jufubao, "method 'onLayout_payType_jufubaoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_payType_jufubaoClicked(p0);
      }
    });
  }

  /**
   * Nulls the eleven fields that bind assigned, so the activity stops holding its views, but the
   * click listeners set in bind stay attached.
   */
  @Override public void unbind(T target) {
    target.textView_cashier_price = null;
    target.textView_cashier_odd_numbers = null;
    target.textView_cashier_commodity_price = null;
    target.textView_cashier_luggage = null;
    target.textView_cashier_commodity_count_price = null;
    target.textView_cashier_coupon = null;
    target.textView_cashier_good_price = null;
    target.button_shopcart_purchase = null;
    target.imageView_payType_aliPay = null;
    target.imageView_payType_wechatPay = null;
    target.imageView_payType_jufubaoPay = null;
  }
}
