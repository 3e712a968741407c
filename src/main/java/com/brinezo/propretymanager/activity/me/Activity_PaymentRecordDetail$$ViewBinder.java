/*
 * Connects the payment-record detail screen's layout to its activity. bind looks up each required
 * view by resource id in the source, casts it to the type of the matching target field and stores
 * it. It also wires the receipt button's click to the activity's handler. unbind clears the same
 * fifteen view fields so the activity stops holding them. bind must run after the content view is
 * set, because every lookup is required and a missing view fails with the given description, such
 * as "field 'headerView'".
 */
package com.brinezo.propretymanager.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

/**
 * The type parameter accepts the activity or any subclass, so the same binder fills the inherited
 * fields of a subclass instance.
 */
public class Activity_PaymentRecordDetail$$ViewBinder<T extends Activity_PaymentRecordDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * When reached through ButterKnife.bind(this), target and source are the same activity, and
     * the finder decides how views are searched for inside source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for every lookup. Each pair first finds the view, failing if it is
        // absent, then casts it to the field's declared type, so an id that points at a view of
        // another class fails here rather than later.
        view = finder.findRequiredView(source, R.id.headerView_myPaymentRecordDetail, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_myPaymentRecordDetail, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_comName, "field 'textView_comName'");
        target.textView_comName = finder.castView(view, R.id.textView_myPaymentRecordDetail_comName, "field 'textView_comName'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_orderNum, "field 'textView_orderNum'");
        target.textView_orderNum = finder.castView(view, R.id.textView_myPaymentRecordDetail_orderNum, "field 'textView_orderNum'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_payType, "field 'textView_payType'");
        target.textView_payType = finder.castView(view, R.id.textView_myPaymentRecordDetail_payType, "field 'textView_payType'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_houseNum, "field 'textView_houseNum'");
        target.textView_houseNum = finder.castView(view, R.id.textView_myPaymentRecordDetail_houseNum, "field 'textView_houseNum'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_owner, "field 'textView_ownerName'");
        target.textView_ownerName = finder.castView(view, R.id.textView_myPaymentRecordDetail_owner, "field 'textView_ownerName'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_buildingArea, "field 'textView_buildingArea'");
        target.textView_buildingArea = finder.castView(view, R.id.textView_myPaymentRecordDetail_buildingArea, "field 'textView_buildingArea'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_recordTime, "field 'textView_recordTime'");
        target.textView_recordTime = finder.castView(view, R.id.textView_myPaymentRecordDetail_recordTime, "field 'textView_recordTime'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_cost, "field 'textView_cost'");
        target.textView_cost = finder.castView(view, R.id.textView_myPaymentRecordDetail_cost, "field 'textView_cost'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_breachOfContract, "field 'textView_breachOfContract'");
        target.textView_breachOfContract = finder.castView(view, R.id.textView_myPaymentRecordDetail_breachOfContract, "field 'textView_breachOfContract'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_paidInCash, "field 'textView_paidInCash'");
        target.textView_paidInCash = finder.castView(view, R.id.textView_myPaymentRecordDetail_paidInCash, "field 'textView_paidInCash'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_paidInPrePay, "field 'textView_paidInPrePay'");
        target.textView_paidInPrePay = finder.castView(view, R.id.textView_myPaymentRecordDetail_paidInPrePay, "field 'textView_paidInPrePay'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_allCost, "field 'textView_allCost'");
        target.textView_allCost = finder.castView(view, R.id.textView_myPaymentRecordDetail_allCost, "field 'textView_allCost'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordDetail_costInChinese, "field 'textView_costInChinese'");
        target.textView_costInChinese = finder.castView(view, R.id.textView_myPaymentRecordDetail_costInChinese, "field 'textView_costInChinese'");
        // The cost breakdown list is bound like the text views; its layout manager and adapter are
        // set later by the activity, once server data arrives.
        view = finder.findRequiredView(source, R.id.recyclerView_myPaymentRecordDetail_costBreakdown, "field 'recyclerView_item'");
        target.recyclerView_item = finder.castView(view, R.id.recyclerView_myPaymentRecordDetail_costBreakdown, "field 'recyclerView_item'");
        // The button is looked up only to attach a listener and no field keeps it, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.button_myPaymentRecordDetail_toDetail, "method 'onButton_toDetailClicked'");
        // The debouncing listener drops a click that arrives while an earlier bound click is still
        // being handled, on top of the activity's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onButton_toDetailClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the button's listener stays attached and the views themselves
     * are left untouched.
     */
    @Override public void unbind(T target) {
        target.headerView = null;
        target.textView_comName = null;
        target.textView_orderNum = null;
        target.textView_payType = null;
        target.textView_houseNum = null;
        target.textView_ownerName = null;
        target.textView_buildingArea = null;
        target.textView_recordTime = null;
        target.textView_cost = null;
        target.textView_breachOfContract = null;
        target.textView_paidInCash = null;
        target.textView_paidInPrePay = null;
        target.textView_allCost = null;
        target.textView_costInChinese = null;
        target.recyclerView_item = null;
    }
}
