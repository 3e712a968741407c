/*
 * Tests the wallet pages through the Wallet helper. Wallet.reset sets up the account state, and
 * Wallet.open reaches the wallet screen. With a funded account, the centre shows the balance plus
 * recharge and withdraw, and the cards tab shows the bound card. With no account, the
 * enable-access flow binds a card and moves to SMS verification. There a wrong code is refused,
 * and the resend after the countdown must produce a new code. Another countdown is then run out
 * while the app is away. Success returns to the wallet, which now shows the card.
 */
package com.brinezo.propretymanager.activity.wallet;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Wallet status from the Me tab; enabling access with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyWalletTest {

    @Test
    public void openWalletShowsStatusBalanceAndCards() throws Exception {
        // The value 12345 shows as "123.45", so the balance is given in hundredths.
        Wallet.reset(12345);
        Wallet.open();
        List<String> texts = Wallet.texts();
        assertTrue(Host.top() instanceof Activity_MyWallet);
        assertTrue(texts.toString(), texts.contains("123.45") && texts.contains("充值") && texts.contains("提现"));
        assertFalse(texts.contains("开通钱包"));
        // Tab 2 lists the bound cards; "3445" is the tail the test looks for.
        Wallet.tab(2);
        texts = Wallet.texts();
        assertTrue(texts.toString(), texts.contains("工商银行") && texts.contains("3445"));
    }

    @Test
    public void enableAccessWithCode() throws Exception {
        // The value -1 leaves the user without a wallet, so enable-access is offered instead of
        // recharge.
        Wallet.reset(-1);
        Wallet.open();
        assertTrue(Wallet.texts().contains("开通钱包"));
        assertFalse(Wallet.texts().contains("充值"));

        Host.click(R.id.textView_fragment_myWallet_center_enableAccess);
        Host.type(R.id.editText_myWallet_bindCard_cardNum, Wallet.CARD);
        Host.type(R.id.editText_myWallet_bindCard_cardOwner, "张三");
        Host.type(R.id.editText_myWallet_bindCard_cardOwnerId, "11010519491231002X");
        Host.type(R.id.editText_myWallet_bindCard_cardOwnerPhone, "13800000000");
        Host.type(R.id.editText_myWallet_bindCard_payPassword, "112233");
        Host.click(R.id.button_myWallet_bindCard_confirmBind);
        assertTrue(Host.top() instanceof Activity_MyWallet_VerifyCode_EnableAccess);
        // The first code is kept to check that the resend sends a different one.
        String first = Backend.lastSms("13800000000");

        // a wrong code is refused
        Host.type(R.id.editText_myWallet_verifyCode_code, "000000");
        Host.click(R.id.button_myWallet_verifyCode_doVerify);
        // waitFor reports whether the error text came up.
        assertTrue(Wallet.waitFor("验证码错误"));

        // after the countdown the resend asks the server for a new code
        Host.pause(61000);
        assertTrue(Wallet.texts().contains("重新获取"));
        Host.click(R.id.textView_myWallet_verifyCode_getCode);
        // The resend must reach the server and produce a new code, not reuse the first.
        assertNotEquals(first, Backend.lastSms("13800000000"));
        String countdown = Wallet.texts().toString();
        assertTrue(countdown, countdown.contains("秒后重新获取"));
        // back after the minute, away reading the SMS, a code can be asked for again
        Host.away(61000);
        assertTrue(Host.top().findViewById(R.id.textView_myWallet_verifyCode_getCode).isEnabled());

        // Only the most recent code is typed, since a new one was sent after the first.
        Host.type(R.id.editText_myWallet_verifyCode_code, Backend.lastSms("13800000000"));
        Host.click(R.id.button_myWallet_verifyCode_doVerify);
        // Wallet.ok gives the success message text.
        assertEquals("钱包开户成功！", Wallet.ok());
        assertTrue(Host.top() instanceof Activity_MyWallet);
        // The wallet reloads after opening and shows the bound card's tail.
        assertTrue(Wallet.waitFor("3445"));
        List<String> texts = Wallet.texts();
        assertTrue(texts.toString(), texts.contains("充值") && texts.contains("3445") && !texts.contains("开通钱包"));
    }
}
