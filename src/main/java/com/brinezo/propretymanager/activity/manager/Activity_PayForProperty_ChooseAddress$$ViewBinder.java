/*
 * Generated ButterKnife binder for the room-choice payment screen; bind copies the header view and
 * the room-list RecyclerView found by id into the activity's fields, and unbind resets both to
 * null.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_PayForProperty_ChooseAddress$$ViewBinder<T extends Activity_PayForProperty_ChooseAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * The view is cast to the type of the field it is assigned to, so a field's declared type must
   * match the view class in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_payForProperty_chooseAddress, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_payForProperty_chooseAddress, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_payForProperty_chooseAddress_addressList, "field 'recyclerView_addressList'");
    target.recyclerView_addressList = finder.castView(view, R.id.recyclerView_payForProperty_chooseAddress_addressList, "field 'recyclerView_addressList'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_addressList = null;
  }
}
