/*
 * Binds Activity_ServiceList's recycler, empty-state image and header from source by id into the
 * target's fields, failing with the quoted field name when a view is absent. unbind nulls the same
 * three fields. No click listeners are attached here; the activity sets its header and item
 * listeners itself.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_ServiceList$$ViewBinder<T extends Activity_ServiceList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.classify_recycler = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_classify_list_details, "field 'classify_recycler'"), R.id.recyclerView_classify_list_details, "field 'classify_recycler'");
    target.noData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView_classify_noData_details, "field 'noData'"), R.id.imageView_classify_noData_details, "field 'noData'");
    // A view of another type at this id makes castView fail against field 'headerView'.
    target.headerView = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.headerView_classify_details, "field 'headerView'"), R.id.headerView_classify_details, "field 'headerView'");
  }

  @Override public void unbind(T target) {
    target.classify_recycler = null;
    target.noData = null;
    target.headerView = null;
  }
}
