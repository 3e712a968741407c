/*
 * Connects three views of the payment-record receipt screen to Activity_PaymentRecordReceipt: the
 * header, the order-number label and the item list. Each view is looked up by id in the source and
 * cast to its field's type. findRequiredView fails with the quoted field name in its message when
 * an id is missing, so a bad layout fails at bind time rather than leaving a null field. unbind
 * clears the same three fields so the activity no longer holds the views.
 */
package com.brinezo.propretymanager.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_PaymentRecordReceipt$$ViewBinder<T extends Activity_PaymentRecordReceipt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myPaymentRecordReceipt, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myPaymentRecordReceipt, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_myPaymentRecordReceipt_orderNum, "field 'textView_orderNum'");
    target.textView_orderNum = finder.castView(view, R.id.textView_myPaymentRecordReceipt_orderNum, "field 'textView_orderNum'");
    view = finder.findRequiredView(source, R.id.recyclerView_myPaymentRecordReceipt_item, "field 'recyclerView_item'");
    target.recyclerView_item = finder.castView(view, R.id.recyclerView_myPaymentRecordReceipt_item, "field 'recyclerView_item'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_orderNum = null;
    target.recyclerView_item = null;
  }
}
