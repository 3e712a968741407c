/*
 * Recharges 0.53 through the wallet helpers, starting from a fresh store with a zero balance and
 * waiting for the bound card row on the recharge screen. The first submission uses a wrong pay
 * password and must end in an error alert. The second uses the password that reset seeded, and
 * must return to the wallet and leave a bill on tab 0.
 */
package com.brinezo.propretymanager.activity.wallet;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge with the pay password and the bound card; the bill it leaves. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyWallet_RechargeTest {

    @Test
    public void rechargeShowsBalanceAndBill() throws Exception {
        Wallet.reset(0);
        Wallet.open();
        Host.click(R.id.textView_fragment_myWallet_center_recharge);
        assertTrue(Wallet.waitFor("工商银行（3445)"));
        Host.type(R.id.editText_myWallet_recharge_money, "0.53");

        // a wrong pay password is refused
        Host.click(R.id.button_myWallet_recharge_nextStep);
        Wallet.password("000000");
        assertEquals("充值失败\n支付密码错误", Wallet.ok());

        Host.click(R.id.button_myWallet_recharge_nextStep);
        Wallet.password("112233");
        assertEquals("充值成功！", Wallet.ok());
        assertTrue(Host.top() instanceof Activity_MyWallet);
        // The wallet page shows the new balance of 0 + 0.53, and the bills tab then shows it again
        // with its label.
        assertTrue(Wallet.waitFor("0.53"));

        Wallet.tab(0);
        assertTrue(Wallet.waitFor("余额：0.53"));
        assertTrue(Wallet.texts().contains("充值"));
    }
}
