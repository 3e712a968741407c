/*
 * Runs the shop tab without a login through ShopTest.shop(false). It checks the home's community
 * name and categories, the banner count and where a banner tap leads, and community choice for two
 * companies. It also checks the search page's results and that the cart sends a visitor to login.
 */
package com.brinezo.propretymanager.fragment;

import android.support.v4.view.ViewPager;

import com.brinezo.propretymanager.activity.Activity_Login;
import com.brinezo.propretymanager.activity.shop.Activity_GoodsList;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static com.brinezo.propretymanager.activity.shop.ShopTest.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.click;
import static start.Host.clickText;
import static start.Host.shows;

/** The shop tab as a visitor: home, banners, company and community choice, the cart needing a login. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_ShopTest {

    @Test
    public void shopHome() throws Exception {
        Backend.start();
        Backend.reset();
        shop(false);
        assertTrue(shows("阳光花园") && shows("生鲜果蔬") && shows("服饰鞋包") && shows("家政服务"));
        ViewPager banner = Host.top().findViewById(R.id.viewPager_fragment_shop_banner);
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(1));
        // Host.external keeps outside intents in order, so index 0 is this banner's page.
        assertEquals("http://203.0.113.10/jshop/jsp/activity/1.html", Host.external.get(0).getDataString());
        // a company with two communities asks for one; one with a single community takes it
        click(R.id.linearLayout_fragment_shop_community);
        clickText("阳光物业服务有限公司");
        clickText("翠湖小区");
        assertTrue(shows("翠湖小区"));
        click(R.id.linearLayout_fragment_shop_community);
        clickText("绿城物业管理有限公司");
        // A company with one community fills the name without a second list, so the name is read
        // straight from its view.
        assertEquals("绿城家园", Host.text(R.id.textView_fragment_shop_communityName));
        assertTrue(click(R.id.imageView_fragment_shop_search) instanceof Activity_GoodsList);
        // After the choice, search lists only goods of the chosen community: one of the other
        // community's items must not appear.
        assertTrue(shows("纯棉短袖T恤") && !shows("红富士苹果 5斤装"));
        Host.back();
        click(R.id.imageView_fragment_shop_cart);
        assertTrue(shows("您还未登录"));
        assertTrue(clickText("去登录") instanceof Activity_Login);
    }
}
