/*
 * Connects the evaluation screen's views and click handlers to an Activity_Service_Evaluate
 * instance. bind looks up each required view in source by id and casts it into the matching field
 * on target. It also puts a debouncing click listener on the commit button and on each of the five
 * grade rows; each listener forwards to the target's handler. unbind clears the eight view fields
 * again, so the target can use them only between bind and unbind.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_Service_Evaluate$$ViewBinder<T extends com.brinezo.propretymanager.activity.manager.Activity_Service_Evaluate> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given description when the id is missing
        // from source, so a layout without one of these views stops binding at that view instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.headerView_serviceComment, "field 'headerView'");
        // castView casts the found view to the field's declared type; for example, the content
        // view must be an EditTextNoEmoji.
        target.headerView = finder.castView(view, R.id.headerView_serviceComment, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_serviceEvaluate_title, "field 'textView_title'");
        target.textView_title = finder.castView(view, R.id.textView_serviceEvaluate_title, "field 'textView_title'");
        view = finder.findRequiredView(source, R.id.editText_serviceEvaluate_content, "field 'editText_evaluation'");
        target.editText_evaluation = finder.castView(view, R.id.editText_serviceEvaluate_content, "field 'editText_evaluation'");
        view = finder.findRequiredView(source, R.id.imageView_serviceEvaluate_grade_1, "field 'imageView_grade_1'");
        target.imageView_grade_1 = finder.castView(view, R.id.imageView_serviceEvaluate_grade_1, "field 'imageView_grade_1'");
        view = finder.findRequiredView(source, R.id.imageView_serviceEvaluate_grade_2, "field 'imageView_grade_2'");
        target.imageView_grade_2 = finder.castView(view, R.id.imageView_serviceEvaluate_grade_2, "field 'imageView_grade_2'");
        view = finder.findRequiredView(source, R.id.imageView_serviceEvaluate_grade_3, "field 'imageView_grade_3'");
        target.imageView_grade_3 = finder.castView(view, R.id.imageView_serviceEvaluate_grade_3, "field 'imageView_grade_3'");
        view = finder.findRequiredView(source, R.id.imageView_serviceEvaluate_grade_4, "field 'imageView_grade_4'");
        target.imageView_grade_4 = finder.castView(view, R.id.imageView_serviceEvaluate_grade_4, "field 'imageView_grade_4'");
        view = finder.findRequiredView(source, R.id.imageView_serviceEvaluate_grade_5, "field 'imageView_grade_5'");
        target.imageView_grade_5 = finder.castView(view, R.id.imageView_serviceEvaluate_grade_5, "field 'imageView_grade_5'");
        // The commit button and the grade rows get listeners only; no field keeps them, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.button_serviceEvaluate_doCommit, "method 'onButton_commitClicked'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled; the target's own fast double-click guard runs after this filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onButton_commitClicked(p0);
            }
        });
        // The click goes to each grade row, not to the star images bound above; the images are
        // only marked as selected by the row handlers.
        view = finder.findRequiredView(source, R.id.linearLayout_serviceEvaluate_grade_1, "method 'onLayout_grade1Clicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onLayout_grade1Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_serviceEvaluate_grade_2, "method 'onLayout_grade2Clicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onLayout_grade2Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_serviceEvaluate_grade_3, "method 'onLayout_grade3Clicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onLayout_grade3Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_serviceEvaluate_grade_4, "method 'onLayout_grade4Clicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onLayout_grade4Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_serviceEvaluate_grade_5, "method 'onLayout_grade5Clicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onLayout_grade5Clicked(p0);
            }
        });
    }

    /**
     * Only the view fields are set to null; the click listeners added in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.textView_title = null;
        target.editText_evaluation = null;
        target.imageView_grade_1 = null;
        target.imageView_grade_2 = null;
        target.imageView_grade_3 = null;
        target.imageView_grade_4 = null;
        target.imageView_grade_5 = null;
    }
}
