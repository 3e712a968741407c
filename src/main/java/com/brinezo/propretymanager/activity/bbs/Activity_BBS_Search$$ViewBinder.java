/*
 * Connects the search screen's views to an Activity_BBS_Search. bind stores the search text field,
 * the clear icon and the result list on the target. It also attaches click handlers that forward
 * taps on the clear icon, the back icon and the search label to the target's matching methods. The
 * back icon and search label get a listener but no field, so unbind nulls only the three stored
 * fields.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;

// Generated code from Butter Knife. Do not modify!
public class Activity_BBS_Search$$ViewBinder<T extends Activity_BBS_Search> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_bbs_search_content, "field 'editText_content'");
    target.editText_content = finder.castView(view, R.id.editText_bbs_search_content, "field 'editText_content'");
    view = finder.findRequiredView(source, R.id.imageView_bbs_search_clear, "field 'imageView_clear' and method 'onImageView_clearClicked'");
    target.imageView_clear = finder.castView(view, R.id.imageView_bbs_search_clear, "field 'imageView_clear'");
    // Clicks pass through ButterKnife's debouncing listener before reaching the target method,
    // which runs its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageView_clearClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_bbs_search_articleList, "field 'recyclerView_articleList'");
    target.recyclerView_articleList = finder.castView(view, R.id.recyclerView_bbs_search_articleList, "field 'recyclerView_articleList'");
    // The lookup is still required, so a layout without this id fails binding even though no field
    // is set from it.
    view = finder.findRequiredView(source, R.id.imageView_bbs_search_back, "method 'onImageView_backClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageView_backClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_bbs_search_search, "method 'onTextView_searchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_searchClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText_content = null;
    target.imageView_clear = null;
    target.recyclerView_articleList = null;
  }
}
