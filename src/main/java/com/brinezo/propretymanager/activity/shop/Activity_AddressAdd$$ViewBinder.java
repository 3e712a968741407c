/*
 * Connects the add-address screen's views to Activity_AddressAdd. The three area Spinners and
 * three EditTextNoEmoji inputs are found by id and cast into the activity's fields. The back image
 * gets a click listener that calls back(), and the save label gets one that calls
 * onTextView_doSave(v). Both listeners are ButterKnife DebouncingOnClickListener instances, which
 * ignore a click that arrives right after another. unbind nulls only the six fields, and the two
 * listeners stay attached to their views.
 */
package com.brinezo.propretymanager.activity.shop;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

public class Activity_AddressAdd$$ViewBinder<T extends Activity_AddressAdd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
    target.Spinner_address_edit_province = finder.castView(view, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
    view = finder.findRequiredView(source, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
    target.Spinner_address_edit_city = finder.castView(view, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
    view = finder.findRequiredView(source, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
    target.Spinner_address_edit_district = finder.castView(view, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
    view = finder.findRequiredView(source, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
    target.editText_address_edit_consignee = finder.castView(view, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
    view = finder.findRequiredView(source, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
    target.editText_address_edit_phone = finder.castView(view, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
    view = finder.findRequiredView(source, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
    target.editText_address_edit_address = finder.castView(view, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
    // For a method binding, the quoted text names the handler, so a missing view reports which
    // click method could not be wired.
    view = finder.findRequiredView(source, R.id.imageView_address_add_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.textView_address_edit_save, "method 'onTextView_doSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // The clicked view is passed along because the handler declares a View parameter.
        target.onTextView_doSave(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners hold target but are not removed.
   */
  @Override public void unbind(T target) {
    target.Spinner_address_edit_province = null;
    target.Spinner_address_edit_city = null;
    target.Spinner_address_edit_district = null;
    target.editText_address_edit_consignee = null;
    target.editText_address_edit_phone = null;
    target.editText_address_edit_address = null;
  }
}
