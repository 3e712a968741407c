/*
 * Drives the property-management jobs of the main page through Robolectric, with Host acting as
 * the user's hands (taps, typing, back presses) and reading what is on screen, against a Backend
 * started and reset before each test. Each test seeds the rows it needs with Backend.insert or
 * Backend.byId, logs the seeded user in with launchLoggedIn, then walks one job from tap to server
 * state. The jobs covered are notices, property fees and their payments, the prepay balance, a
 * repair with a photo, a complaint and a service evaluation. The helpers read the top screen's
 * private lists by reflection, tick fee rows, cut the network off and restore it, and answer
 * outside apps.
 */
package com.brinezo.propretymanager.activity.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.activity.wallet.faceswipenew.TestWebView;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;
import backend.ManagerApi;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.shows;
import static start.Host.text;
import static start.Host.type;

/** The 物业 tab's jobs after an automatic login of the seeded user (room 11101, company 1). */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    /**
     * Runs before every test, so each one begins from Backend's reset state and adds its own rows
     * on top of it.
     */
    @Before
    public void fresh() {
        Backend.start();
        Backend.reset();
    }

    /**
     * Reads the top screen's private list_notification by reflection and returns the read flag of
     * the first notice with exactly this title, or null when none matches; the tests read "0" as
     * unread and "1" as read.
     */
    private static String isCheck(String title) {
        for (NotificationInfo n : ReflectionHelpers.<List<NotificationInfo>>getField(Host.top(), "list_notification")) {
            if (n.getTitle().equals(title)) {
                return n.getIsCheck();
            }
        }
        return null;
    }

    /**
     * Taps the select mark of one fee row by adapter position. The row must be laid out, because
     * findViewHolderForAdapterPosition gives null for a row with no view holder, and the lookup
     * after it would then fail.
     */
    private static void tick(int row) {
        RecyclerView rv = (RecyclerView) Host.top().findViewById(R.id.recyclerView_payForProperty_expenseList_addressList);
        Host.click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imageView_item_choosePropertyItem_select));
    }

    /**
     * Holds the network that the last online(false) took away, so that online(true) can put the
     * same object back.
     */
    private static NetworkInfo net;

    /** Takes the device's network away or gives it back. */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) Host.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline saves the active network before clearing it, and going online puts the
        // saved one back, so calls must pair off with offline first, as every test here does.
        net = on ? net : cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? net : null);
    }

    /** Ten notices a page, load more, a detail marks its notice read on the server. */
    @Test
    public void notices() throws Exception {
        // Ten notices for company 1, with sids "101" to "1010" because "10" + i is string
        // concatenation, and content that mixes text with a picture tag.
        for (int i = 1; i <= 10; i++) {
            Backend.insert("notices", "sid", "10" + i, "companyId", "1", "title", "通知" + i, "time", "2024-06-01 08:00:00", "content", "<p>内容<img src=\"/upload/notice.png\">见附图</p>");
        }
        Host.launchLoggedIn("13800000000", "123456");
        Activity list = Host.click(R.id.linearLayout_fragment_manager_notification);
        assertEquals(10, ReflectionHelpers.<List<?>>getField(list, "list_notification").size());
        assertTrue(shows("内容见附图\n\n")); // the picture dropped, the text after it kept
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView_notification_notificationList);
        // Scrolls to the last row, then reports an idle scroll state by hand, which is what asks
        // for the next page; settle lets the layout and the fetch finish between steps.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Host.settle();
        // Twelve after loading more means the server held two notices beyond the ten inserted
        // here.
        assertEquals(12, ReflectionHelpers.<List<?>>getField(list, "list_notification").size());
        rv.scrollToPosition(0);
        Host.settle();
        // isCheck reads the screen's own list, so this "0" is the state before the detail was
        // opened.
        assertEquals("0", isCheck("通知10"));

        Activity detail = Host.clickText("通知10");
        assertTrue(detail instanceof Activity_Notification_Detail);
        assertTrue(shows("通知10"));
        // Coming back from the detail flips the notice's flag in the list the screen still holds.
        Host.back();
        assertEquals("1", isCheck("通知10"));
        // read on the server too: a fresh list shows it read, the others still unread
        Host.back();
        // Reopening fetches a new list, so this check cannot be met by the old screen's memory.
        Host.click(R.id.linearLayout_fragment_manager_notification);
        assertEquals("1", isCheck("通知10"));
        assertEquals("0", isCheck("通知9"));
    }

    /** A room, a wrong pick, fee items and a detail, an order, then WeChat, Alipay and JFB. */
    @Test
    public void propertyFees() throws Exception {
        // Adds a second, uncertified room for the same user, so the room list offers 102 next to
        // 101, and picking 102 is refused.
        Backend.insert("bindings", "mobile", "13800000000", "companyId", "1", "roomId", "11102", "certified", "未认证");
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_fragment_manager_payForProperty);
        Host.clickText("1栋1单元102");
        assertTrue(shows("该房屋未认证"));
        Activity list = Host.clickText("1栋1单元101");
        assertTrue(list instanceof Activity_PayForProperty_CostsList);
        // Paying with nothing ticked is refused before any order is made.
        Host.click(R.id.button_payForProperty_expenseList_pay);
        assertTrue(shows("请至少选择一项费用"));

        Host.clickText("公共水费");
        assertEquals("周期性收费", text(R.id.textView_payForProperty_costsDetail_itemtype));
        assertEquals("无", text(R.id.textView_payForProperty_costsDetail_hasdiscount));
        Host.back();
        // With the network gone, opening the same fee detail stops at the offline message;
        // online(true) after the back press restores it for the rest of the test.
        online(false);
        Host.clickText("公共水费");
        assertTrue(shows("网络不可用"));
        Host.back();
        online(true);

        // All three fees ticked come to 364.2. Unticking row 2 leaves 203.1, so that fee is 364.2
        // − 203.1 = 161.1.
        Host.click(R.id.imageView_payForProperty_expenseList_allCheck);
        assertEquals("￥364.2", text(R.id.textView_payForProperty_expenseList_shouldPay));
        tick(2);
        assertEquals("￥203.1", text(R.id.textView_payForProperty_expenseList_shouldPay));
        Activity pay = Host.click(R.id.button_payForProperty_expenseList_pay);
        // This is the order the pay screen was opened for; the JFB link and the settle call below
        // both use it.
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals("￥203.1", text(R.id.textView_payForProperty_pay_shouldPay));

        // With no method picked, payment is refused. Each method is then tried on the same order:
        // WeChat Pay answers not installed, Alipay answers cancelled, and JFB opens a web page.
        Host.click(R.id.button_payForProperty_pay_doPay);
        assertTrue(shows("请选择支付方式"));
        Host.click(R.id.layout_payForProperty_pay_payType_wechatPay);
        Host.click(R.id.button_payForProperty_pay_doPay);
        assertTrue(shows("未安装微信或微信版本过低"));
        Host.click(R.id.layout_payForProperty_pay_payType_aliPay);
        Host.click(R.id.button_payForProperty_pay_doPay);
        assertTrue(shows("支付已取消"));
        Host.click(R.id.layout_payForProperty_pay_payType_jufubao);
        Activity page = Host.click(R.id.button_payForProperty_pay_doPay);
        assertTrue(page instanceof TestWebView);
        // The page's link carries the order id and ends with the user's number, which the loop
        // below checks never reached the log.
        assertEquals("http://203.0.113.3/rdrrc_interface/appinterface/wy/AppAccountTransfer.action?orderIdString=" + orderId + "_wy_1_13800000000", page.getIntent().getStringExtra("url"));
        Host.back();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) { // the user's number stays out of the log
            assertFalse(item.msg, item.msg.contains("13800000000"));
        }

        // back from the JFB page the screen takes taps again; Alipay answers paid this time
        PayTask.answerPaid(true);
        // The paid answer is switched off again even if a tap throws, so it cannot carry into
        // later steps or tests.
        try {
            Host.click(R.id.layout_payForProperty_pay_payType_aliPay);
            Host.click(R.id.button_payForProperty_pay_doPay);
        } finally {
            PayTask.answerPaid(false);
        }
        // Confirming the success dialog leaves the pay screens and lands on the room choice.
        Host.clickText("确定");
        assertTrue(Host.top() instanceof Activity_PayForProperty_ChooseAddress);
        // the provider's notice settles the order: one fee is left
        assertTrue(ManagerApi.settle(orderId));
        Host.clickText("1栋1单元101");
        assertEquals(1, ReflectionHelpers.<List<?>>getField(Host.top(), "list_costs").size());
    }

    /** Use of the prepay balance: it covers a small order at once, and part of a larger one. */
    @Test
    public void prepay() throws Exception {
        // Puts a prepay balance of 100.00 straight on room 11101's Backend row before login, so
        // the fee screen loads it.
        Backend.byId("rooms", "11101").addProperty("prepay", "100.00");
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_fragment_manager_payForProperty);
        Host.clickText("1栋1单元101");
        // Row 1 alone with prepay on makes the amount due 0.0, so the order is paid from the
        // balance without a pay screen. The balance then falls to 58.0, so that fee was 42.0.
        tick(1);
        Host.click(R.id.linearLayout_payForProperty_expenseList_usePrepay);
        assertEquals("￥0.0", text(R.id.textView_payForProperty_expenseList_shouldPay));
        Host.click(R.id.button_payForProperty_expenseList_pay);
        Host.clickText("确定");
        assertTrue(shows("缴费成功"));
        Host.clickText("确定");

        // Reopening the room reloads the balance from the server.
        Host.clickText("1栋1单元101");
        assertEquals("￥58.0", text(R.id.textView_payForProperty_expenseList_prepay));
        // Row 0 with the 58.0 left shows 58.0 taken from prepay and 103.1 still due, so the fee is
        // 161.1. Together, 161.1 + 42.0 + 161.1 make the 364.2 of the fee test.
        tick(0);
        Host.click(R.id.linearLayout_payForProperty_expenseList_usePrepay);
        Host.click(R.id.button_payForProperty_expenseList_pay);
        Host.clickText("确定");
        assertTrue(Host.top() instanceof Activity_PayForProperty_Pay);
        assertEquals("￥58.0", text(R.id.textView_payForProperty_pay_prepay));
        assertEquals("￥103.1", text(R.id.textView_payForProperty_pay_shouldPay));
    }

    /** Plays the outside app the screen started last (gallery, crop): answers OK with a picture. */
    private static void answerWithPicture(File picture) throws Exception {
        // Answers the last intent the screen sent outside, so answers must follow the order the
        // app asked in, gallery before crop. With no file given, it writes into the file named by
        // the request's output extra. A few bytes make the file exist; the result then comes back
        // as RESULT_OK with the file's uri as data, and settle lets the screen act on it.
        Intent i = Host.external.get(Host.external.size() - 1);
        if (picture == null) {
            picture = new File(((Uri) i.getParcelableExtra("output")).getPath());
        }
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        shadowOf(Host.top()).receiveResult(i, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.settle();
    }

    /** A repair with a photo from the gallery, cropped; it shows among the service records with its photo. */
    @Test
    public void repairWithPhoto() throws Exception {
        // The picture is written under the external storage directory, so storage is marked
        // mounted before the app starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_fragment_manager_repairs);
        Host.click(R.id.linearLayout_repairs_community);
        Host.clickText("阳光花园-1栋1单元101");
        Host.click(R.id.linearLayout_repairs_repairsType);
        Host.clickText("门窗维修");
        type(R.id.editText_repairs_repairsTitle, "卧室窗户关不上");
        type(R.id.editText_repairs_repairsContent, "卧室推拉窗卡住，请派人看看。");
        Host.click(R.id.imageView_repairs_addPic);
        Host.clickText("从相册选择");
        // The first answer plays the gallery with window.png. The second answers the request the
        // pick started, writing into that request's own output file.
        answerWithPicture(new File(Environment.getExternalStorageDirectory(), "window.png"));
        answerWithPicture(null);
        // The first picture slot shows only after both answers.
        assertTrue(Host.top().findViewById(R.id.imageView_repairs_pic1).isShown());
        Host.click(R.id.button_repairs_commit);
        Host.clickText("确定");
        assertTrue(Host.top() instanceof Activity_Main);

        Host.click(R.id.linearLayout_fragment_manager_serviceRecord);
        Host.clickText("卧室窗户关不上");
        assertTrue(shows("门窗维修"));
        // One photo was sent, so the detail shows slot one and hides slot two.
        assertTrue(Host.top().findViewById(R.id.imageView_serviceDetail_pic1).isShown());
        assertFalse(Host.top().findViewById(R.id.imageView_serviceDetail_pic2).isShown());
    }

    /** A complaint with an empty title is refused by the screen, a blank one by the server; offline it is kept. */
    @Test
    public void complaintTitleRequired() throws Exception {
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_fragment_manager_complaint);
        Host.click(R.id.linearLayout_complaint_community);
        Host.clickText("阳光花园-1栋1单元101");
        Host.click(R.id.linearLayout_complaint_complaintType);
        Host.clickText("噪音扰民");
        type(R.id.editText_complaint_complaintContent, "楼上夜里装修噪音很大。");
        // With the title left empty, the screen refuses before sending.
        Host.click(R.id.button_complaint_commit);
        assertTrue(shows("请输入投诉标题"));
        // Two spaces pass the screen's empty check, so this refusal comes back from the server.
        type(R.id.editText_complaint_complaintTitle, "  ");
        Host.click(R.id.button_complaint_commit);
        assertTrue(shows("提交失败：请填写标题和内容"));
        type(R.id.editText_complaint_complaintTitle, "夜间装修噪音");
        // Offline, the commit stops with the network message and the form keeps its text, so the
        // same form is sent again once the network is back.
        online(false);
        Host.click(R.id.button_complaint_commit);
        assertTrue(shows("网络不可用"));
        online(true);
        Host.click(R.id.button_complaint_commit);
        Host.clickText("确定");
        // The record list shows both the complaint's title and its kind.
        Host.click(R.id.linearLayout_fragment_manager_serviceRecord);
        assertTrue(shows("夜间装修噪音"));
        assertTrue(shows("投诉"));
    }

    /** The finished repair is evaluated: a comment is required, then the grade shows. */
    @Test
    public void serviceEvaluated() throws Exception {
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_fragment_manager_serviceRecord);
        // This record comes from the reset data, and its detail carries an evaluate button.
        Host.clickText("厨房水管漏水");
        Host.click(R.id.button_serviceDetail_evaluate);
        Host.click(R.id.linearLayout_serviceEvaluate_grade_2);
        // A grade picked but no text is refused with a prompt.
        Host.click(R.id.button_serviceEvaluate_doCommit);
        assertTrue(shows("请输入评价内容"));
        type(R.id.editText_serviceEvaluate_content, "师傅很准时，修得好。");
        Host.click(R.id.button_serviceEvaluate_doCommit);
        Host.clickText("确定");
        // After confirming, the form closes to the record list. Reopening the record shows grade 2
        // as 满意, the text, and no evaluate button any more.
        assertTrue(Host.top() instanceof Activity_Service_Record);
        Host.clickText("厨房水管漏水");
        assertTrue(shows("满意"));
        assertTrue(shows("师傅很准时，修得好。"));
        assertFalse(Host.top().findViewById(R.id.button_serviceDetail_evaluate).isShown());
    }
}
