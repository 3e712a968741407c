/*
 * Drives a ViewPager banner from a list of BannerInfo and keeps one SimpleDraweeView per picture
 * in list_imageView. Each view is built once with a fit-to-bounds scale and a placeholder. It
 * loads from a server prefix chosen by type, followed by the picture's path. instantiateItem adds
 * the stored view for a page to the container and returns that same view as the page key.
 * isViewFromObject checks that key by identity, and destroyItem removes the view.
 */
package com.brinezo.propretymanager.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.bean.BannerInfo;
import com.brinezo.propretymanager.juxian.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Banner extends PagerAdapter {
    private Context context;
    private List<BannerInfo> list_banner;
    private List<SimpleDraweeView> list_imageView;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Chooses which of the two fixed URL prefixes goes before each picture path.
     */
    private int type = 0;      //默认为0

    public Adapter_Banner(Context context, int type, List<BannerInfo> list_banner){
        this.type = type;
        this.context = context;
        this.list_banner = list_banner;
        list_imageView = new ArrayList<>();
        // The views are created here; resetDataAndNotify reuses them and adds more when the list
        // grows.
        for(int i = 0; i < list_banner.size(); i++){
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_holder_banner);
            simpleDraweeView.setImageURI(Uri.parse((type == 0 ? "http://203.0.113.10/jshop" : "http://203.0.113.10") + list_banner.get(i).getPic()));
            list_imageView.add(simpleDraweeView);
        }
    }

    /**
     *  表示banner图的点击事件
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }

    /**
     *  刷新数据而刷新banner
     * @param list_banner
     */
    public void resetDataAndNotify(List<BannerInfo> list_banner){
        // The existing image views are reused with the new pictures, and views are added when the
        // new list is longer than the original.
        this.list_banner = list_banner;
        // Views are reused by index. With 3 views and 5 new banners, indexes 0 to 2 are reloaded
        // and two views are created. With 2 new banners only the first two views are reloaded; the
        // third stays in the list, but getCount reports 2.
        for(int i = 0; i < list_banner.size(); i++){
            if(i >= list_imageView.size()){
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.bg_holder_banner);
                list_imageView.add(simpleDraweeView);
            }
            list_imageView.get(i).setImageURI(Uri.parse((type == 0 ? "http://203.0.113.10/jshop" : "http://203.0.113.10") + list_banner.get(i).getPic()));
        }
        // Notifying lets the pager pick up the new count.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_banner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The click handler is attached when the page is instantiated, so a listener set later
        // reaches only pages instantiated after that. The handler reports the page position.
        if(listener != null){
            list_imageView.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
        container.addView(list_imageView.get(position));
        return list_imageView.get(position);
    }
}
