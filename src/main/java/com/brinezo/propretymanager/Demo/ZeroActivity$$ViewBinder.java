/*
 * Generated binder that connects ZeroActivity's annotated fields to views in its layout by
 * resource ID. bind looks up each required view, casts it to the field's type and stores it; the
 * four rows and the back view also get click listeners that forward to the activity's handlers.
 * The four text views are only assigned. unbind nulls all nine fields but leaves the listeners on
 * the views.
 */
package com.brinezo.propretymanager.Demo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class ZeroActivity$$ViewBinder<T extends ZeroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in ButterKnife's error when the ID is missing from the layout
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout_1' and method 'doclickLayout_1'");
    target.layout_1 = finder.castView(view, R.id.layout_1, "field 'layout_1'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls doclickLayout_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doclickLayout_1(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout_2' and method 'doclickLayout_2'");
    target.layout_2 = finder.castView(view, R.id.layout_2, "field 'layout_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doclickLayout_2(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "field 'layout_3' and method 'doclickLayout_3'");
    target.layout_3 = finder.castView(view, R.id.layout_3, "field 'layout_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doclickLayout_3(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "field 'layout_4' and method 'doclickLayout_4'");
    target.layout_4 = finder.castView(view, R.id.layout_4, "field 'layout_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doclickLayout_4(clickedView);
      }
    });
    // The cast type is inferred from the target field, here TextView; a view of another type fails
    // in castView.
    target.tex_1_1 = finder.castView((View) finder.findRequiredView(source, R.id.tex_1_1, "field 'tex_1_1'"), R.id.tex_1_1, "field 'tex_1_1'");
    target.tex_1_2 = finder.castView((View) finder.findRequiredView(source, R.id.tex_1_2, "field 'tex_1_2'"), R.id.tex_1_2, "field 'tex_1_2'");
    target.tex_1_3 = finder.castView((View) finder.findRequiredView(source, R.id.tex_1_3, "field 'tex_1_3'"), R.id.tex_1_3, "field 'tex_1_3'");
    target.tex_1_4 = finder.castView((View) finder.findRequiredView(source, R.id.tex_1_4, "field 'tex_1_4'"), R.id.tex_1_4, "field 'tex_1_4'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'doBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doBack(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the views and their click listeners are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.layout_1 = null;
    target.layout_2 = null;
    target.layout_3 = null;
    target.layout_4 = null;
    target.tex_1_1 = null;
    target.tex_1_2 = null;
    target.tex_1_3 = null;
    target.tex_1_4 = null;
    target.back = null;
  }
}
