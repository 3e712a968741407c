/*
 * Generated ButterKnife binder for the notification detail screen: it fills the header, title,
 * time and web-content fields of the target from views found by id and clears all four again in
 * unbind.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_Notification_Detail$$ViewBinder<T extends Activity_Notification_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if that id is absent, so
   * all four ids must exist in the layout set before binding.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_notificationDetail, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_notificationDetail, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_notificationDetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.textView_notificationDetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.textView_notificationDetail_time, "field 'textView_time'");
    target.textView_time = finder.castView(view, R.id.textView_notificationDetail_time, "field 'textView_time'");
    view = finder.findRequiredView(source, R.id.webView_notificationDetail_content, "field 'webView_content'");
    target.webView_content = finder.castView(view, R.id.webView_notificationDetail_content, "field 'webView_content'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_title = null;
    target.textView_time = null;
    target.webView_content = null;
  }
}
