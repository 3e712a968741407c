/*
 * Connects the shop-cart activity's views to its fields and click handlers through a ButterKnife
 * Finder. bind looks up each required view by id, casts three of them into the target's fields,
 * and attaches debouncing click listeners that forward to the activity's select-all, back and
 * purchase methods. unbind clears those three fields. bind needs the layout already inflated,
 * because findRequiredView throws when an id is absent.
 */
package com.brinezo.propretymanager.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_ShopCart$$ViewBinder<T extends Activity_ShopCart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopcart_recycler, "field 'shopcart_recycler'");
    target.shopcart_recycler = (RecyclerView) finder.castView(view, R.id.shopcart_recycler, "field 'shopcart_recycler'");
    view = finder.findRequiredView(source, R.id.total, "field 'textView_total'");
    target.textView_total = (TextView) finder.castView(view, R.id.total, "field 'textView_total'");
    // One view is both a field and the select-all click target, so the description names both for
    // any lookup error.
    view = finder.findRequiredView(source, R.id.imageView_shopcart_all, "field 'imageView_shopcart_all' and method 'onImageView_ShopCart_ALL'");
    target.imageView_shopcart_all = (ImageView) finder.castView(view, R.id.imageView_shopcart_all, "field 'imageView_shopcart_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_ShopCart_ALL(p0);
      }
    });
    // The back and purchase views only get listeners and are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imageView_shopcart_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.button_shopcart_purchase, "method 'onButton_shopcart_purchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_shopcart_purchase(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shopcart_recycler = null;
    target.textView_total = null;
    target.imageView_shopcart_all = null;
  }
}
