/*
 * Connects each view field of an Activity_EvaluationOrder to the widget with the matching id and
 * clears those fields again. bind looks up every id in source through the Finder, which fails if a
 * view is missing. It then casts the view to the field's type and uses the quoted field name in
 * the error text. unbind sets the same nine fields back to null, so the views are no longer held
 * through the activity.
 */
package com.brinezo.propretymanager.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, writing straight into
 * its package-visible fields.
 */
public class Activity_EvaluationOrder$$ViewBinder<T extends Activity_EvaluationOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view first and casts it second; the quoted field name only labels
   * the exception when the id is absent or the view has another class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_evaluation_order, "field 'headerView'");
    target.headerView = (HeaderView) finder.castView(view, R.id.headerView_evaluation_order, "field 'headerView'");
    // The product picture and, further down, the shop picture are both bound as SimpleDraweeView,
    // so the layout must use that view class for these two ids.
    view = finder.findRequiredView(source, R.id.imageView_adapter_evaluation_image, "field 'imageView_adapter_evaluation_image'");
    target.imageView_adapter_evaluation_image = (SimpleDraweeView) finder.castView(view, R.id.imageView_adapter_evaluation_image, "field 'imageView_adapter_evaluation_image'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_title, "field 'textView_adapter_evaluation_title'");
    target.textView_adapter_evaluation_title = (TextView) finder.castView(view, R.id.textView_adapter_evaluation_title, "field 'textView_adapter_evaluation_title'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_spec, "field 'textView_adapter_evaluation_spec'");
    target.textView_adapter_evaluation_spec = (TextView) finder.castView(view, R.id.textView_adapter_evaluation_spec, "field 'textView_adapter_evaluation_spec'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_price, "field 'textView_adapter_evaluation_price'");
    target.textView_adapter_evaluation_price = (TextView) finder.castView(view, R.id.textView_adapter_evaluation_price, "field 'textView_adapter_evaluation_price'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_num, "field 'textView_adapter_evaluation_num'");
    target.textView_adapter_evaluation_num = (TextView) finder.castView(view, R.id.textView_adapter_evaluation_num, "field 'textView_adapter_evaluation_num'");
    // The comment box is cast to EditTextNoEmoji, so the layout must declare that exact view class
    // for this id or castView fails.
    view = finder.findRequiredView(source, R.id.editText_adapter_evaluation_context, "field 'editText_adapter_evaluation_context'");
    target.editText_adapter_evaluation_context = (EditTextNoEmoji) finder.castView(view, R.id.editText_adapter_evaluation_context, "field 'editText_adapter_evaluation_context'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_shopName, "field 'textView_adapter_evaluation_shopName'");
    target.textView_adapter_evaluation_shopName = (TextView) finder.castView(view, R.id.textView_adapter_evaluation_shopName, "field 'textView_adapter_evaluation_shopName'");
    view = finder.findRequiredView(source, R.id.imageView_adapter_evaluation_shopImage, "field 'imageView_adapter_evaluation_shopImage'");
    target.imageView_adapter_evaluation_shopImage = (SimpleDraweeView) finder.castView(view, R.id.imageView_adapter_evaluation_shopImage, "field 'imageView_adapter_evaluation_shopImage'");
  }

  /**
   * Clears exactly the fields bind set, so any later dereference of them in the activity throws
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.imageView_adapter_evaluation_image = null;
    target.textView_adapter_evaluation_title = null;
    target.textView_adapter_evaluation_spec = null;
    target.textView_adapter_evaluation_price = null;
    target.textView_adapter_evaluation_num = null;
    target.editText_adapter_evaluation_context = null;
    target.textView_adapter_evaluation_shopName = null;
    target.imageView_adapter_evaluation_shopImage = null;
  }
}
