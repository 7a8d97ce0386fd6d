/*
 * Shows a full-screen app-open ad when the whole app returns to the foreground. The constructor
 * hooks the instance into two sources of events: the process lifecycle, whose ON_START drives
 * onStart, and the per-activity callbacks, which keep currentActivity pointing at the activity the
 * ad is shown on. fetchAd keeps at most one loaded ad together with its load time.
 * showAdIfAvailable shows that ad only while it is under four hours old and no ad is already on
 * screen, and dismissing it clears the ad and starts the next load.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppRestartOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppRestartOpenManager";
    /**
     * Held from a successful load until dismissal; null means there is nothing to show.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private unityMyApplication myApplication;

    private Activity currentActivity;

    /**
     * Static, so the flag is shared by every instance; it is set only once the ad is actually on
     * screen, not when show is called.
     */
    private static boolean isShowingAd = false;

    /**
     * Milliseconds since the epoch when appOpenAd arrived; only meaningful while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;

    /**
     * Counts process ON_START events so onStart can tell the first one apart from later returns.
     */
    private int onStartNum =0;


    /**
     * Registers nothing and leaves myApplication null, so this instance receives no lifecycle
     * events.
     */
    public AppRestartOpenManager(){}

    public AppRestartOpenManager(unityMyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Returns at once while a fresh ad is held; otherwise it starts an asynchronous load whose
     * callback stores the ad and stamps loadTime, so isAdAvailable turns true only after that
     * callback runs.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {

                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {

                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                myApplication, "ca-app-pub-0000000000000000/0000000000",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE,
                loadCallback);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clearing the ad first makes isAdAvailable false, so the fetchAd call
                            // below really loads a replacement instead of returning early.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // A missed chance to show still starts a load, so a later foreground event can show an
            // ad.
            fetchAd();
        }
    }


    /**
     * With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms; an ad loaded at time 0 counts as
     * fresh up to 14,399,999 ms later.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime()-loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only when the destroyed one is the current
        // one.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skip the first start, and returns caused by an ad click or a purchase
        if (onStartNum!=0&&!SDKTool.isClickAD&&!SDKTool.isBuy) {
            showAdIfAvailable();
        }
        // isClickAD suppresses exactly one start and is reset here, while this method never clears
        // isBuy, so that flag keeps suppressing ads for as long as it stays true.
        if (SDKTool.isClickAD){
            SDKTool.isClickAD = false;
        }
        // Incremented after the check, so the very first start sees 0 and shows nothing.
        onStartNum++;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
