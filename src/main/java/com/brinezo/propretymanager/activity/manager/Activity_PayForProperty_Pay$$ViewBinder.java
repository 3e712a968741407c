/*
 * Connects the views of a property-payment screen to fields of the target activity and sends their
 * clicks to its handler methods. bind looks up each view by resource id in source through the
 * Finder, casts it to the field's type and stores it on the target. It also gives the three
 * payment-type rows and the pay button listeners that call the matching target method. unbind
 * later sets the stored fields back to null, so the target must not use them after that.
 */
package com.brinezo.propretymanager.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

/**
 * The type parameter lets the same binding code serve the activity or any subclass of it, since
 * only fields and methods of the base type are used.
 */
public class Activity_PayForProperty_Pay$$ViewBinder<T extends Activity_PayForProperty_Pay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored on the target before the next
        // lookup replaces it.
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // not found in source, so a layout missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.headerView_payForProperty_pay, "field 'headerView'");
        // castView converts the found view to the declared type of the field; the same description
        // appears in the error if the types don't match.
        target.headerView = finder.castView(view, R.id.headerView_payForProperty_pay, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_pay_shouldPay, "field 'textView_shouldPay'");
        target.textView_shouldPay = finder.castView(view, R.id.textView_payForProperty_pay_shouldPay, "field 'textView_shouldPay'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_pay_shouldPay2, "field 'textView_shouldPay2'");
        target.textView_shouldPay2 = finder.castView(view, R.id.textView_payForProperty_pay_shouldPay2, "field 'textView_shouldPay2'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_pay_orderId, "field 'textView_orderId'");
        target.textView_orderId = finder.castView(view, R.id.textView_payForProperty_pay_orderId, "field 'textView_orderId'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_pay_costsCount, "field 'textView_costsCount'");
        target.textView_costsCount = finder.castView(view, R.id.textView_payForProperty_pay_costsCount, "field 'textView_costsCount'");
        view = finder.findRequiredView(source, R.id.textView_payForProperty_pay_prepay, "field 'textView_prepay'");
        target.textView_prepay = finder.castView(view, R.id.textView_payForProperty_pay_prepay, "field 'textView_prepay'");
        view = finder.findRequiredView(source, R.id.imageView_payForProperty_pay_payType_aliPay_check, "field 'imageView_payType_aliPay'");
        target.imageView_payType_aliPay = finder.castView(view, R.id.imageView_payForProperty_pay_payType_aliPay_check, "field 'imageView_payType_aliPay'");
        view = finder.findRequiredView(source, R.id.imageView_payForProperty_pay_payType_wechatPay_check, "field 'imageView_payType_wechatPay'");
        target.imageView_payType_wechatPay = finder.castView(view, R.id.imageView_payForProperty_pay_payType_wechatPay_check, "field 'imageView_payType_wechatPay'");
        view = finder.findRequiredView(source, R.id.imageView_payForProperty_pay_payType_jufubaoPay_check, "field 'imageView_payType_jufubaoPay'");
        target.imageView_payType_jufubaoPay = finder.castView(view, R.id.imageView_payForProperty_pay_payType_jufubaoPay_check, "field 'imageView_payType_jufubaoPay'");
        // This view backs both a field and a click handler, so its description names both.
        view = finder.findRequiredView(source, R.id.layout_payForProperty_pay_payType_aliPay, "field 'layout_payType_aliPay' and method 'onLayout_payType_aliPayClicked'");
        target.layout_payType_aliPay = finder.castView(view, R.id.layout_payForProperty_pay_payType_aliPay, "field 'layout_payType_aliPay'");
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the row that was tapped, passed straight to the target.
                target.onLayout_payType_aliPayClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_payForProperty_pay_payType_wechatPay, "field 'layout_payType_wechatPay' and method 'onLayout_payType_wechatPayClicked'");
        target.layout_payType_wechatPay = finder.castView(view, R.id.layout_payForProperty_pay_payType_wechatPay, "field 'layout_payType_wechatPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayout_payType_wechatPayClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_payForProperty_pay_payType_jufubao, "field 'layout_payType_jufubao' and method 'onLayout_payType_jufubaoClicked'");
        target.layout_payType_jufubao = finder.castView(view, R.id.layout_payForProperty_pay_payType_jufubao, "field 'layout_payType_jufubao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayout_payType_jufubaoClicked(p0);
            }
        });
        // The pay button has no field on the target, only a click handler, so it is not stored
        // here and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.button_payForProperty_pay_doPay, "method 'onButton_payClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton_payClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views and still refer to the target.
     */
    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.textView_shouldPay = null;
        target.textView_shouldPay2 = null;
        target.textView_orderId = null;
        target.textView_costsCount = null;
        target.textView_prepay = null;
        target.imageView_payType_aliPay = null;
        target.imageView_payType_wechatPay = null;
        target.imageView_payType_jufubaoPay = null;
        target.layout_payType_aliPay = null;
        target.layout_payType_wechatPay = null;
        target.layout_payType_jufubao = null;
    }
}
