/*
 * Calls AppRestartOpenManager.onStart directly, without AppHost's lifecycle steps, to check that
 * an ad loaded too long ago is dropped: it is not shown, a replacement is loaded, and the next
 * onStart shows the replacement.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRestartOpenManagerTest {

    @Test
    public void anAdFourHoursOldIsNotShownAndAFreshOneIsLoaded() throws Exception {
        AppRestartOpenManager manager =
                new AppRestartOpenManager((unityMyApplication) RuntimeEnvironment.getApplication());
        // The stub fails a show given a null activity, so an activity is started before any show.
        Robolectric.buildActivity(Activity.class).setup();
        manager.onStart();
        manager.fetchAd();
        shadowOf(Looper.getMainLooper()).idle();
        Field loadTime = AppRestartOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 4 × 3,600,000 ms moves the recorded load time back four hours.
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3600000L);

        manager.onStart();
        // Runs the load callback the stub posted for the replacement ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppHost.adShown());
        manager.onStart();
        assertNotNull(AppHost.adShown());
        assertEquals(List.of("Can not show ad.", "Will show ad."), AppHost.adLog());
    }
}
