/*
 * Finds the header view and the record list in the source by their ids, casts them and assigns
 * them to the target activity's fields; unbind sets both fields back to null.
 */
package com.brinezo.propretymanager.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

@SuppressWarnings("ALL")
public class Activity_MyService$$ViewBinder<T extends com.brinezo.propretymanager.activity.me.Activity_MyService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.headerView_myService, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myService, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_myService_myServiceList, "field 'recyclerView_record'");
    target.recyclerView_record = finder.castView(view, R.id.recyclerView_myService_myServiceList, "field 'recyclerView_record'");
  }

  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_record = null;
  }
}
