/*
 * Connects the cost-list screen's fields and click handlers to its inflated views. bind looks up
 * each required view by id through the ButterKnife finder, casts it into the matching field on the
 * target, and wraps three click handlers in ButterKnife's debouncing listener. unbind later clears
 * the six view fields. The target's fields are only usable after bind has run.
 */
package com.brinezo.propretymanager.activity.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_PayForProperty_CostsList$$ViewBinder<T extends Activity_PayForProperty_CostsList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_payForProperty_expenseList, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_payForProperty_expenseList, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_payForProperty_expenseList_addressList, "field 'recyclerView_costsList'");
    target.recyclerView_costsList = finder.castView(view, R.id.recyclerView_payForProperty_expenseList_addressList, "field 'recyclerView_costsList'");
    view = finder.findRequiredView(source, R.id.textView_payForProperty_expenseList_prepay, "field 'textView_prepay'");
    target.textView_prepay = finder.castView(view, R.id.textView_payForProperty_expenseList_prepay, "field 'textView_prepay'");
    view = finder.findRequiredView(source, R.id.textView_payForProperty_expenseList_shouldPay, "field 'textView_shouldPay'");
    target.textView_shouldPay = finder.castView(view, R.id.textView_payForProperty_expenseList_shouldPay, "field 'textView_shouldPay'");
    view = finder.findRequiredView(source, R.id.imageView_payForProperty_expenseList_usePrepay, "field 'imageView_usePrepay'");
    target.imageView_usePrepay = finder.castView(view, R.id.imageView_payForProperty_expenseList_usePrepay, "field 'imageView_usePrepay'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.imageView_payForProperty_expenseList_allCheck, "field 'imageView_allCheck' and method 'onImageView_allCheckClicked'");
    target.imageView_allCheck = finder.castView(view, R.id.imageView_payForProperty_expenseList_allCheck, "field 'imageView_allCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_allCheckClicked(p0);
      }
    });
    // The prepay toggle listens on the surrounding layout, not on imageView_usePrepay, so a tap
    // anywhere in that row reaches the handler; the image is only stored for its selected state.
    view = finder.findRequiredView(source, R.id.linearLayout_payForProperty_expenseList_usePrepay, "method 'onImageView_usePrepayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageView_usePrepayClicked(p0);
      }
    });
    // The pay button is not kept in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.button_payForProperty_expenseList_pay, "method 'onButton_commitCostsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton_commitCostsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_costsList = null;
    target.textView_prepay = null;
    target.textView_shouldPay = null;
    target.imageView_usePrepay = null;
    target.imageView_allCheck = null;
  }
}
