/*
 * Looks up the wallet screen's tab strip and page container by resource id in the given source and
 * assigns them into the activity's package-visible fields; unbind clears both references.
 */
package com.brinezo.propretymanager.activity.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.brinezo.propretymanager.juxian.R;

public class Activity_MyWallet$$ViewBinder<T extends Activity_MyWallet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the finder's error when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tabLayout_myWallet, "field 'tabLayout'");
    target.tabLayout = (CommonTabLayout) finder.castView(view, R.id.tabLayout_myWallet, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager_myWallet_contentSpace, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager_myWallet_contentSpace, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
