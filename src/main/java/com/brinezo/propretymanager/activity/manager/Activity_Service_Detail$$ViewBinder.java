/*
 * Connects an Activity_Service_Detail instance to the views of its inflated layout, and detaches
 * them again. bind looks up each view by resource id through the ButterKnife Finder, casts it to
 * the type of the matching target field and stores it. For the receiver phone text, the four
 * attachment images and the evaluate button, it also installs a debouncing click listener that
 * forwards the tapped view to the target's handler method. unbind sets every bound field back to
 * null but leaves the click listeners on the views. Every lookup is required, so bind only works
 * after the target's layout holding all these ids has been set.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

/**
 * Generic over T so one binder also serves subclasses of Activity_Service_Detail. Because it
 * writes the target's fields and calls its handlers directly from another class, those members
 * must stay non-private and in this package.
 */
public class Activity_Service_Detail$$ViewBinder<T extends Activity_Service_Detail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each setOnClickListener call attaches to
        // whatever view was looked up just before it, so a lookup and its listener must stay next
        // to each other when lines are reordered.
        View view;
        // findRequiredView throws instead of returning null when the id is not present under
        // source. The quoted text names the field, so the failure message points at the field that
        // could not be bound.
        view = finder.findRequiredView(source,
                R.id.headerView_serviceDetail, "field 'headerView'");
        // castView converts the found View to the declared type of the field, here the custom
        // HeaderView. A layout element of a different class fails at this point with the same
        // field description.
        target.headerView = finder.castView(view,
                R.id.headerView_serviceDetail,
                "field 'headerView'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_address, "field 'textView_address'");
        target.textView_address = finder.castView(view,
                R.id.textView_serviceDetail_address,
                "field 'textView_address'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_submitter, "field 'textView_submitter'");
        target.textView_submitter = finder.castView(view,
                R.id.textView_serviceDetail_submitter,
                "field 'textView_submitter'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_submitterPhone, "field 'textView_submitterPhone'");
        target.textView_submitterPhone = finder.castView(view,
                R.id.textView_serviceDetail_submitterPhone,
                "field 'textView_submitterPhone'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_submitTime, "field 'textView_submitTime'");
        target.textView_submitTime = finder.castView(view,
                R.id.textView_serviceDetail_submitTime,
                "field 'textView_submitTime'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_serviceType, "field 'textView_serviceType'");
        target.textView_serviceType = finder.castView(view,
                R.id.textView_serviceDetail_serviceType,
                "field 'textView_serviceType'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_receiver, "field 'textView_receiver'");
        target.textView_receiver = finder.castView(view,
                R.id.textView_serviceDetail_receiver,
                "field 'textView_receiver'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_designateSomebody, "field 'textView_designateSomebody'");
        target.textView_designateSomebody = finder.castView(view,
                R.id.textView_serviceDetail_designateSomebody,
                "field 'textView_designateSomebody'");
        // This description names both the field and the handler method because this one view feeds
        // both the textView_thePhone field and the click binding installed just below.
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_thePhone, "field 'textView_thePhone' and method 'onTextView_thePhoneClicked'");
        target.textView_thePhone = finder.castView(view,
                R.id.textView_serviceDetail_thePhone,
                "field 'textView_thePhone'");
        // The debouncing listener drops taps that arrive while an earlier debounced click is still
        // being handled, then calls doClick. That sits in front of the activity's own
        // fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // target is captured as a final parameter so the listener can reach the activity
                // long after bind returns. p0 is the view that was tapped.
                target.onTextView_thePhoneClicked(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_title, "field 'textView_title'");
        target.textView_title = finder.castView(view,
                R.id.textView_serviceDetail_title,
                "field 'textView_title'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_content, "field 'textView_content'");
        target.textView_content = finder.castView(view,
                R.id.textView_serviceDetail_content,
                "field 'textView_content'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_worker_feedBacker, "field 'textView_worker_feedBacker'");
        target.textView_worker_feedBacker = finder.castView(view,
                R.id.textView_serviceDetail_worker_feedBacker,
                "field 'textView_worker_feedBacker'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_work_content, "field 'textView_worker_content'");
        target.textView_worker_content = finder.castView(view,
                R.id.textView_serviceDetail_work_content,
                "field 'textView_worker_content'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_worker_materialMoney, "field 'textView_worker_materialMoney'");
        target.textView_worker_materialMoney = finder.castView(view,
                R.id.textView_serviceDetail_worker_materialMoney,
                "field 'textView_worker_materialMoney'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_worker_laborMoney, "field 'textView_worker_laborMoney'");
        target.textView_worker_laborMoney = finder.castView(view,
                R.id.textView_serviceDetail_worker_laborMoney,
                "field 'textView_worker_laborMoney'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_worker_othersMoney, "field 'textView_worker_othersMoney'");
        target.textView_worker_othersMoney = finder.castView(view,
                R.id.textView_serviceDetail_worker_othersMoney,
                "field 'textView_worker_othersMoney'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_worker_allMoney, "field 'textView_worker_allMoney'");
        target.textView_worker_allMoney = finder.castView(view,
                R.id.textView_serviceDetail_worker_allMoney,
                "field 'textView_worker_allMoney'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_grade, "field 'textView_grade'");
        target.textView_grade = finder.castView(view,
                R.id.textView_serviceDetail_grade,
                "field 'textView_grade'");
        view = finder.findRequiredView(source,
                R.id.textView_serviceDetail_grade_evaluation, "field 'textView_gradeContent'");
        target.textView_gradeContent = finder.castView(view,
                R.id.textView_serviceDetail_grade_evaluation,
                "field 'textView_gradeContent'");
        // Resource ids count pictures from 1 while the fields count from 0, so pic1 feeds
        // imageView_attachment0 and onImageView_Pic1Clicked. The same offset holds for the other
        // three pictures.
        view = finder.findRequiredView(source,
                R.id.imageView_serviceDetail_pic1, "field 'imageView_attachment0' and method 'onImageView_Pic1Clicked'");
        target.imageView_attachment0 = finder.castView(view,
                R.id.imageView_serviceDetail_pic1,
                "field 'imageView_attachment0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onImageView_Pic1Clicked(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source,
                R.id.imageView_serviceDetail_pic2, "field 'imageView_attachment1' and method 'onImageView_Pic2Clicked'");
        target.imageView_attachment1 = finder.castView(view,
                R.id.imageView_serviceDetail_pic2,
                "field 'imageView_attachment1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onImageView_Pic2Clicked(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source,
                R.id.imageView_serviceDetail_pic3, "field 'imageView_attachment2' and method 'onImageView_Pic3Clicked'");
        target.imageView_attachment2 = finder.castView(view,
                R.id.imageView_serviceDetail_pic3,
                "field 'imageView_attachment2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onImageView_Pic3Clicked(
                        p0
                );
            }
        });
        view = finder.findRequiredView(source,
                R.id.imageView_serviceDetail_pic4, "field 'imageView_attachment3' and method 'onImageView_Pic4Clicked'");
        target.imageView_attachment3 = finder.castView(view,
                R.id.imageView_serviceDetail_pic4,
                "field 'imageView_attachment3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onImageView_Pic4Clicked(
                        p0
                );
            }
        });
        // The next three lookups fetch container layouts rather than content views. The activity
        // only toggles their visibility to show or hide whole sections.
        view = finder.findRequiredView(source,
                R.id.linearLayout_serviceDetail_picList, "field 'layout_picList'");
        target.layout_picList = finder.castView(view,
                R.id.linearLayout_serviceDetail_picList,
                "field 'layout_picList'");
        view = finder.findRequiredView(source,
                R.id.linearLayout_serviceDetail_worker_evaluation, "field 'layout_workEvaluation'");
        target.layout_workEvaluation = finder.castView(view,
                R.id.linearLayout_serviceDetail_worker_evaluation,
                "field 'layout_workEvaluation'");
        view = finder.findRequiredView(source,
                R.id.linearLayout_serviceDetail_grade, "field 'layout_grade'");
        target.layout_grade = finder.castView(view,
                R.id.linearLayout_serviceDetail_grade,
                "field 'layout_grade'");
        // The evaluate button is the last bound view and the only button. Its click opens the
        // evaluation screen through onButton_evaluateClicked.
        view = finder.findRequiredView(source,
                R.id.button_serviceDetail_evaluate, "field 'button_evaluate' and method 'onButton_evaluateClicked'");
        target.button_evaluate = finder.castView(view,
                R.id.button_serviceDetail_evaluate,
                "field 'button_evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onButton_evaluateClicked(
                        p0
                );
            }
        });
    }

    /**
     * Clears each field that bind assigned, in the same order, so the target no longer refers to
     * the views. Any use of these fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.textView_address = null;
        target.textView_submitter = null;
        target.textView_submitterPhone = null;
        target.textView_submitTime = null;
        target.textView_serviceType = null;
        target.textView_receiver = null;
        target.textView_designateSomebody = null;
        target.textView_thePhone = null;
        target.textView_title = null;
        target.textView_content = null;
        target.textView_worker_feedBacker = null;
        target.textView_worker_content = null;
        target.textView_worker_materialMoney = null;
        target.textView_worker_laborMoney = null;
        target.textView_worker_othersMoney = null;
        target.textView_worker_allMoney = null;
        target.textView_grade = null;
        target.textView_gradeContent = null;
        target.imageView_attachment0 = null;
        target.imageView_attachment1 = null;
        target.imageView_attachment2 = null;
        target.imageView_attachment3 = null;
        target.layout_picList = null;
        target.layout_workEvaluation = null;
        target.layout_grade = null;
        target.button_evaluate = null;
    }
}
