/*
 * Gives the comment-reply screen its header view and text field by looking each up by id in the
 * source view and casting it to the field's type. A view that is not found stops binding with an
 * error.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_BBS_CommentReplay$$ViewBinder<T extends com.brinezo.propretymanager.activity.bbs.Activity_BBS_CommentReplay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_bbs_comment, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_bbs_comment, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.editText_bbs_comment_content, "field 'editText_content'");
    target.editText_content = finder.castView(view, R.id.editText_bbs_comment_content, "field 'editText_content'");
  }

  /**
   * Clears both fields so the target no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_content = null;
  }
}
