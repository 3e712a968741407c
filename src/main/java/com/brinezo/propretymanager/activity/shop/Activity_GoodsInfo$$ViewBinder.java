/*
 * Connects the goods-detail layout's views to Activity_GoodsInfo. bind looks up each view by id in
 * the given source, stores the ones the activity keeps as fields, and attaches click listeners
 * that forward to the activity's handler methods. unbind clears the stored fields again. Each
 * lookup is a required one, and its quoted description names the field or method the id was meant
 * for.
 */
package com.brinezo.propretymanager.activity.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.CircleIndicator;
import com.brinezo.propretymanager.juxian.R;

/**
 * Typed on the activity class so that target's package-private fields and methods can be assigned
 * and called directly.
 */
public class Activity_GoodsInfo$$ViewBinder<T extends com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup: every field pair first finds the view by id, then casts it
    // to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout_goodsinfo_tabs, "field 'tabLayout_goodsinfo_tabs'");
    target.tabLayout_goodsinfo_tabs = finder.castView(view, R.id.tabLayout_goodsinfo_tabs, "field 'tabLayout_goodsinfo_tabs'");
    view = finder.findRequiredView(source, R.id.viewPager_goodsinfo_content, "field 'viewPager_goodsinfo_content'");
    target.viewPager_goodsinfo_content = finder.castView(view, R.id.viewPager_goodsinfo_content, "field 'viewPager_goodsinfo_content'");
    // The cart image is both stored as a field and given a click listener, so one lookup serves
    // both uses, and its description names both.
    view = finder.findRequiredView(source, R.id.imageView_goods_info_cart, "field 'imageView_goods_info_cart' and method 'onImageView_doCartClicked'");
    target.imageView_goods_info_cart = finder.castView(view, R.id.imageView_goods_info_cart, "field 'imageView_goods_info_cart'");
    // DebouncingOnClickListener drops a click that comes right after another, so one tap calls the
    // activity handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_doCartClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_goodsinfo_goodTitte, "field 'textView_goodsinfo_goodTitte'");
    target.textView_goodsinfo_goodTitte = finder.castView(view, R.id.textView_goodsinfo_goodTitte, "field 'textView_goodsinfo_goodTitte'");
    view = finder.findRequiredView(source, R.id.textView_goodsinfo_goodDescribe, "field 'textView_goodsinfo_goodDescribe'");
    target.textView_goodsinfo_goodDescribe = finder.castView(view, R.id.textView_goodsinfo_goodDescribe, "field 'textView_goodsinfo_goodDescribe'");
    view = finder.findRequiredView(source, R.id.goodPrice, "field 'goodPrice'");
    target.goodPrice = finder.castView(view, R.id.goodPrice, "field 'goodPrice'");
    view = finder.findRequiredView(source, R.id.viewPager_goodsinfo_banner, "field 'viewPager_goodsinfo_banner'");
    target.viewPager_goodsinfo_banner = finder.castView(view, R.id.viewPager_goodsinfo_banner, "field 'viewPager_goodsinfo_banner'");
    view = finder.findRequiredView(source, R.id.indicator_goodsinfo_bannerIndicator, "field 'indicator_goodsinfo_bannerIndicator'");
    target.indicator_goodsinfo_bannerIndicator = finder.castView(view, R.id.indicator_goodsinfo_bannerIndicator, "field 'indicator_goodsinfo_bannerIndicator'");
    // The views from here on are only wired for clicks and never stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.imageView_goods_info_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.img_float, "method 'onImageView_doPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_doPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_goodsinfo_addcart, "method 'onImageView_doAddcartClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_doAddcartClicked(p0);
      }
    });
    // The search text and the search icon both route to onButton_doSearchClicked, matching its
    // two-id @OnClick.
    view = finder.findRequiredView(source, R.id.textView_goods_info_search, "method 'onButton_doSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_doSearchClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_goods_info_search, "method 'onButton_doSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_doSearchClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_goodsinfo_purchase, "method 'onButton_doPurchaseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_doPurchaseClicked(p0);
      }
    });
  }

  /**
   * Nulls only the eight stored fields; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout_goodsinfo_tabs = null;
    target.viewPager_goodsinfo_content = null;
    target.imageView_goods_info_cart = null;
    target.textView_goodsinfo_goodTitte = null;
    target.textView_goodsinfo_goodDescribe = null;
    target.goodPrice = null;
    target.viewPager_goodsinfo_banner = null;
    target.indicator_goodsinfo_bannerIndicator = null;
  }
}
