/*
 * Connects the add-house screen's layout to its activity. bind looks up each view in the source by
 * resource id, stores the header and four text labels into the target's fields, and gives four
 * choose rows and the save button click listeners that pass each tap to the matching handler on
 * the target. unbind clears only those five view fields. Each lookup's description string names
 * the field or method it serves, so a missing view can be reported against that member.
 */
package com.brinezo.propretymanager.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_AddHouse$$ViewBinder<T extends Activity_AddHouse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent instead of returning null. Every
    // field and handler below can therefore assume its view exists once bind has completed.
    view = finder.findRequiredView(source, R.id.headerView_addHouse, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_addHouse, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_company, "field 'textView_company'");
    target.textView_company = finder.castView(view, R.id.textView_addHouse_company, "field 'textView_company'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_community, "field 'textView_community'");
    target.textView_community = finder.castView(view, R.id.textView_addHouse_community, "field 'textView_community'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_building, "field 'textView_building'");
    target.textView_building = finder.castView(view, R.id.textView_addHouse_building, "field 'textView_building'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_room, "field 'textView_room'");
    target.textView_room = finder.castView(view, R.id.textView_addHouse_room, "field 'textView_room'");
    view = finder.findRequiredView(source, R.id.relativeLayout_addHouse_chooseCompany, "method 'onLayout_chooseCompanyClicked'");
    // DebouncingOnClickListener drops a click that comes in before the previous dispatch has
    // finished, before doClick runs. The activity's handlers add their own fast-double-click check
    // on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_chooseCompanyClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_addHouse_chooseCommunity, "method 'onLayout_chooseCommunityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_chooseCommunityClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_addHouse_chooseBuilding, "method 'onLayout_chooseBuildingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_chooseBuildingClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_addHouse_chooseRoom, "method 'onLayout_chooseRoomClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_chooseRoomClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_addHouse_save, "method 'onButton_saveHouseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_saveHouseClicked(p0);
      }
    });
  }

  /**
   * Only the five view references are set to null here. The click listeners attached in bind stay
   * on their views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_company = null;
    target.textView_community = null;
    target.textView_building = null;
    target.textView_room = null;
  }
}
