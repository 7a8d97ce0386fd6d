/*
 * Starts the app in Robolectric, its Android host here, the way a phone does: the host creates
 * unityMyApplication from the manifest, then the manifest's provider starts the process
 * lifecycle. A plain Activity stands for the game's screen (the Unity engine is not rebuilt).
 * run() is the README's start command; the tests go into the app through its other methods.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    static ActivityController<Activity> start() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Leaves the app for longer than ProcessLifecycleOwner's delay, then returns to it. */
    static void comeBack(ActivityController<Activity> game) {
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad on screen, or null. */
    static Dialog adShown() {
        Dialog ad = ShadowDialog.getLatestDialog();
        return ad != null && ad.isShowing() ? ad : null;
    }

    static void closeAd() {
        adShown().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What AppRestartOpenManager has logged so far. */
    static List<String> adLog() {
        return ShadowLog.getLogsForTag("AppRestartOpenManager").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<Activity> game = start();
        for (int i = 1; i <= 2; i++) {
            System.out.println("Return to the foreground " + i);
            comeBack(game);
        }
        System.out.println("Ad on screen: " + (adShown() != null));
        closeAd();
        System.out.println("Ad closed; on screen: " + (adShown() != null));
    }
}
