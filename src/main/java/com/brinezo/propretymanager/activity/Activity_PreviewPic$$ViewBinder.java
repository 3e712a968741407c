/*
 * ButterKnife binder for Activity_PreviewPic: bind looks up the header and image views by id and
 * assigns them to the activity's package-private fields, and unbind clears both again.
 */
package com.brinezo.propretymanager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_PreviewPic$$ViewBinder<T extends Activity_PreviewPic> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing, so bind
        // has to run after setContentView has inflated the layout.
        target.headerView = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.headerView_previewPic, "field 'headerView'"), R.id.headerView_previewPic, "field 'headerView'"); //headerView 初始化
        target.imageView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.imageView_previewPic_pic, "field 'imageView'"), R.id.imageView_previewPic_pic, "field 'imageView'"); //imageView 初始化
    }

    @Override
    public void unbind(T target) {
        target.headerView = null; //headerView 置空
        target.imageView = null; //imageView 置空
    }
}
