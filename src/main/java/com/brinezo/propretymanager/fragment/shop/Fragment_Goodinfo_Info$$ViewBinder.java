/*
 * Connects the WebView field of Fragment_Goodinfo_Info to its layout. bind finds the view with the
 * matching id in source, casts it to WebView and assigns it to the target. unbind sets the field
 * back to null.
 */
package com.brinezo.propretymanager.fragment.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.brinezo.propretymanager.juxian.R;

public class Fragment_Goodinfo_Info$$ViewBinder<T extends Fragment_Goodinfo_Info> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webView_fragment_goodinfo_info, "field 'webView_fragment_goodinfo_info'");
        target.webView_fragment_goodinfo_info = (WebView) finder.castView(view, R.id.webView_fragment_goodinfo_info, "field 'webView_fragment_goodinfo_info'");
    }

    @Override public void unbind(T target) {
        target.webView_fragment_goodinfo_info = null;
    }
}
