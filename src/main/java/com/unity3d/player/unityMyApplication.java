/*
 * The app's Application class, named in the manifest: the Android host creates it at the app's
 * start, and its onCreate hooks the app-open ad manager into the activity and process lifecycles.
 */
package com.unity3d.player;

import android.app.Application;

public class unityMyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppRestartOpenManager(this);
    }
}
