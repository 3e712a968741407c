/*
 * Copies the recycler view and the no-data image, by their ids, from an inflated layout into the
 * fields of Fragment_MyOrder_Pending_Send, and nulls those fields on unbind.
 */
package com.brinezo.propretymanager.fragment.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.juxian.R;

public class Fragment_MyOrder_Pending_Send$$ViewBinder<T extends com.brinezo.propretymanager.fragment.me.Fragment_MyOrder_Pending_Send> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
        target.recyclerView_fragment_myorder_all = finder.castView(view, R.id.recyclerView_fragment_myorder_all, "field 'recyclerView_fragment_myorder_all'");
        view = finder.findRequiredView(source, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");
        target.imageView_fragment_myorder_noData = finder.castView(view, R.id.imageView_fragment_myorder_noData, "field 'imageView_fragment_myorder_noData'");

    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so the fragment's code can only touch these views
        // again after another bind.
        target.recyclerView_fragment_myorder_all = null;
        target.imageView_fragment_myorder_noData = null;

    }
}
