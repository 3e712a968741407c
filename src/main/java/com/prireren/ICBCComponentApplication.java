package com.prireren;

import android.app.Application;

/**
 * Process-wide holder for the Application, created lazily by the synchronized getInstance.
 * ICBCCommonUtil reads the held Application once, when it loads.
 */
public class ICBCComponentApplication {
    public static ICBCComponentApplication instance ;
    /**
     * Request code for callers that do not handle the permission result themselves.
     */
    public static int NOT_NEEDANSWER = 100;
    public Application applicationContext;

    public static synchronized ICBCComponentApplication getInstance(){
        if(instance == null){
            instance = new ICBCComponentApplication();
        }
        return instance;
    }

    public void setApplicationContext(Application application){
        applicationContext = application;
    }
    public Application getApplicationContext(){
        return applicationContext;
    }
}
