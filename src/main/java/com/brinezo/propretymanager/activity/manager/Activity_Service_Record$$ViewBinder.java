/*
 * Connects the record screen's header view and XRecyclerView to an Activity_Service_Record by id
 * and casts each into its field. unbind sets both fields back to null, after which the activity
 * must not use them.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_Service_Record$$ViewBinder<T extends com.brinezo.propretymanager.activity.manager.Activity_Service_Record> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail instead of leaving headerView null.
        view = finder.findRequiredView(source, R.id.headerView_serviceRecord, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_serviceRecord, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.recyclerView_serviceRecord_serviceRecordList, "field 'recyclerView_record'");
        target.recyclerView_record = finder.castView(view, R.id.recyclerView_serviceRecord_serviceRecordList, "field 'recyclerView_record'");
    }

    @Override public void unbind(T target) {
        target.headerView = null;
        target.recyclerView_record = null;
    }
}
