// Stand-in for LitePal's org.litepal.LitePalApplication (not served by any registry):
// the Application base that hands DataSupport the app's context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** The running application, used by DataSupport to open the database. */
    public static Context getContext() {
        // Gives null when no application has been constructed yet, whereas LitePal's getContext
        // throws in that case.
        return sContext;
    }
}
