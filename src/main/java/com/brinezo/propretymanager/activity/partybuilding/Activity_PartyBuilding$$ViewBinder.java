/*
 * Binds the one image view of the party-building screen to Activity_PartyBuilding.draweeView by id
 * and casts it to SimpleDraweeView. A missing id fails at bind time with the field named in the
 * message, and unbind clears the field.
 */
package com.brinezo.propretymanager.activity.partybuilding;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_PartyBuilding$$ViewBinder<T extends Activity_PartyBuilding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_partyBuilding_content, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.imageView_partyBuilding_content, "field 'draweeView'");
  }

  @Override public void unbind(T target) {
    target.draweeView = null;
  }
}
