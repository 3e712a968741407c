/*
 * Connects Activity_BBS_Main to its layout. bind looks up the header, the article list and the
 * floating button by id through the finder and casts each into the target's field. It also
 * attaches a debounced click handler to the search bar that forwards to onLayout_searchClicked.
 * unbind clears those three fields but leaves the search-bar listener on its view.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brinezo.propretymanager.juxian.R;

public class Activity_BBS_Main$$ViewBinder<T extends Activity_BBS_Main> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted description when the id is not found in source,
        // so every bound view must exist in the layout.
        target.headerView = finder.castView((View) finder.findRequiredView(
                source, R.id.headerView_bbs_main,
                "field 'headerView'"), R.id.headerView_bbs_main, "field 'headerView'");
        target.recyclerView_articleList = finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerView_bbs_main_articleList,
                "field 'recyclerView_articleList'"), R.id.recyclerView_bbs_main_articleList, "field 'recyclerView_articleList'");
        target.faButton_post = finder.castView((View) finder.findRequiredView(
                source, R.id.fab_bbs_main_post,
                "field 'faButton_post'"), R.id.fab_bbs_main_post, "field 'faButton_post'");
        view = finder.findRequiredView(source, R.id.linearLayout_bbs_main_searchBar, "method 'onLayout_searchClicked'");
        // DebouncingOnClickListener drops clicks that follow another click too closely. This runs
        // before onLayout_searchClicked applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View clickedView)
            {
                target.onLayout_searchClicked(clickedView);
            }
        });
    }

    @Override public void unbind(T target)
    {
        target.headerView = null;
        target.recyclerView_articleList = null;
        target.faButton_post = null;
    }
}
