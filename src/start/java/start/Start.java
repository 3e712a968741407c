package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinezo.propretymanager.activity.Activity_Prepare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start: launches the manifest's launcher under Robolectric against the stand-in server, lets
 * the app settle, then prints the activity that shows with its visible texts and saves a
 * screenshot to target/start.png. With -Dstart.login=mobile:password a login is saved first, as the
 * app saves one after logging in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String login = System.getProperty("start.login");
        // Split at the first colon: "13800000000:a:b" gives the password "a:b". Without a colon no
        // login is saved.
        if (login != null && login.contains(":")) {
            Backend.start();
            Host.saveLogin(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Activity shown = Host.launch(Activity_Prepare.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        System.out.println("Showing: " + shown.getClass().getName());
        for (String text : Host.visibleTexts()) {
            System.out.println("  " + text);
        }
        View root = shown.getWindow().getDecorView();
        // Sized to the decor view as laid out after launch. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // pictures fade in as the looper clock moves: draw, let the fade pass, draw again
        root.draw(new Canvas(bitmap));
        Host.pause(500);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file fails.
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start.png");
    }
}
