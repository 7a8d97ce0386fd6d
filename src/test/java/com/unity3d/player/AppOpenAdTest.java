/*
 * Checks the app-open ad cycle through AppHost's returns: the first return leads to a load, the
 * second shows the ad over the game's activity, a return while it is up keeps that same ad, and
 * after Back closes it the next return shows a new one.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void returnsLoadThenShowOneAdAtATimeAndClosingLoadsTheNext() {
        ActivityController<Activity> game = AppHost.start();
        // Starting alone logs nothing; only a return reaches the manager.
        assertEquals(List.of(), AppHost.adLog());

        AppHost.comeBack(game);
        assertNull(AppHost.adShown());
        AppHost.comeBack(game);
        Dialog ad = AppHost.adShown();
        assertNotNull(ad);
        // Dialog wraps the activity in a themed context, so the activity is reached through
        // getBaseContext.
        assertSame(game.get(), ((ContextWrapper) ad.getContext()).getBaseContext());

        AppHost.comeBack(game);
        assertSame(ad, AppHost.adShown());

        AppHost.closeAd();
        assertNull(AppHost.adShown());
        AppHost.comeBack(game);
        // The stub makes a new Dialog for each show, so a different dialog means a fresh ad was
        // loaded after the close.
        assertNotSame(ad, AppHost.adShown());
        assertNotNull(AppHost.adShown());
        assertEquals(List.of("Can not show ad.", "Will show ad.", "Can not show ad.", "Will show ad."),
                AppHost.adLog());
    }
}
