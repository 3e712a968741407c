/*
 * Generated ButterKnife binder for the notification list screen: bind finds the header and list
 * views by id in source, casts them and stores them in the activity's fields, and unbind clears
 * those same fields.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_Notification$$ViewBinder<T extends Activity_Notification> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_notification, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_notification, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_notification_notificationList, "field 'recyclerView_notification'");
    target.recyclerView_notification = finder.castView(view, R.id.recyclerView_notification_notificationList, "field 'recyclerView_notification'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_notification = null;
  }
}
