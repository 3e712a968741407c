/*
 * Connects the message screen's two annotated views to its fields. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. unbind sets the same two
 * fields back to null.
 */
package com.brinezo.propretymanager.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyMessage$$ViewBinder<T extends Activity_MyMessage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //view对应的是activity文件，也有可能是view文件，也有可能是dialog的view文件
        View view;
        //控件寻找，控件绑定
        //这里是通过注解绑定的控件
        view = (View) finder.findRequiredView(source, R.id.headerView_myMessage, "field 'headerView'");
        // The id and the field description are passed again to castView, so a failed cast can name
        // which field and id went wrong.
        target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myMessage, "field 'headerView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_myMessage_myMessageList, "field 'recyclerView_messageList'");
        target.recyclerView_messageList = (RecyclerView) finder.castView(view, R.id.recyclerView_myMessage_myMessageList, "field 'recyclerView_messageList'");

    }

    /**
     * Mirrors bind field for field, so the activity keeps no references to views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {

        //各种数据的清除
        target.headerView = null;
        target.recyclerView_messageList = null;

    }
}
