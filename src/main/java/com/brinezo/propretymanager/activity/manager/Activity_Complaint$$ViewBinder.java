/*
 * Connects Activity_Complaint to its layout. bind looks up each view by id, casts it into the
 * matching field of the activity, and attaches debounced click listeners that forward to the
 * activity's handler methods. unbind later clears those view fields. The activity calls
 * ButterKnife.bind right after setContentView, so every id listed here must exist in that layout.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

/**
 * Typed on T extending Activity_Complaint, so one binder also serves subclasses, which inherit
 * these package-visible fields and handlers.
 */
public class Activity_Complaint$$ViewBinder<T extends Activity_Complaint> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. Each findRequiredView call
   * fails with the quoted description when the id is absent from source. castView then converts
   * the View to the field's declared type and fails with the same description on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headerView = finder.castView((View) finder.findRequiredView(source, R.id.headerView_complaint, "field 'headerView'"), R.id.headerView_complaint, "field 'headerView'");
    target.textView_userName = finder.castView((View) finder.findRequiredView(source, R.id.textView_complaint_userName, "field 'textView_userName'"), R.id.textView_complaint_userName, "field 'textView_userName'");
    target.textView_userMobile = finder.castView((View) finder.findRequiredView(source, R.id.textView_complaint_userMobile, "field 'textView_userMobile'"), R.id.textView_complaint_userMobile, "field 'textView_userMobile'");
    target.textView_room = finder.castView((View) finder.findRequiredView(source, R.id.textView_complaint_room, "field 'textView_room'"), R.id.textView_complaint_room, "field 'textView_room'");
    target.textView_complaintType = finder.castView((View) finder.findRequiredView(source, R.id.textView_complaint_complaintType, "field 'textView_complaintType'"), R.id.textView_complaint_complaintType, "field 'textView_complaintType'");
    target.editText_mobileNum = finder.castView((View) finder.findRequiredView(source, R.id.editText_complaint_mobileNum, "field 'editText_mobileNum'"), R.id.editText_complaint_mobileNum, "field 'editText_mobileNum'");
    target.editText_complaintTitle = finder.castView((View) finder.findRequiredView(source, R.id.editText_complaint_complaintTitle, "field 'editText_complaintTitle'"), R.id.editText_complaint_complaintTitle, "field 'editText_complaintTitle'");
    target.editText_complaintContent = finder.castView((View) finder.findRequiredView(source, R.id.editText_complaint_complaintContent, "field 'editText_complaintContent'"), R.id.editText_complaint_complaintContent, "field 'editText_complaintContent'");
    target.imageView_avatar = finder.castView((View) finder.findRequiredView(source, R.id.imageView_complaint_avatar, "field 'imageView_avatar'"), R.id.imageView_complaint_avatar, "field 'imageView_avatar'");
    // view is reused for each id that needs both a field and a click listener, so the looked-up
    // View is cast once and that same instance gets the listener.
    View view;
    view = finder.findRequiredView(source, R.id.imageView_complaint_addPic, "field 'imageView_addPic' and method 'onImageView_addAttachmentClicked'");
    target.imageView_addPic = finder.castView(view, R.id.imageView_complaint_addPic, "field 'imageView_addPic'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handed over, so a quick double tap calls the handler once; the View argument is passed
    // through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_addAttachmentClicked(p0);
      }
    });
    // The four thumbnails map pic1..pic4 onto attachment fields 0..3, and each forwards to its own
    // handler, which records the zero-based position.
    view = finder.findRequiredView(source, R.id.imageView_complaint_pic1, "field 'imageView_attachment_0' and method 'onImageView_attachMentPic1Clicked'");
    target.imageView_attachment_0 = finder.castView(view, R.id.imageView_complaint_pic1, "field 'imageView_attachment_0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_attachMentPic1Clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_complaint_pic2, "field 'imageView_attachment_1' and method 'onImageView_attachMentPic2Clicked'");
    target.imageView_attachment_1 = finder.castView(view, R.id.imageView_complaint_pic2, "field 'imageView_attachment_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_attachMentPic2Clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_complaint_pic3, "field 'imageView_attachment_2' and method 'onImageView_attachMentPic3Clicked'");
    target.imageView_attachment_2 = finder.castView(view, R.id.imageView_complaint_pic3, "field 'imageView_attachment_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_attachMentPic3Clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_complaint_pic4, "field 'imageView_attachment_3' and method 'onImageView_attachMentPic4Clicked'");
    target.imageView_attachment_3 = finder.castView(view, R.id.imageView_complaint_pic4, "field 'imageView_attachment_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_attachMentPic4Clicked(p0);
      }
    });
    // The community row, the complaint-type row and the commit button get listeners only, with no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.linearLayout_complaint_community, "method 'onLayout_chooseCommunityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout_chooseCommunityClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_complaint_complaintType, "method 'onLayout_chooseComplaintTypeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout_chooseComplaintTypeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_complaint_commit, "method 'onButton_commitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_commitClicked(p0);
      }
    });
  }

  /**
   * Nulls the fourteen view fields set in bind, releasing the references held by the activity; the
   * click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_userName = null;
    target.textView_userMobile = null;
    target.textView_room = null;
    target.textView_complaintType = null;
    target.editText_mobileNum = null;
    target.editText_complaintTitle = null;
    target.editText_complaintContent = null;
    target.imageView_avatar = null;
    target.imageView_addPic = null;
    target.imageView_attachment_0 = null;
    target.imageView_attachment_1 = null;
    target.imageView_attachment_2 = null;
    target.imageView_attachment_3 = null;
  }
}
