/*
 * Binds the order-list fragment's two view fields to views in its layout and clears them again.
 * bind finds each view by id in the source, casts it to the field's type and stores it on the
 * target. unbind sets both fields back to null.
 */
package com.brinezo.propretymanager.fragment.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.juxian.R;

public class Fragment_MyOrder_All$$ViewBinder<T extends Fragment_MyOrder_All> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field, and findRequiredView and castView use it when
   * reporting a missing view or a wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
    target.recyclerView_fragment_myorder_all = (XRecyclerView) finder.castView(view, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
    view = finder.findRequiredView(source, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");
    target.imageView_fragment_myorder_noData = (ImageView) finder.castView(view, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");
  }

  @Override public void unbind(T target) {
    target.recyclerView_fragment_myorder_all = null;
    target.imageView_fragment_myorder_noData = null;
  }
}
