/*
 * Feeds banner image paths to a ViewPager. Each page is a SimpleDraweeView that is created on
 * demand, loaded from a fixed server prefix plus the path, and removed from the container when the
 * pager drops it. The page view itself is the key object for the pager, which is why
 * isViewFromObject compares by identity. A tap on a page reports its position to the listener set
 * through setItemClickListener.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.juxian.R;

import java.util.List;

/**
 * 商店界面 --- Banner
 */
public class Adapter_ShopBanner extends PagerAdapter {

    private Context context;
    private List<String> list_banner;
    private OnRecyclerViewItemClickListener listener;

    public void setItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public Adapter_ShopBanner(Context context,List<String> list_banner){
        this.context = context;
        this.list_banner = list_banner;
    }

    /**
     * Replaces the list by reference. PagerAdapter.notifyDataSetChanged makes the pager call
     * getCount again and refresh its pages.
     */
    public void resetDataAndNotify(List<String> list_banner){
        this.list_banner = list_banner;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // size() is called directly, so the list given to the constructor or to resetDataAndNotify
        // must not be null.
        return list_banner.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so casting it and removing it undoes
        // that call.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio. The
        // placeholder shows until the image has loaded.
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.a_icon_place_holder_banner);
        // The stored path is appended as it is to the fixed server prefix to form the image URI.
        simpleDraweeView.setImageURI(Uri.parse("http://203.0.113.1/jshop"+list_banner.get(position)));
        container.addView(simpleDraweeView);
        if (listener != null){
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,position);
                }
            });
        }
        // The returned view becomes the key that destroyItem removes and that isViewFromObject
        // matches.
        return simpleDraweeView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
