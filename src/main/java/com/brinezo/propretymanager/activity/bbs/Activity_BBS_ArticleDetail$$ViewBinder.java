/*
 * Connects the three views that Activity_BBS_ArticleDetail annotates with Bind to their layout
 * ids. bind finds each view by id as a required view, casts it to the field's type and assigns it.
 * unbind sets the same three fields back to null.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

public class Activity_BBS_ArticleDetail$$ViewBinder<T extends Activity_BBS_ArticleDetail>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each view is looked up with findRequiredView and then cast with castView. The quoted field
     * name is passed to both calls.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.headerView_bbs_articleDetail, "field 'headerView'");
        target.headerView = finder
                .castView(view, R.id.headerView_bbs_articleDetail, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.recyclerView_bbs_articleDetail_commentList,
                                       "field 'recyclerView_commentList'");
        target.recyclerView_commentList = finder
                .castView(view, R.id.recyclerView_bbs_articleDetail_commentList,
                          "field 'recyclerView_commentList'");
        view = finder.findRequiredView(source, R.id.fab_bbs_articleDetail_comment, "field 'faButton_post'");
        target.faButton_post = finder
                .castView(view, R.id.fab_bbs_articleDetail_comment, "field 'faButton_post'");
    }

    /**
     * Clears only the three fields that bind assigns.
     */
    @Override public void unbind(T target)
    {
        target.headerView = null;
        target.recyclerView_commentList = null;
        target.faButton_post = null;
    }
}
