/*
 * Connects Activity_AddressEdit to its layout. bind looks up six views by id and casts them into
 * the activity's three Spinner fields and three EditTextNoEmoji fields. It also attaches debounced
 * click listeners that forward to back() and onTextView_doSave(v). unbind clears only the six view
 * fields. The activity reaches bind through ButterKnife.bind(this) in onCreate, and that call
 * comes before any use of these fields.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_AddressEdit$$ViewBinder<T extends Activity_AddressEdit> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required: findRequiredView fails with the quoted description when the id is
        // absent from the inflated layout, and castView fails the same way when the view is not of
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
        target.Spinner_address_edit_province = (Spinner) finder.castView(view, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
        target.Spinner_address_edit_city = (Spinner) finder.castView(view, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
        target.Spinner_address_edit_district = (Spinner) finder.castView(view, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
        target.editText_address_edit_consignee = (EditTextNoEmoji) finder.castView(view, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
        target.editText_address_edit_phone = (EditTextNoEmoji) finder.castView(view, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
        target.editText_address_edit_address = (EditTextNoEmoji) finder.castView(view, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
        // The description here names the handler method rather than a field, so a missing view
        // reports which click handler could not be wired.
        view = finder.findRequiredView(source, R.id.imageView_address_edit_back, "method 'back'");
        // DebouncingOnClickListener drops rapid repeated clicks before they reach doClick, so
        // back() is not queued twice by a double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.back();
                    }
                });
        view = finder.findRequiredView(source, R.id.textView_address_edit_save, "method 'onTextView_doSave'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // Unlike back(), the save handler is passed the clicked view.
                        target.onTextView_doSave(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Drops the six view references so the views are not reached through the activity after
        // unbinding; the click listeners set in bind stay on their views.
        target.Spinner_address_edit_province = null;
        target.Spinner_address_edit_city = null;
        target.Spinner_address_edit_district = null;
        target.editText_address_edit_consignee = null;
        target.editText_address_edit_phone = null;
        target.editText_address_edit_address = null;
    }
}
