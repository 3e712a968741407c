/*
 * Walks the shop from the main page's shop tab: service and goods browsing, goods specs and the
 * cart, shipping addresses, and orders and their payment. Each test runs on a started and reset
 * Backend, builds the local cart with shop(), and enters as the seeded user or as a visitor; after
 * each test the Alipay answer is set back to cancelled. Checks go both to the screens through Host
 * and to stored state, meaning the cart records in the local LitePal database and the Backend
 * rows. After each JFB page, the log is scanned for the user's number.
 */
package com.brinezo.propretymanager.activity.shop;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.brinezo.propretymanager.activity.wallet.faceswipenew.TestWebView;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.juxian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.Host.back;
import static start.Host.click;
import static start.Host.clickText;
import static start.Host.shows;
import static start.Host.type;

/** The shop's jobs from the shop tab of the main page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void fresh() {
        Backend.start();
        Backend.reset();
    }

    /**
     * Runs even when a test fails midway, so a paid answer never reaches the next test;
     * orderAndPay and payPendingOrder leave it on until their end.
     */
    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    /** Puts records (product, spec, number) in the cart, logs the seeded user in (or enters as a
     *  visitor) and opens the shop tab. */
    public static Activity shop(boolean login, String... cart) throws Exception {
        // Reads the varargs three at a time: product id, spec id, count. A trailing group of fewer
        // than three is skipped, and a count that is not a number throws NumberFormatException.
        // Records are saved before launch, so the app finds them on opening.
        for (int i = 0; i + 2 < cart.length; i += 3) {
            CartRecord r = new CartRecord();
            r.setProductID(cart[i]);
            r.setSpecID(cart[i + 1]);
            r.setNum(Integer.parseInt(cart[i + 2]));
            r.save();
        }
        if (login) {
            Host.launchLoggedIn("13800000000", "123456");
        } else {
            // The visitor path opens the login screen with no extras and taps the visitor button.
            Host.launch(com.brinezo.propretymanager.activity.Activity_Login.class, null);
            click(R.id.button_login_doVisitorLogin);
        }
        return click(R.id.linearLayout_mainPage_tab_shop);
    }

    /** The user's number stays out of the log. */
    private static void numberNotLogged() {
        // Scans every log line captured so far; a failure reports the offending line as its
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("13800000000"));
        }
    }

    private static List<CartRecord> cart() {
        return DataSupport.findAll(CartRecord.class);
    }

    @Test
    public void servicesByCategory() throws Exception {
        shop(false);
        assertTrue(clickText("家政服务") instanceof Activity_Classify);
        // The keywords are set after the category page has loaded and before the 保洁 tap fetches
        // the list, so that request sees them.
        Backend.byId("services", "1").addProperty("keywords", "保洁 上门"); // keywords leave the phone in place
        assertTrue(clickText("保洁") instanceof Activity_ServiceList);
        assertTrue(shows("家庭日常保洁") && shows("空调清洗"));
        assertTrue(clickText("家庭日常保洁") instanceof Activity_Classify_Detail);
        assertTrue(shows("发布时间:2024-05-03") && shows("0571-88881234") && shows("2小时上门保洁，自带工具"));
        // Opening one detail raised the service's views count on the Backend to 1.
        assertEquals(1, Backend.byId("services", "1").get("views").getAsInt());
    }

    @Test
    public void goodsListAndSearch() throws Exception {
        shop(false);
        assertTrue(clickText("生鲜果蔬") instanceof Activity_GoodsList);
        assertTrue(shows("红富士苹果 5斤装") && shows("赣南脐橙 10斤装"));
        back();
        // Search starts from the shop page; only the good whose name holds 脐橙 is listed.
        click(R.id.textView_fragment_shop_search);
        type(R.id.editText_goodsList_search, "脐橙");
        click(R.id.imageView_goods_list_search);
        assertTrue(shows("赣南脐橙 10斤装") && !shows("红富士苹果 5斤装"));
        assertTrue(clickText("赣南脐橙 10斤装") instanceof Activity_GoodsInfo);
    }

    @Test
    public void goodsDetailSpecAndCart() throws Exception {
        shop(true);
        click(R.id.simpleDraweeView_fragment_shop_ads2);
        assertTrue(shows("纯棉短袖T恤") && shows("￥59.0"));
        click(R.id.button_goodsinfo_addcart);
        // Black with L has no stock. Tapping L again drops it, M then shows its own price of 62.0
        // against the good's 59.0 and a stock of 12, and ＋ takes the count from 1 to 2.
        clickText("黑色");
        clickText("L");
        assertTrue(shows("库存：0"));
        clickText("L");
        clickText("M");
        assertTrue(shows("单价：￥62.0") && shows("库存：12"));
        clickText("＋");
        clickText("确定");
        assertTrue(shows("已加入购物车"));
        back();
        // the same spec again merges, a good without specs gets "" as its spec
        click(R.id.simpleDraweeView_fragment_shop_ads1);
        click(R.id.button_goodsinfo_addcart);
        clickText("确定");
        List<CartRecord> cart = cart();
        assertEquals(2, cart.size());
        // Spec 3 is the black M chosen above, counted 2.
        assertEquals("102/3/2", cart.get(0).getProductID() + "/" + cart.get(0).getSpecID() + "/" + cart.get(0).getNum());
        assertEquals("101//1", cart.get(1).getProductID() + "/" + cart.get(1).getSpecID() + "/" + cart.get(1).getNum());
        // buy now goes to the order; an off-shelf good offers neither
        click(R.id.button_goodsinfo_purchase);
        assertTrue(clickText("确定") instanceof Activity_ConfirmOrder);
        assertTrue(shows("红富士苹果 5斤装"));
        back();
        back();
        // ads4 opens a good off the shelf, with no add-to-cart button and an off-shelf notice
        // instead.
        click(R.id.simpleDraweeView_fragment_shop_ads4);
        assertFalse(Host.top().findViewById(R.id.button_goodsinfo_addcart).isShown());
        assertTrue(Host.top().findViewById(R.id.linearLayout_goodsinfo_pasted).isShown());
    }

    @Test
    public void cartQuantitiesDeleteAndOffShelf() throws Exception {
        // Three records: 101 plain ×1, 102 spec 3 ×2, 103 plain ×1.
        shop(true, "101", "", "1", "102", "3", "2", "103", "", "1");
        assertTrue(click(R.id.imageView_fragment_shop_cart) instanceof Activity_ShopCart);
        assertTrue(shows("阳光便利店") && shows("绿城优选") && shows("黑色 M"));
        // Plus on the first row raises 101 to 2, read back from the database after a short pause.
        click(R.id.textView_goodsinfo_add);
        Thread.sleep(200);
        assertEquals(2, cart().get(0).getNum());
        click(R.id.imageView_shopcart_all);
        // With all rows ticked the total is 252.8. Together with the 173 below, that splits as
        // 79.8 for 101 ×2, 124.0 for 102 ×2 at 62.0, and 49.0 for 103.
        assertTrue(shows("总价：252.8"));
        click(R.id.button_shopcart_purchase);
        // The order is refused because 103 is off the shelf, and the message names it.
        assertTrue(shows("抱歉，您选中的商品中赣南脐橙 10斤装、已下架"));
        clickText("确定");
        // Deleting the 101 row removes its record and its 79.8 from the total: 252.8 − 79.8 = 173.
        click(R.id.imageView_itemCart_Delete);
        assertEquals(2, cart().size());
        assertFalse(shows("红富士苹果 5斤装"));
        assertTrue(shows("总价：173"));
    }

    @Test
    public void addresses() throws Exception {
        shop(true);
        click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(click(R.id.relativeLayout_fragment_me_myShippingAddress) instanceof Activity_AddressList);
        // Each address is first saved with a ten-digit phone and refused, then with eleven digits,
        // which returns to the list.
        for (String name : new String[]{"李雷", "韩梅梅"}) {
            click(R.id.imageView_address_list_add);
            type(R.id.editText_address_edit_consignee, name);
            type(R.id.editText_address_edit_address, "文三路1号");
            type(R.id.editText_address_edit_phone, "1380000000");
            click(R.id.textView_address_edit_save);
            assertTrue(shows("请输入正确的手机号"));
            type(R.id.editText_address_edit_phone, "13800000001");
            assertTrue(click(R.id.textView_address_edit_save) instanceof Activity_AddressList);
        }
        assertTrue(shows("李雷") && shows("韩梅梅") && shows("浙江省 杭州市 西湖区   文三路1号"));
        // The first address saved becomes the default on the Backend.
        assertEquals("y", Backend.byId("addresses", "1").get("isdefault").getAsString());
        // the second becomes the default, the first is edited, then deleted
        click(((android.view.ViewGroup) Host.top().findViewById(R.id.shopcart_recycler)).getChildAt(1)
                .findViewById(R.id.imageView_adapter_addresslist_s));
        // Marking the second row moves the default, so the first goes to n and the second to y.
        assertEquals("n/y", Backend.byId("addresses", "1").get("isdefault").getAsString() + "/"
                + Backend.byId("addresses", "2").get("isdefault").getAsString());
        // Edit and delete act on the 李雷 row, as the names shown after each step prove.
        assertTrue(click(R.id.imageView_adapter_addresslist_edit) instanceof Activity_AddressEdit);
        type(R.id.editText_address_edit_consignee, "李雷雷");
        click(R.id.textView_address_edit_save);
        assertTrue(shows("李雷雷"));
        click(R.id.imageView_adapter_addresslist_del);
        assertFalse(shows("李雷雷"));
        // One address row is left on the Backend.
        assertEquals(1, Backend.where("addresses", null, null).size());
    }

    @Test
    public void orderAndPay() throws Exception {
        // 101 plain ×2 and 102 spec 3 ×1. Only the first row is ticked, so the order is 2 × 39.9 =
        // 79.8.
        shop(true, "101", "", "2", "102", "3", "1");
        click(R.id.imageView_fragment_shop_cart);
        click(R.id.imageView_item_cart);
        assertTrue(click(R.id.button_shopcart_purchase) instanceof Activity_ConfirmOrder);
        // Without an address, the confirm screen refuses the order.
        click(R.id.button_shopcart_purchase);
        assertTrue(shows("请选择收货地址"));
        // a new address, taken from the list
        click(R.id.relativeLayout_confirm_order_address);
        click(R.id.imageView_address_list_add);
        type(R.id.editText_address_edit_consignee, "李雷");
        type(R.id.editText_address_edit_address, "文三路1号");
        type(R.id.editText_address_edit_phone, "13800000001");
        click(R.id.textView_address_edit_save);
        // Tapping the new address in the list picks it and returns to the order.
        assertTrue(click(R.id.relativeLayout_address_context) instanceof Activity_ConfirmOrder);
        assertTrue(shows("李雷") && shows("￥79.8"));
        assertTrue(click(R.id.button_shopcart_purchase) instanceof Activity_Cashier);
        // The cashier shows order number 1, the id payPendingOrder opens its pending order by.
        assertTrue(shows("单号：1"));
        click(R.id.button_shopcart_purchase);
        assertTrue(shows("请选择支付方式"));
        click(R.id.layout_shop_pay_payType_jufubao);
        assertTrue(click(R.id.button_shopcart_purchase) instanceof TestWebView);
        back();
        numberNotLogged();
        click(R.id.layout_shop_pay_payType_wechatPay);
        click(R.id.button_shopcart_purchase);
        assertTrue(shows("未安装微信或微信版本过低"));
        click(R.id.layout_shop_pay_payType_aliPay);
        click(R.id.button_shopcart_purchase);
        assertTrue(shows("支付已取消"));
        // paid: the order screens close and the paid item leaves the cart
        PayTask.answerPaid(true);
        // The paid answer stays on until the @After hook, so the second purchase below is paid as
        // well.
        click(R.id.button_shopcart_purchase);
        assertTrue(clickText("确定") instanceof Activity_ShopCart);
        // Nothing is ticked after the payment, so the total reads 0 while the unpaid T-shirt
        // stays.
        assertTrue(shows("纯棉短袖T恤") && !shows("红富士苹果 5斤装") && shows("总价：0"));
        assertEquals(1, cart().size());
        // the whole cart paid leaves it empty
        click(R.id.imageView_shopcart_all);
        assertTrue(shows("总价：62"));
        // Two purchase taps: cart to confirm order, where the saved address lets it go on, then
        // confirm order to cashier.
        click(R.id.button_shopcart_purchase);
        click(R.id.button_shopcart_purchase);
        click(R.id.layout_shop_pay_payType_aliPay);
        click(R.id.button_shopcart_purchase);
        assertTrue(clickText("确定") instanceof Activity_ShopCart);
        assertTrue(!shows("纯棉短袖T恤") && shows("总价：0"));
        assertEquals(0, cart().size());
    }

    @Test
    public void payPendingOrder() throws Exception {
        // One record: 102 spec 1 ×1.
        shop(true, "102", "1", "1");
        // A default address is put straight on the Backend, so the order screen has one without
        // visiting the address list.
        Backend.insert("addresses", "id", "1", "account", "13800000000", "name", "李雷", "phone", "13800000001",
                "address", "文三路1号", "areaInfo", "上海市 上海市 徐汇区", "provinceId", "31", "isdefault", "y");
        click(R.id.imageView_fragment_shop_cart);
        click(R.id.imageView_item_cart);
        click(R.id.button_shopcart_purchase);
        click(R.id.button_shopcart_purchase);
        // Leaving the cashier and confirming leaves order 1 unpaid.
        click(R.id.imageView_cashier_back);
        clickText("确定离开");
        back();
        back();
        // the order is pending; My orders opens it by id
        Activity a = Host.launch(Activity_AffirmOrder.class, new Intent().putExtra("orderId", "1"));
        assertTrue(shows("李雷") && shows("纯棉短袖T恤") && shows("￥67.0"));
        assertEquals("￥67.0", Host.text(R.id.total));
        // A pending order pays through Activity_CashierCart, not Activity_Cashier.
        assertTrue(click(R.id.button_shopcart_purchase) instanceof Activity_CashierCart);
        click(R.id.layout_shop_pay_payType_jufubao);
        assertTrue(click(R.id.button_shopcart_purchase) instanceof TestWebView);
        back();
        numberNotLogged();
        PayTask.answerPaid(true);
        click(R.id.layout_shop_pay_payType_aliPay);
        click(R.id.button_shopcart_purchase);
        clickText("确定");
        // Once paid, the pending order's screen is closing or already closed.
        assertTrue(a.isFinishing() || a.isDestroyed());
    }
}
