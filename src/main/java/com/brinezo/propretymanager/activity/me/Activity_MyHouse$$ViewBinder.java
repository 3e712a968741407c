/*
 * Connects Activity_MyHouse's header and house-list fields to the views with those ids in source
 * and clears them in unbind. findRequiredView fails on a missing id and castView on a wrong view
 * class, with the quoted field name used in the error; after unbind both fields are null.
 */
package com.brinezo.propretymanager.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyHouse$$ViewBinder<T extends Activity_MyHouse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myHouse, "field 'headerView'");
    target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myHouse, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_myHouse_houseList, "field 'recyclerView_houseList'");
    target.recyclerView_houseList = (RecyclerView) finder.castView(view, R.id.recyclerView_myHouse_houseList, "field 'recyclerView_houseList'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_houseList = null;
  }
}
