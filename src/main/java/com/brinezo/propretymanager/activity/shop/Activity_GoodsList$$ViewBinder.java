/*
 * Wires Activity_GoodsList to its layout. bind looks up each required view by id in source, casts
 * it into the target's field, and attaches click listeners that call the activity's cancel and
 * search handlers. A missing view makes findRequiredView fail, using the quoted field or method
 * name in its message. unbind clears only the three view fields; the click listeners stay on their
 * views.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_GoodsList$$ViewBinder<T extends Activity_GoodsList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id and field name are passed to castView too, so a view of the wrong type is reported
    // against this field.
    target.goodslist_recycler = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.goodslist_recycler, "field 'goodslist_recycler'"), R.id.goodslist_recycler, "field 'goodslist_recycler'");
    target.noData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView_goodsList_noData, "field 'noData'"), R.id.imageView_goodsList_noData, "field 'noData'");
    target.editText_goodsList_search = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_goodsList_search, "field 'editText_goodsList_search'"), R.id.editText_goodsList_search, "field 'editText_goodsList_search'");
    View view;
    // One local is reused for both clickable views because only their listeners are kept, not the
    // views themselves.
    view = (View) finder.findRequiredView(source, R.id.textView_goods_list_cancel, "method 'onTextView_cancelActivityClicked'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick; the handlers also
    // check isFastDoubleClick themselves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_cancelActivityClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imageView_goods_list_search, "method 'onImageView_searchGoodsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageView_searchGoodsClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.goodslist_recycler = null;
    target.noData = null;
    target.editText_goodsList_search = null;
  }
}
