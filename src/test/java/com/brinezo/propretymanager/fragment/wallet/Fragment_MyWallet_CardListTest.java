/*
 * Opens the cards tab on a fresh wallet that already has the card ending 3445 and fills the bind
 * form for a second card. It first submits a holder name other than the account holder's, which is
 * refused. With the account holder's name the flow moves to the code screen, whose resend control
 * unlocks after 61 s, and the SMS code sent to the card's phone completes the binding. The new
 * card is then removed through its row's delete button, leaving the original card listed.
 */
package com.brinezo.propretymanager.fragment.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_VerifyCode_AddNew;
import com.brinezo.propretymanager.activity.wallet.Wallet;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bind a new card with a code, see it listed, unbind it by the row's delete. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MyWallet_CardListTest {

    @Test
    public void bindListAndUnbindCard() throws Exception {
        Wallet.reset(0);
        Wallet.open();
        Wallet.tab(2);
        Host.click(R.id.linearLayout_fragment_myWallet_cardList_addNewCard);
        Host.type(R.id.editText_myWallet_bindCard_cardNum, "6228480011223344556");
        Host.type(R.id.editText_myWallet_bindCard_cardOwner, "李四");
        Host.type(R.id.editText_myWallet_bindCard_cardOwnerId, "11010519491231002X");
        Host.type(R.id.editText_myWallet_bindCard_cardOwnerPhone, "13900000000");
        // another holder's card is refused
        Host.click(R.id.button_myWallet_bindCard_confirmBind);
        assertTrue(Wallet.waitFor("持卡人与电子账户户主不符"));

        Host.type(R.id.editText_myWallet_bindCard_cardOwner, "张三");
        Host.click(R.id.button_myWallet_bindCard_confirmBind);
        assertTrue(Host.top() instanceof Activity_MyWallet_VerifyCode_AddNew);
        // back after the minute, away reading the SMS, a new code can be asked for
        assertFalse(Host.top().findViewById(R.id.textView_myWallet_verifyCode_getCode).isEnabled());
        // Moving time on by 61000 ms passes the 60 s countdown, so the control is enabled again.
        Host.away(61000);
        assertTrue(Host.top().findViewById(R.id.textView_myWallet_verifyCode_getCode).isEnabled());
        // Backend keeps the last code sent to each phone; the code goes to the card's phone, not
        // the account's.
        Host.type(R.id.editText_myWallet_verifyCode_code, Backend.lastSms("13900000000"));
        Host.click(R.id.button_myWallet_verifyCode_doVerify);
        assertEquals("绑定银行卡成功！", Wallet.ok());
        assertTrue(Wallet.waitFor("农业银行"));
        // Rows show only the last four digits, so both cards are matched by them.
        assertTrue(Wallet.texts().contains("4556") && Wallet.texts().contains("3445"));

        deleteButtonOf("4556").performClick();
        Host.settle();
        // waitFor polls about 10 s, so false means the row stayed gone for that whole time.
        assertFalse(Wallet.waitFor("4556"));
        assertTrue(Wallet.texts().contains("3445"));
    }

    /**
     * Searches only the rows the RecyclerView has laid out, so a row that is not laid out is not
     * found and fails the test.
     */
    private static View deleteButtonOf(String last4) {
        RecyclerView list = (RecyclerView) Host.top().findViewById(R.id.recyclerView_fragment_myWallet_cardList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView num = (TextView) list.getChildAt(i).findViewById(R.id.textView_item_myWallet_card_cardNum);
            // Rows without a number view are skipped.
            if (num != null && last4.equals(num.getText().toString()))
                return list.getChildAt(i).findViewById(R.id.button_item_myWallet_card_deleteCard);
        }
        throw new AssertionError("no card " + last4);
    }
}
