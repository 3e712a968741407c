/*
 * Connects a Fragment_MyOrder_Pending_Evaluate to its inflated layout. bind looks up the list and
 * the no-data image by id with findRequiredView, which throws if the layout lacks either one, and
 * casts each into the fragment's field; the quoted text names that field in the error. unbind sets
 * both fields back to null so the fragment keeps no views once its layout is gone.
 */
package com.brinezo.propretymanager.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Fragment_MyOrder_Pending_Evaluate$$ViewBinder<T extends Fragment_MyOrder_Pending_Evaluate> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
        target.recyclerView_fragment_myorder_all = finder.castView(view, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
        view = finder.findRequiredView(source, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");
        target.imageView_fragment_myorder_noData = finder.castView(view, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView_fragment_myorder_all = null;
        target.imageView_fragment_myorder_noData = null;
    }
}
