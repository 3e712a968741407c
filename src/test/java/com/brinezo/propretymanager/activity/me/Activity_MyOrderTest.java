package com.brinezo.propretymanager.activity.me;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.activity.shop.Activity_AffirmOrder;
import com.brinezo.propretymanager.bean.SubOrder;
import com.brinezo.propretymanager.juxian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.find;

/** My orders on the five tabs with paging; remind shipping, confirm a receipt, evaluate. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyOrderTest {

    /**
     * Index t - 1 holds the status of tab t; tab 0 shows lines of every status.
     */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价"};

    /**
     * The assertions read this fragment's view and list, so they count on getItem(i) giving the
     * instance the pager shows.
     */
    private static Fragment tab(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager_myorder_content);
        pager.setCurrentItem(i, false); // at rest at once: the host draws no frames that would end a smooth scroll
        Host.settle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The order ids a tab shows. */
    private static List<String> ids(Fragment f) {
        List<String> l = new ArrayList<>();
        // Reads the fragment's private field "list"; renaming it in the fragment breaks every id
        // check here.
        for (SubOrder o : ReflectionHelpers.<List<SubOrder>>getField(f, "list")) {
            l.add(o.getOrderID());
        }
        return l;
    }

    /** The status a tab's shown row of an order reads. */
    private static String shownStatus(Fragment f, String id) {
        // A row shows its id in parentheses; the climb stops at the first ancestor holding a
        // status view and throws if none does.
        View row = find(f.getView(), "(" + id + ")");
        while (row.findViewById(R.id.textView_myOrder_status) == null) {
            row = (View) row.getParent();
        }
        return String.valueOf(((TextView) row.findViewById(R.id.textView_myOrder_status)).getText());
    }

    /** What a scroll to the end or a pull down calls. */
    private static void load(Fragment f, boolean more) {
        // Calls the recycler's private listener directly, as a scroll or pull would; each tab's
        // fragment holds its own recycler under this id.
        XRecyclerView.LoadingListener l = ReflectionHelpers.getField(f.getView().findViewById(R.id.recyclerView_fragment_myorder_all), "listener");
        if (more) {
            l.onLoadMore();
        } else {
            l.onRefresh();
        }
        Host.settle();
    }

    /** An order line of the seeded user, as ShopApi keeps them. */
    private static void line(int id, String status) {
        // The id doubles as the orderID, and "SF" + id is its waybill number, so order 23 carries
        // SF23.
        Backend.insert("shopOrderDetails", "id", "" + id, "orderID", "" + id, "account", "13800000000", "productID", "101",
                "productName", "红富士苹果", "price", "39.90", "number", 1, "specInfo", "", "picture", "/upload/goods/101.png",
                "store_name", "阳光便利店", "opstatus", status, "create_time", "2024-05-01 10:00:00", "re2", "shunfeng", "re3", "SF" + id);
    }

    @Test
    public void ordersTabsPagingAndActions() throws Exception {
        Backend.start();
        Backend.reset();
        // Line i gets STATUS[(i - 1) % 4], so tab t holds ids t, t + 4, up to t + 16; tab 2 holds
        // 2, 6, 10, 14 and 18.
        for (int i = 1; i <= 20; i++) { // five lines of each status, ids 1..20, newest last
            line(i, STATUS[(i - 1) % 4]);
        }
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        Activity a = Host.click(R.id.relativeLayout_fragment_me_myOrderForm);
        assertTrue(a instanceof Activity_MyOrder);

        Fragment all = tab(a, 0);
        // Pages are four long and newest first; the next page adds 16 down to 13.
        assertEquals("[20, 19, 18, 17]", ids(all).toString());
        load(all, true);
        assertEquals("[20, 19, 18, 17, 16, 15, 14, 13]", ids(all).toString());
        for (int i = 1; i <= 4; i++) {
            Fragment f = tab(a, i);
            // Each status tab first shows its four newest, e.g. tab 2 shows 18, 14, 10, 6; the
            // next page adds the fifth.
            assertEquals(Arrays.asList("" + (16 + i), "" + (12 + i), "" + (8 + i), "" + (4 + i)), ids(f)); // tabs: 全部 待付款 待发货 待收货 待评价
            load(f, true);
            assertEquals(5, ids(f).size());
            // a new line of the tab's status shows after a pull down, and the next page follows
            line(20 + i, STATUS[i - 1]);
            load(f, false);
            // A pull down starts again at page one, so the new line leads.
            assertEquals(Arrays.asList("" + (20 + i), "" + (16 + i)), ids(f).subList(0, 2));
            load(f, true);
            // Six lines and no repeat: the inserted line shifted every later line by one, and the
            // next page must not show any twice.
            assertEquals(6, new HashSet<>(ids(f)).size());
        }

        // pay a pending order: its payment page opens; a line on its way shows its waybill
        Backend.insert("shopOrders", "id", "21", "account", "13800000000", "fee", "0.00", "amount", "39.90", "status", "0");
        assertTrue(Host.click(find(tab(a, 1).getView(), "确认付款")) instanceof Activity_AffirmOrder);
        Host.back();
        Host.click(find(tab(a, 3).getView(), "查看运单"));
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF23", Host.external.get(0).getDataString());

        // remind shipping (待发货 tab)
        Host.click(find(tab(a, 2).getView(), "提醒发货"));
        assertTrue(Host.shows("已提醒商家尽快发货"));

        // confirm the newest receipt (待收货 tab): it moves to 待评价, on 全部 too
        load(tab(a, 0), false);
        assertEquals("待收货", shownStatus(tab(a, 0), "23"));
        Host.click(find(tab(a, 3).getView(), "确认收货"));
        assertEquals("待评价", Backend.str(Backend.byId("shopOrderDetails", "23"), "opstatus"));
        // No load follows the confirm, so the tabs' lists must update on their own.
        assertTrue(ids(tab(a, 4)).contains("23"));
        assertTrue(!ids(tab(a, 3)).contains("23"));
        assertEquals("待评价", shownStatus(tab(a, 0), "23"));

        // evaluate: an empty text is ignored, then the comment is sent
        Activity e = Host.click(find(tab(a, 4).getView(), "立即评价"));
        assertTrue(e instanceof Activity_EvaluationOrder);
        Host.clickText("提交");
        assertTrue(Host.top() == e);
        // Still the one comment already stored for product 101: an empty text sends nothing.
        assertEquals(1, Backend.where("goodsComments", "productID", "101").size());
        Host.type(R.id.editText_adapter_evaluation_context, "很好吃");
        Host.clickText("提交");
        assertTrue(Host.top() == a);
        assertEquals(2, Backend.where("goodsComments", "productID", "101").size());
        assertEquals("已完成", Backend.str(Backend.byId("shopOrderDetails", "24"), "opstatus"));
        assertTrue(!ids(tab(a, 4)).contains("24"));
        assertEquals("已完成", shownStatus(tab(a, 0), "24"));
    }
}
