/*
 * Connects the payment record screen's header and pull-to-refresh list to the activity's fields.
 * bind finds each required view by id, casts it and assigns it. unbind sets both fields back to
 * null.
 */
package com.brinezo.propretymanager.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyPaymentRecord$$ViewBinder<T extends Activity_MyPaymentRecord> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //view对应的是activity文件，也有可能是view文件，也有可能是dialog的view文件
        View view;
        //控件寻找，控件绑定
        //这里是通过注解绑定的控件
        view = (View) finder.findRequiredView(source, R.id.headerView_myPaymentRecord, "field 'headerView'");
        target.headerView = (HeaderView) finder.castView(view, R.id.headerView_myPaymentRecord, "field 'headerView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_myPaymentRecord_record, "field 'recyclerView_record'");
        // The list is cast to XRecyclerView, the type the activity uses for its refresh and
        // load-more callbacks.
        target.recyclerView_record = (XRecyclerView) finder.castView(view, R.id.recyclerView_myPaymentRecord_record, "field 'recyclerView_record'");
    }

    /**
     * Clears the same two fields bind set, so no view is held after unbind.
     */
    @Override
    public void unbind(T target) {

        //各种数据的清除
        target.headerView = null;
        target.recyclerView_record = null;

    }
}
