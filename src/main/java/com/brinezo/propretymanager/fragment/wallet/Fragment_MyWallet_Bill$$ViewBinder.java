/*
 * Connects the recyclerView field of Fragment_MyWallet_Bill to its layout. bind finds the view by
 * id in source, casts it to XRecyclerView and stores it on the target. unbind clears the field.
 */
package com.brinezo.propretymanager.fragment.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.juxian.R;

public class Fragment_MyWallet_Bill$$ViewBinder<T extends Fragment_MyWallet_Bill> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView_fragment_myWallet_bill, "field 'recyclerView'");
        target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerView_fragment_myWallet_bill, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
