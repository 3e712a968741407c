/*
 * Wires the post screen's three views into an Activity_BBS_Post. bind looks up each required view
 * by its layout id in the given source, casts it to the field's type and stores it on the target.
 * unbind sets the same three fields back to null. The quoted field names describe the field in any
 * error the finder raises for a missing or mistyped view.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

// Generated code from Butter Knife. Do not modify!
public class Activity_BBS_Post$$ViewBinder<T extends Activity_BBS_Post> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast in two separate finder calls, with the layout id repeated in
   * both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_bbs_post, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_bbs_post, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.editText_bbs_post_title, "field 'editText_title'");
    target.editText_title = finder.castView(view, R.id.editText_bbs_post_title, "field 'editText_title'");
    view = finder.findRequiredView(source, R.id.editText_bbs_post_content, "field 'editText_content'");
    target.editText_content = finder.castView(view, R.id.editText_bbs_post_content, "field 'editText_content'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_title = null;
    target.editText_content = null;
  }
}
