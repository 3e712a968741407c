/*
 * ButterKnife binder for Activity_Register. bind assigns the three stored views and attaches click
 * listeners that call the activity's handlers for getting a code, moving to the next step and
 * going back. unbind clears only the three fields, and the listeners stay attached to their views.
 */
package com.brinezo.propretymanager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_Register$$ViewBinder<T extends Activity_Register> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.editText_mobileNum = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_mobileNum'"), R.id.editText_register_mobile, "field 'editText_mobileNum'");
        target.editText_verificationCode = (EditTextNoEmoji) finder.castView((View) finder.findRequiredView(source, R.id.editText_register_verificationCode, "field 'editText_verificationCode'"), R.id.editText_register_verificationCode, "field 'editText_verificationCode'");
        // One local variable is reused for each clickable view; the next-step and back views are
        // looked up only to attach listeners and are not kept in fields.
        View view;
        view = (View) finder.findRequiredView(source, R.id.textView_register_getVerificationCode, "field 'textView_getVerificationCode' and method 'onTextView_getVerificationCodeClicked'");
        target.textView_getVerificationCode = (TextView) finder.castView(view, R.id.textView_register_getVerificationCode, "field 'textView_getVerificationCode'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // handling the current one, on top of the activity's own fast double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextView_getVerificationCodeClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.textView_register_nextStep, "method 'onTextView_nextStepClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextView_nextStepClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imageView_register_back, "method 'doBactToLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doBactToLogin(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.editText_mobileNum = null;
        target.editText_verificationCode = null;
        target.textView_getVerificationCode = null;
    }
}
