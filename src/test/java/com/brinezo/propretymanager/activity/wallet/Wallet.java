package com.brinezo.propretymanager.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinezo.propretymanager.common.DataConst;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.WalletApi;
import start.Host;

/** Drives the wallet screens for the tests: the seeded user's wallet opened from the Me tab. */
public final class Wallet {

    /**
     * The screens show its last four digits, 3445.
     */
    public static final String CARD = "6222020200112233445";

    private Wallet() {
    }

    /** A fresh store; with balance >= 0 the seeded user has an e-account (pay password 112233) and CARD. */
    public static void reset(long balance) {
        Backend.start();
        Backend.reset();
        // A static that outlives a test; left set, one test's cards would show in the next.
        DataConst.WALLET_CARDS = null;
        // The balance is in hundredths; below zero no e-account is opened.
        if (balance >= 0)
            WalletApi.open("1", CARD, "张三", "11010519491231002X", "13800000000", "112233", balance);
    }

    /** Starts the app with the seeded user's saved login and opens the wallet from the Me tab. */
    public static Activity open() throws Exception {
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        return Host.click(R.id.linearLayout_fragment_mine_myWallet);
    }

    /**
     * The visible texts once the views have been laid out. The looper time moves on by a person's
     * pause (300 ms), so the next tap is not taken for a double tap.
     */
    public static List<String> texts() {
        Host.pause(300);
        return Host.visibleTexts();
    }

    /** Settles until a text shows (answers may come late on a busy machine); false after ~10 s. */
    public static boolean waitFor(String text) {
        // Up to 20 rounds, each a 300 ms pause plus a settle.
        for (int i = 0; i < 20; i++) {
            if (texts().contains(text)) return true;
            Host.settle();
        }
        return false;
    }

    /** Taps a wallet tab (0 bills, 1 wallet, 2 cards) and lets the page scroll in and load. */
    public static void tab(int i) {
        ((ViewGroup) Host.top().findViewById(R.id.tabLayout_myWallet)).getChildAt(i).performClick();
        Host.pause(1000);
        Host.settle();
    }

    /** Types the pay password into the open password dialog. */
    public static void password(String psw) {
        // The password view's second child is its input; the six digits go in at once.
        ViewGroup grid = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.passwordView_walletPayPassword_forRecharge);
        ((EditText) grid.getChildAt(1)).setText(psw);
        Host.settle();
    }

    /** Presses OK on the open alert (other screens' progress dialogs may have come after it) and returns its message. */
    public static String ok() {
        // Newest first, skipping other dialogs and alerts already closed; null after 20 settles
        // without one.
        for (int i = 0; i < 20; i++) {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int k = shown.size() - 1; k >= 0; k--) {
                Dialog d = shown.get(k);
                if (d instanceof UIAlertView && d.isShowing()) {
                    String msg = ((TextView) d.findViewById(R.id.textView_UIAlertView_message)).getText().toString();
                    // The single button is the alert's OK.
                    d.findViewById(R.id.button_UIAlertView_single).performClick();
                    Host.settle();
                    return msg;
                }
            }
            Host.settle();
        }
        return null;
    }
}
