/*
 * Seeds a balance of 100 in the store's units, opens the withdraw screen and asks for 1.01, which
 * the alert refuses. It then asks for 0.29 with the seeded password, which returns to the wallet.
 * The expected 0.71 means the 100 seeded units show as 1.00 on screen, and 1.00 − 0.29 = 0.71.
 */
package com.brinezo.propretymanager.activity.wallet;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing more than the balance is refused; a withdrawal within it lowers the balance. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyWallet_WithdrawTest {

    @Test
    public void withdrawWithinBalanceOnly() throws Exception {
        Wallet.reset(100);
        Wallet.open();
        Host.click(R.id.textView_fragment_myWallet_center_withdraw);
        assertTrue(Wallet.waitFor("工商银行（3445)"));
        Host.type(R.id.editText_myWallet_withdraw_money, "1.01");
        Host.click(R.id.button_myWallet_withdraw_nextStep);
        Wallet.password("112233");
        assertEquals("提现失败\n余额不足", Wallet.ok());

        // The amount field is typed again on the same screen, because the refused attempt did not
        // leave the withdraw page.
        Host.type(R.id.editText_myWallet_withdraw_money, "0.29");
        Host.click(R.id.button_myWallet_withdraw_nextStep);
        Wallet.password("112233");
        assertEquals("提现成功！", Wallet.ok());
        assertTrue(Host.top() instanceof Activity_MyWallet);
        assertTrue(Wallet.waitFor("0.71"));
    }
}
