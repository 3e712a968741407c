/*
 * Binds the five views of the reset-password screen onto the activity's fields. It also routes
 * debounced clicks on button_password_callback to onTextView_nextStepClicked. Unlike the
 * registration binder, the button is both stored in a field and given the listener, so it appears
 * in unbind too. unbind nulls all five fields that bind assigned. The ids follow the registration
 * naming, and findRequiredView raises an error naming the field when one is absent from the
 * layout.
 */
package com.brinezo.propretymanager.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_ResetPassword$$ViewBinder<T extends Activity_ResetPassword> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_mobileNum'");
        target.editText_mobileNum = finder.castView(view, R.id.editText_register_mobile, "field 'editText_mobileNum'");
        view = finder.findRequiredView(source, R.id.editText_register_realName, "field 'editText_register_realName'");
        target.editText_register_realName = finder.castView(view, R.id.editText_register_realName, "field 'editText_register_realName'");
        view = finder.findRequiredView(source, R.id.editText_register_password, "field 'editText_register_password'");
        target.editText_register_password = finder.castView(view, R.id.editText_register_password, "field 'editText_register_password'");
        view = finder.findRequiredView(source, R.id.editText_register_passwordCheck, "field 'editText_register_passwordCheck'");
        target.editText_register_passwordCheck = finder.castView(view, R.id.editText_register_passwordCheck, "field 'editText_register_passwordCheck'");
        // One lookup serves both the field and the click method, as the description string records
        // for the error message.
        view = finder.findRequiredView(source, R.id.button_password_callback, "field 'button_password_callback' and method 'onTextView_nextStepClicked'");
        target.button_password_callback = finder.castView(view, R.id.button_password_callback, "field 'button_password_callback'");
        // Repeat taps in quick succession are suppressed before onTextView_nextStepClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTextView_nextStepClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind set; the listener remains attached to the button view.
     */
    @Override public void unbind(T target) {
        target.editText_mobileNum = null;
        target.editText_register_realName = null;
        target.editText_register_password = null;
        target.editText_register_passwordCheck = null;
        target.button_password_callback = null;
    }
}
