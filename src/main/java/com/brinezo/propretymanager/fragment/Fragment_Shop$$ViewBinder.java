/*
 * Connects the fields and click handlers of Fragment_Shop to the views of its inflated layout.
 * bind looks up each view id in source through the finder, casts the eight field views to their
 * declared types and stores them on the target. It also attaches DebouncingOnClickListener
 * instances that forward clicks to three handler methods on the target. Two of those listeners
 * lead to onSearchClicked. unbind undoes only the field assignments.
 */
package com.brinezo.propretymanager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

// Generated code from Butter Knife. Do not modify!
public class Fragment_Shop$$ViewBinder<T extends com.brinezo.propretymanager.fragment.Fragment_Shop> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so binding stops with an error if the layout lacks any of
   * these ids. That applies both to the views kept in fields and to the views that only receive a
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only names the field or method in the error raised when the id is
    // missing; it does not affect which view is found.
    view = finder.findRequiredView(source, R.id.textView_fragment_shop_communityName, "field 'textView_communityName'");
    target.textView_communityName = finder.castView(view, R.id.textView_fragment_shop_communityName, "field 'textView_communityName'");
    view = finder.findRequiredView(source, R.id.viewPager_fragment_shop_banner, "field 'viewPager_banner'");
    target.viewPager_banner = finder.castView(view, R.id.viewPager_fragment_shop_banner, "field 'viewPager_banner'");
    view = finder.findRequiredView(source, R.id.indicator_fragment_shop_bannerIndicator, "field 'indicator_banner'");
    target.indicator_banner = finder.castView(view, R.id.indicator_fragment_shop_bannerIndicator, "field 'indicator_banner'");
    view = finder.findRequiredView(source, R.id.recyclerView_fragment_shop_category, "field 'recyclerView_category'");
    target.recyclerView_category = finder.castView(view, R.id.recyclerView_fragment_shop_category, "field 'recyclerView_category'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_shop_ads1, "field 'imageView_ads1'");
    target.imageView_ads1 = finder.castView(view, R.id.simpleDraweeView_fragment_shop_ads1, "field 'imageView_ads1'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_shop_ads2, "field 'imageView_ads2'");
    target.imageView_ads2 = finder.castView(view, R.id.simpleDraweeView_fragment_shop_ads2, "field 'imageView_ads2'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_shop_ads3, "field 'imageView_ads3'");
    target.imageView_ads3 = finder.castView(view, R.id.simpleDraweeView_fragment_shop_ads3, "field 'imageView_ads3'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_shop_ads4, "field 'imageView_ads4'");
    target.imageView_ads4 = finder.castView(view, R.id.simpleDraweeView_fragment_shop_ads4, "field 'imageView_ads4'");
    // For method bindings the view is looked up only to attach a listener and is not kept in a
    // field, which is why unbind has nothing to clear for these four views.
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_shop_community, "method 'onLayout_chooseCommunityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLayout_chooseCommunityClicked(p0);
      }
    });
    // The search icon and the search text both forward to the same onSearchClicked, so either one
    // starts the same search screen.
    view = finder.findRequiredView(source, R.id.imageView_fragment_shop_search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSearchClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_fragment_shop_search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSearchClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_fragment_shop_cart, "method 'onImageView_doCartClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onImageView_doCartClicked(p0);
      }
    });
  }

  /**
   * Only the eight field references are cleared; the click listeners set in bind stay on their
   * views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.textView_communityName = null;
    target.viewPager_banner = null;
    target.indicator_banner = null;
    target.recyclerView_category = null;
    target.imageView_ads1 = null;
    target.imageView_ads2 = null;
    target.imageView_ads3 = null;
    target.imageView_ads4 = null;
  }
}
