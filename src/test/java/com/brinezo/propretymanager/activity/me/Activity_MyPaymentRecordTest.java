/*
 * Pays property fees through the same RequestService the app uses, then checks the payment records
 * screen. The pay helper first places a fee order for room 11101. It then asks for Alipay ("ZFB")
 * pay parameters using the order id and database name the order call returned. Finally
 * ManagerApi.settle marks the order paid and must report success. The first payment must show in
 * the list, its detail and its receipt. A second payment made while the list is open only appears
 * after a refresh.
 */
package com.brinezo.propretymanager.activity.me;

import com.brinezo.propretymanager.bean.response.Response_CommitPropertyCosts;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.common.RequestService;
import com.brinezo.propretymanager.juxian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.ManagerApi;
import start.Host;

import static org.junit.Assert.assertTrue;

/** A fee order paid through the server shows in the payment records, with its fee items and receipt. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyPaymentRecordTest {

    /** Orders fees of room 11101 and pays them by Alipay, as the app and the provider's notice do. */
    private static void pay(String feeIds, String total) throws Exception {
        RequestService server = RequestServerCreator.getInstance().getServerRequester();
        // Fee ids are sent as one comma-separated string, and the total as a decimal string.
        Response_CommitPropertyCosts order = server.commitPropertyCosts("1", "11101", feeIds, "0", total).execute().body();
        // Both ids come from the order response, so the order call must come first.
        server.getPayParams("1", "ZFB", order.getOrderId(), order.getDbName()).execute();
        assertTrue(ManagerApi.settle(order.getOrderId()));
    }

    @Test
    public void recordDetailAndReceipt() throws Exception {
        Backend.start();
        Backend.reset();
        pay("1,2", "203.10");
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(Host.click(R.id.relativeLayout_fragment_me_myPaymentRecord) instanceof Activity_MyPaymentRecord);
        // The list row shows the order total, here 203.10 for fees 1 and 2.
        assertTrue(Host.shows("应收：203.10"));

        assertTrue(Host.clickText("应收：203.10") instanceof Activity_PaymentRecordDetail);
        assertTrue(Host.shows("费用名称：公共水费"));
        assertTrue(Host.click(R.id.button_myPaymentRecordDetail_toDetail) instanceof Activity_PaymentRecordReceipt);
        assertTrue(Host.shows("缴费金额：161.10"));
        Host.back();
        // Two backs return to the records list, so it is on top when the list is refreshed.
        Host.back();

        // a later payment shows after a pull to refresh
        pay("3", "161.10");
        XRecyclerView list = (XRecyclerView) Host.top().findViewById(R.id.recyclerView_myPaymentRecord_record);
        ((XRecyclerView.LoadingListener) ReflectionHelpers.getField(list, "listener")).onRefresh();
        // Settling lets the refresh request finish before the new row is checked.
        Host.settle();
        assertTrue(Host.shows("应收：161.10"));
    }
}
