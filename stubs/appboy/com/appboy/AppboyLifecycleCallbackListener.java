// Local stand-in for the Appboy (Braze) messaging SDK: opens a session while an activity is started.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        Appboy.getInstance(activity).openSession();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Appboy.getInstance(activity).closeSession();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Appboy.getInstance(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only fetches the instance; Braze's own listener registers its in-app message manager
        // here, unregistering it on pause.
        Appboy.getInstance(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Appboy.getInstance(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Appboy.getInstance(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Appboy.getInstance(activity);
    }
}
