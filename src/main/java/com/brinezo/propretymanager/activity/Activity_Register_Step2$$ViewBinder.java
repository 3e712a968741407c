/*
 * Wires the second registration screen's views to its activity. bind looks up each required view
 * by id in the source and casts it into the matching field on the target. It also attaches a
 * debouncing click listener that forwards register-button taps to onButton_doRegisterClicked.
 * unbind clears the same five fields, so the target no longer holds those view references. bind
 * needs the layout already set, because findRequiredView fails when an id is missing; the quoted
 * description names the field or method in that error.
 */
package com.brinezo.propretymanager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_Register_Step2$$ViewBinder<T extends Activity_Register_Step2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_mobile'");
        target.editText_mobile = finder.castView(view, R.id.editText_register_mobile, "field 'editText_mobile'");
        view = finder.findRequiredView(source, R.id.editText_register_realName, "field 'editText_realName'");
        target.editText_realName = finder.castView(view, R.id.editText_register_realName, "field 'editText_realName'");
        view = finder.findRequiredView(source, R.id.editText_register_password, "field 'editText_password'");
        target.editText_password = finder.castView(view, R.id.editText_register_password, "field 'editText_password'");
        view = finder.findRequiredView(source, R.id.editText_register_passwordCheck, "field 'editText_passwordCheck'");
        target.editText_passwordCheck = finder.castView(view, R.id.editText_register_passwordCheck, "field 'editText_passwordCheck'");
        view = finder.findRequiredView(source, R.id.textView_register_agreement, "field 'textView_agreement'");
        target.textView_agreement = finder.castView(view, R.id.textView_register_agreement, "field 'textView_agreement'");
        // The register button is looked up only to attach its listener and is not stored in a
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.button_register_doRegister, "method 'onButton_doRegisterClicked'");
        // The debouncing listener suppresses rapid repeat clicks before forwarding a tap to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButton_doRegisterClicked(p0);
            }
        });
    }

    /**
     * Only the fields assigned in bind are nulled; the click listener stays on the button view.
     */
    @Override public void unbind(T target) {
        target.editText_mobile = null;
        target.editText_realName = null;
        target.editText_password = null;
        target.editText_passwordCheck = null;
        target.textView_agreement = null;
    }
}
