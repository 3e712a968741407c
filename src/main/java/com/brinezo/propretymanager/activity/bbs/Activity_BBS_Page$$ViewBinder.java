/*
 * Connects Activity_BBS_Page to its layout by looking up the header and the category list by id
 * and casting each into the target's field. unbind sets both fields back to null.
 */
package com.brinezo.propretymanager.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Activity_BBS_Page$$ViewBinder<T extends Activity_BBS_Page> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Both lookups are required, so a missing id makes binding fail with the quoted field
        // name.
        target.headerView = finder.castView((View) finder.findRequiredView(
                source, R.id.headerView_bbs_page,
                "field 'headerView'"), R.id.headerView_bbs_page, "field 'headerView'");
        target.recyclerView_page = finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerView_bbs_page_list,
                "field 'recyclerView_page'"), R.id.recyclerView_bbs_page_list, "field 'recyclerView_page'");
    }

    @Override public void unbind(T target)
    {
        target.headerView = null;
        target.recyclerView_page = null;
    }
}
