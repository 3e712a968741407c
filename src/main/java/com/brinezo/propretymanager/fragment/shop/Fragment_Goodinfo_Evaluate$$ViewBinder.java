/*
 * Connects the comment list field of Fragment_Goodinfo_Evaluate to its layout. bind looks up the
 * view with the matching id in source, casts it to RecyclerView and stores it on the target.
 * unbind sets that field back to null.
 */
package com.brinezo.propretymanager.fragment.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Fragment_Goodinfo_Evaluate$$ViewBinder<T extends Fragment_Goodinfo_Evaluate> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView_fragment_goodinfo_evaluate, "field 'recyclerView_fragment_goodinfo_evaluate'");
        target.recyclerView_fragment_goodinfo_evaluate = (RecyclerView) finder.castView(view, R.id.recyclerView_fragment_goodinfo_evaluate, "field 'recyclerView_fragment_goodinfo_evaluate'");
    }

    @Override public void unbind(T target) {
        target.recyclerView_fragment_goodinfo_evaluate = null;
    }
}
