package com.brinezo.propretymanager.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.customerview.CircleIndicator;
import com.brinezo.propretymanager.juxian.R;

public class Fragment_Manager$$ViewBinder<T extends Fragment_Manager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, naming the field, so
    // every id here must exist in fragment_manager.
    view = finder.findRequiredView(source, R.id.viewPager_fragment_manager_banner, "field 'viewPager_banner'");
    // castView checks the found view against the field's declared type and fails with the field
    // name on mismatch.
    target.viewPager_banner = finder.castView(view, R.id.viewPager_fragment_manager_banner, "field 'viewPager_banner'");
    view = finder.findRequiredView(source, R.id.indicator_fragment_manager_bannerIndicator, "field 'indicator_banner'");
    target.indicator_banner = finder.castView(view, R.id.indicator_fragment_manager_bannerIndicator, "field 'indicator_banner'");
    view = finder.findRequiredView(source, R.id.textView_fragment_manager_chosenCompany, "field 'textView_chosenCompany'");
    target.textView_chosenCompany = finder.castView(view, R.id.textView_fragment_manager_chosenCompany, "field 'textView_chosenCompany'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads1, "field 'imageView_ads1'");
    target.imageView_ads1 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads1, "field 'imageView_ads1'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads2, "field 'imageView_ads2'");
    target.imageView_ads2 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads2, "field 'imageView_ads2'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads3, "field 'imageView_ads3'");
    target.imageView_ads3 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads3, "field 'imageView_ads3'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads4, "field 'imageView_ads4'");
    target.imageView_ads4 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads4, "field 'imageView_ads4'");
    view = finder.findRequiredView(source, R.id.view_fragment_manager_notification, "field 'badgeSpace_notification'");
    // Badge anchors are plain View fields, so no cast is needed.
    target.badgeSpace_notification = view;
    view = finder.findRequiredView(source, R.id.view_fragment_manager_serviceRecord, "field 'badgeSpace_serviceRecord'");
    target.badgeSpace_serviceRecord = view;
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_chooseCompany, "method 'onLayout_chooseCompanyClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_chooseCompanyClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_notification, "method 'onLayout_notificationClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_notificationClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_complaint, "method 'onLayout_complaintClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_complaintClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_repairs, "method 'onLayout_repairsClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_repairsClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_serviceRecord, "method 'onLayout_serviceRecordClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_serviceRecordClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_EWM, "method 'onLayout_EWMClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_EWMClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_partyBuilding, "method 'onLayout_partyBuildingClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_partyBuildingClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_millinger, "method 'onLayout_millingerClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_millingerClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_house, "method 'onLayout_houseClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_houseClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_payForProperty, "method 'onLayout_payForPropertyClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_payForPropertyClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_bbs, "method 'onLayout_BBSClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayout_BBSClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; click listeners stay on the views, and callbacks that arrive
    // later and touch these fields would hit nulls.
    target.viewPager_banner = null;
    target.indicator_banner = null;
    target.textView_chosenCompany = null;
    target.imageView_ads1 = null;
    target.imageView_ads2 = null;
    target.imageView_ads3 = null;
    target.imageView_ads4 = null;
    target.badgeSpace_notification = null;
    target.badgeSpace_serviceRecord = null;
  }
}
