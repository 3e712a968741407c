/*
 * Wires three views from the classify layout into an Activity_Classify's fields, and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and stores it.
 * unbind nulls the same three fields, so the activity keeps no view references after teardown.
 */
package com.brinezo.propretymanager.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_Classify$$ViewBinder<T extends Activity_Classify> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // fails if the view is not of the field's type, so a layout mismatch surfaces at bind time.
    target.classify_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_classify_list, "field 'classify_recycler'"), R.id.recyclerView_classify_list, "field 'classify_recycler'");
    target.noData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView_classify_noData, "field 'noData'"), R.id.imageView_classify_noData, "field 'noData'");
    target.headerView = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.headerView_classify, "field 'headerView'"), R.id.headerView_classify, "field 'headerView'");
  }

  @Override
  public void unbind(T target) {
    target.classify_recycler = null;
    target.noData = null;
    target.headerView = null;
  }
}
