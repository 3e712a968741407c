package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a device does: starts each activity the app starts, closes
 * each one it finishes (handing its result back), and runs the main looper while the stand-in
 * server answers, until the app settles. The start and the tests drive the app through it.
 */
public final class Host {

    /**
     * One activity the host runs: its controller, the activity that started it, and the request
     * code to hand its result back under. stopped marks one paused and stopped under a newer one,
     * so follow resumes it once it is on top again.
     */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    /**
     * Activities in start order, the top last. Only launch clears it; follow removes finished ones
     * and adds started ones.
     */
    private static final List<Entry> stack = new ArrayList<>();
    /** The last activity on top: the app's starts are read through it once the stack is empty. */
    private static Activity last;
    /** Intents the app sent outside itself (browser, camera, installer...). */
    public static final List<Intent> external = new ArrayList<>();

    private Host() {
    }

    /** Starts the stand-in server, launches an activity as the launcher does, and settles. */
    public static Activity launch(Class<? extends Activity> cls, Intent intent) {
        Backend.start();
        // screens left open close, as when the app is started anew: none keeps listening for events
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry old = stack.get(i);
            if (!old.controller.get().isDestroyed()) {
                // A stopped entry was already paused and stopped, so only destroy is left for it.
                if (!old.stopped) {
                    old.controller.pause().stop();
                }
                old.controller.destroy();
            }
        }
        stack.clear();
        external.clear();
        Entry e = new Entry();
        e.controller = Robolectric.buildActivity(cls, intent).setup();
        // -1 means no caller to hand a result to: follow only calls back for request codes of 0
        // and up.
        e.requestCode = -1;
        stack.add(e);
        // Kept so the app's starts can still be read if the launched activity finishes at once, as
        // a routing launcher does.
        last = e.controller.get();
        return settle();
    }

    /** Saves a login as the app does after one, then launches the launcher (Activity_Prepare). */
    public static Activity launchLoggedIn(String mobile, String password) throws InterruptedException {
        saveLogin(mobile, password);
        return launch(com.brinezo.propretymanager.activity.Activity_Prepare.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Saves a login as the app does after logging in (CommonMethod.saveAutoLoginInfo) and waits for it. */
    public static void saveLogin(String mobile, String password) throws InterruptedException {
        com.brinezo.propretymanager.common.CommonMethod.saveAutoLoginInfo(mobile, password);
        // Polls for the AppRecord row, since it may not be there yet when the call returns. It
        // waits at most 100 × 20 ms = 2 s, then goes on without it.
        for (int i = 0; i < 100 && org.litepal.crud.DataSupport.findFirst(com.brinezo.propretymanager.bean.database.AppRecord.class) == null; i++) {
            Thread.sleep(20);
        }
        settle();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Runs the main looper, follows starts and finishes, until nothing has happened for a while:
     * no request at the server and no OkHttp call on its way back.
     */
    public static Activity settle() {
        // Gives up after 20 s and returns whatever is on top, so an app that never quiets ends the
        // wait instead of hanging the test.
        long deadline = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow();
            long now = System.currentTimeMillis();
            if (changed || Backend.busy() > 0 || calling()) {
                quietSince = now;
            } else if (now - quietSince > 300) {
                break;
            }
            try {
                // Sleeps on the real clock so the server's and OkHttp's threads get time to run.
                // The looper's clock does not move here.
                Thread.sleep(15);
            } catch (InterruptedException ignored) {
            }
        }
        return top();
    }

    /** True while OkHttp runs a call: it names the call's thread after its URL. */
    private static boolean calling() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A check by name only: any thread named so counts, whatever it is doing.
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper's clock run on by a person's pause (animations end, snackbars leave, no double tap). */
    public static Activity pause(long ms) {
        // Moves the paused looper's clock and runs what falls due, without waiting on the server.
        // Call settle after it if requests may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return top();
    }

    /**
     * Leaves the top activity for another app for ms, as the home key does, then comes back to it.
     * The wall clock does not move here: a countdown the app keeps by its saved start time is
     * moved back by ms instead (AppRecord, where the code-request screens keep it).
     */
    public static Activity away(long ms) {
        android.content.ContentValues earlier = new android.content.ContentValues();
        // updateAll with no condition moves the field on every AppRecord row, and on none if there
        // is no row. With ms = 60000, a countdown started now reads as started a minute ago.
        earlier.put("lastGetValidateCodeCountDown", System.currentTimeMillis() - ms);
        org.litepal.crud.DataSupport.updateAll(com.brinezo.propretymanager.bean.database.AppRecord.class, earlier);
        // Acts on the stack's top, so an activity must be open.
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1).controller;
        c.pause().stop();
        pause(ms);
        c.restart().resume();
        return settle();
    }

    /** Presses back on the top activity and settles. */
    public static Activity back() {
        // Needs an activity on top; top() is null on an empty stack.
        top().onBackPressed();
        return settle();
    }

    /** Clicks a view and settles. */
    public static Activity click(View v) {
        v.performClick();
        return settle();
    }

    public static Activity click(int id) {
        // The id must be in the top activity's views; a view not found makes click fail.
        return click(top().findViewById(id));
    }

    /** Taps a view as a finger does: a touch at its centre, dispatched to its window, so a view lying on top takes it. */
    public static Activity tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up comes 50 ms later in event time, short of a
        // long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /**
     * Returns true when anything moved. Finishes are handled before starts, so a result reaches
     * its caller before the caller's own starts are read.
     */
    private static boolean follow() {
        boolean changed = false;
        // finished activities leave, handing their result to their caller
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            // Walks from the top down, so removing by index leaves the lower indexes valid.
            if (a.isFinishing() || a.isDestroyed()) {
                stack.remove(i);
                if (!a.isDestroyed()) {
                    e.controller.pause().stop().destroy();
                }
                // A result is handed back only for a start for result (code 0 or up), and only to
                // a caller that is still there and not finishing.
                if (e.requestCode >= 0 && e.caller != null && !e.caller.isFinishing()) {
                    ShadowActivity s = shadowOf(a);
                    shadowOf(e.caller).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent());
                }
                changed = true;
            }
        }
        // activities the app started come on top
        Activity top = top();
        ShadowActivity.IntentForResult next;
        // Reads every pending start in order. Each new activity becomes the caller of the next.
        while ((next = nextStarted(top)) != null) {
            changed = true;
            Intent intent = next.intent;
            Class<? extends Activity> cls = activityClass(intent);
            if (cls == null) {
                // An intent with no component, or with a class not found here, starts nothing and
                // is kept in external.
                external.add(intent);
                continue;
            }
            if (!stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                // The one beneath is paused and stopped once, then marked stopped.
                if (!below.stopped) {
                    below.controller.pause().stop();
                    below.stopped = true;
                }
            }
            Entry e = new Entry();
            e.caller = top;
            e.requestCode = next.requestCode;
            e.controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(e);
            top = e.controller.get();
        }
        // the activity back on top resumes
        if (!stack.isEmpty()) {
            Entry e = stack.get(stack.size() - 1);
            if (e.stopped) {
                e.stopped = false;
                e.controller.restart().resume();
                changed = true;
            }
        }
        return changed;
    }

    private static ShadowActivity.IntentForResult nextStarted(Activity top) {
        // one list of starts, the instrumentation's, whichever activity reads it
        last = top != null ? top : last;
        // Robolectric keeps one list of started intents for all activities, so reading it through
        // any of them gives the same list. last keeps one to read through once the stack is empty.
        return last == null ? null : shadowOf(last).getNextStartedActivityForResult();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Types a text into a field of the top activity. */
    public static void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    /** The text of a view of the top activity. */
    public static String text(int id) {
        // String.valueOf makes a null text read "null" instead of throwing.
        return String.valueOf(((TextView) top().findViewById(id)).getText());
    }

    /** Whether a person sees the text (see visibleTexts). */
    public static boolean shows(String text) {
        return visibleTexts().contains(text);
    }

    /** The texts a person sees: the top activity's shown text views and the open dialog's. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Clicks the shown text (in the open dialog, else the top activity) or its clickable parent, and settles. */
    public static Activity clickText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        v = v != null ? v : find(top().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no shown text " + text + " in " + visibleTexts());
        }
        // Climbs to the nearest clickable parent. If none is clickable, the text view itself is
        // clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return click(v);
    }

    /** The shown text view with the text in v, or null. */
    public static View find(View v, String text) {
        // isShown is false if the view or any parent is hidden. The first match, depth first,
        // wins.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Null and empty texts are skipped, so visibleTexts never holds "".
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
