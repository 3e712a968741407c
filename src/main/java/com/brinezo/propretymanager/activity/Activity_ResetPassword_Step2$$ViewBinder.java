/*
 * Wires the second reset-password screen's views to its activity. bind looks up the two password
 * fields and the commit button, stores the fields on the target and sends button clicks to the
 * target's submit handler. unbind clears the two field references.
 */
package com.brinezo.propretymanager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_ResetPassword_Step2$$ViewBinder<T extends Activity_ResetPassword_Step2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so all three views must exist in the bound layout; the
    // quoted text names the field or method in any resulting error.
    view = finder.findRequiredView(source, R.id.editText_resetPassword_password, "field 'editText_password'");
    target.editText_password = (EditTextNoEmoji) finder.castView(view, R.id.editText_resetPassword_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.editText_resetPassword_passwordCheck, "field 'editText_passwordCheck'");
    target.editText_passwordCheck = (EditTextNoEmoji) finder.castView(view, R.id.editText_resetPassword_passwordCheck, "field 'editText_passwordCheck'");
    view = finder.findRequiredView(source, R.id.button_resetPassword_commit, "method 'onButton_doRegisterClicked'");
    // The debouncing listener drops rapid repeated clicks before the submit handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButton_doRegisterClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listener stays on the button.
    target.editText_password = null;
    target.editText_passwordCheck = null;
  }
}
