/*
 * Wires the service-detail views into an Activity_Classify_Detail and routes taps on the call-shop
 * image to its onImageView_callClicked. bind looks up each required id in the source, casts the
 * view to the field's type and stores it. The call image gets a click listener instead of a field.
 * unbind nulls the eight view fields.
 */
package com.brinezo.propretymanager.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_Classify_Detail$$ViewBinder<T extends Activity_Classify_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, and each cast follows its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.headerView_classifyDetail, "field 'headerView'");
    target.headerView = (HeaderView) finder.castView(view, R.id.headerView_classifyDetail, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_classifyDetail_title, "field 'textView_title'");
    target.textView_title = (TextView) finder.castView(view, R.id.textView_classifyDetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.textView_classifyDetail_time, "field 'textView_time'");
    target.textView_time = (TextView) finder.castView(view, R.id.textView_classifyDetail_time, "field 'textView_time'");
    view = finder.findRequiredView(source, R.id.textView_classifyDetail_desc, "field 'textView_desc'");
    target.textView_desc = (TextView) finder.castView(view, R.id.textView_classifyDetail_desc, "field 'textView_desc'");
    view = finder.findRequiredView(source, R.id.textView_classifyDetail_tel, "field 'textView_phone'");
    target.textView_phone = (TextView) finder.castView(view, R.id.textView_classifyDetail_tel, "field 'textView_phone'");
    view = finder.findRequiredView(source, R.id.webView_classifyDetail_detail, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView_classifyDetail_detail, "field 'webView'");
    view = finder.findRequiredView(source, R.id.textView_classifyDetail_type, "field 'textView_type'");
    target.textView_type = (TextView) finder.castView(view, R.id.textView_classifyDetail_type, "field 'textView_type'");
    view = finder.findRequiredView(source, R.id.RecycleView_Image, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.RecycleView_Image, "field 'recyclerView'");
    // The call image is looked up only to attach the listener; it fails at bind time if the id is
    // missing, just like the fields.
    view = finder.findRequiredView(source, R.id.imageView_classifyDetail_callShop, "method 'onImageView_callClicked'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a burst of taps becomes one call to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onImageView_callClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the call view, which belongs to the
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.textView_title = null;
    target.textView_time = null;
    target.textView_desc = null;
    target.textView_phone = null;
    target.webView = null;
    target.textView_type = null;
    target.recyclerView = null;
  }
}
