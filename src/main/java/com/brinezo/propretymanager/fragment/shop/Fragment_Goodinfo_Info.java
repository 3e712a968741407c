/*
 * Shows the detail page of one goods item in a WebView. onCreate takes the goods id from the host
 * Activity_GoodsInfo. onCreateView then sets up zooming and link handling before loading a page
 * address built from that id.
 */
package com.brinezo.propretymanager.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.juxian.R;

public class Fragment_Goodinfo_Info extends Fragment {


    private Activity_GoodsInfo context;
    private View view_fragment;

    @Bind(R.id.webView_fragment_goodinfo_info) WebView webView_fragment_goodinfo_info;

    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the host is not Activity_GoodsInfo, and id must be set here because
        // onCreateView builds the page address from it.
        context = (Activity_GoodsInfo) getActivity();
        id = context.getGoods_id();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_goodinfo_info, container, false);
        try {
            ButterKnife.bind(this, view_fragment);

            WebSettings settings = webView_fragment_goodinfo_info.getSettings();
            // Pinch zoom is enabled, while setDisplayZoomControls(false) hides the on-screen zoom
            // buttons.
            settings.setSupportZoom(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(false);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            webView_fragment_goodinfo_info.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    view.loadUrl(url);
                    // Loading the link here and returning true keeps every followed link inside
                    // this WebView instead of handing it to a browser.
                    return true;
                }
            });
            // If id is null, the address contains the text "null", because string concatenation
            // does not fail on null.
            String url = "http://203.0.113.10/jshop/jsp/product/"+id+".jsp";
            webView_fragment_goodinfo_info.loadUrl(url);
        } catch (Exception e) {
            // Any failure during setup closes the host activity.
            context.finish();
        }
        return view_fragment;
    }


}
