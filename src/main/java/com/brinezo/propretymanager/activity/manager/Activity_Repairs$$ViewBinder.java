/*
 * Connects Activity_Repairs to its layout. bind looks up each required view by resource id from
 * the given source and casts it into the matching activity field. It also hooks the add-picture
 * icon, the four attachment icons, the two chooser rows and the commit button to the activity's
 * click handlers through debouncing listeners. unbind clears only the view fields and leaves the
 * listeners on the views. bind must run before any activity code touches these fields, which is
 * why the activity calls ButterKnife.bind right after setContentView.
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
 * Generic over T, so the same binding also serves a subclass of Activity_Repairs. The fields it
 * writes have no access modifier in the activity, which is why this binder must stay in the same
 * package.
 */
public class Activity_Repairs$$ViewBinder<T extends Activity_Repairs> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, and each listener below attaches to
        // whatever view it holds at that moment, so the find, cast and listener lines for one id
        // must stay together and in this order.
        view = finder.findRequiredView(source, R.id.headerView_repairs, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_repairs, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_repairs_userName, "field 'textView_userName'");
        target.textView_userName = finder.castView(view, R.id.textView_repairs_userName, "field 'textView_userName'");
        view = finder.findRequiredView(source, R.id.textView_repairs_userMobile, "field 'textView_userMobile'");
        target.textView_userMobile = finder.castView(view, R.id.textView_repairs_userMobile, "field 'textView_userMobile'");
        view = finder.findRequiredView(source, R.id.textView_repairs_community, "field 'textView_room'");
        target.textView_room = finder.castView(view, R.id.textView_repairs_community, "field 'textView_room'");
        view = finder.findRequiredView(source, R.id.textView_repairs_repairsType, "field 'textView_repairsType'");
        target.textView_repairsType = finder.castView(view, R.id.textView_repairs_repairsType, "field 'textView_repairsType'");
        view = finder.findRequiredView(source, R.id.editText_repairs_mobileNum, "field 'editText_mobileNum'");
        target.editText_mobileNum = finder.castView(view, R.id.editText_repairs_mobileNum, "field 'editText_mobileNum'");
        view = finder.findRequiredView(source, R.id.editText_repairs_repairsTitle, "field 'editText_repairsTitle'");
        target.editText_repairsTitle = finder.castView(view, R.id.editText_repairs_repairsTitle, "field 'editText_repairsTitle'");
        view = finder.findRequiredView(source, R.id.editText_repairs_repairsContent, "field 'editText_repairsContent'");
        target.editText_repairsContent = finder.castView(view, R.id.editText_repairs_repairsContent, "field 'editText_repairsContent'");
        view = finder.findRequiredView(source, R.id.imageView_repairs_avatar, "field 'imageView_avatar'");
        target.imageView_avatar = finder.castView(view, R.id.imageView_repairs_avatar, "field 'imageView_avatar'");
        // The description names both a field and a method because this one view is stored in a
        // field and also gets a click listener.
        view = finder.findRequiredView(source, R.id.imageView_repairs_addPic, "field 'imageView_addPic' and method 'onImageView_addAttachmentClicked'");
        target.imageView_addPic = finder.castView(view, R.id.imageView_repairs_addPic, "field 'imageView_addPic'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until its
        // re-enable step runs on the main thread. This works on top of the activity's own
        // fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed straight through to the handler, which does not use
                // it.
                target.onImageView_addAttachmentClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_repairs_pic1, "field 'imageView_attachment_0' and method 'onImageView_attachMentPic1Clicked'");
        target.imageView_attachment_0 = finder.castView(view, R.id.imageView_repairs_pic1, "field 'imageView_attachment_0'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageView_attachMentPic1Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_repairs_pic2, "field 'imageView_attachment_1' and method 'onImageView_attachMentPic2Clicked'");
        target.imageView_attachment_1 = finder.castView(view, R.id.imageView_repairs_pic2, "field 'imageView_attachment_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageView_attachMentPic2Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_repairs_pic3, "field 'imageView_attachment_2' and method 'onImageView_attachMentPic3Clicked'");
        target.imageView_attachment_2 = finder.castView(view, R.id.imageView_repairs_pic3, "field 'imageView_attachment_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageView_attachMentPic3Clicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_repairs_pic4, "field 'imageView_attachment_3' and method 'onImageView_attachMentPic4Clicked'");
        target.imageView_attachment_3 = finder.castView(view, R.id.imageView_repairs_pic4, "field 'imageView_attachment_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageView_attachMentPic4Clicked(p0);
            }
        });
        // The two chooser rows and the commit button get listeners but no fields, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.linearLayout_repairs_community, "method 'onLayout_chooseCommunityClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayout_chooseCommunityClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_repairs_repairsType, "method 'onLayout_chooseCrepairsTypeClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayout_chooseCrepairsTypeClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_repairs_commit, "method 'onButton_commitClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton_commitClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.textView_userName = null;
        target.textView_userMobile = null;
        target.textView_room = null;
        target.textView_repairsType = null;
        target.editText_mobileNum = null;
        target.editText_repairsTitle = null;
        target.editText_repairsContent = null;
        target.imageView_avatar = null;
        target.imageView_addPic = null;
        target.imageView_attachment_0 = null;
        target.imageView_attachment_1 = null;
        target.imageView_attachment_2 = null;
        target.imageView_attachment_3 = null;
    }
}
