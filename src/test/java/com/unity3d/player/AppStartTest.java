/*
 * Checks that Robolectric builds the manifest's unityMyApplication and that one return after start
 * reaches the ad manager, which logs a single refusal because no ad is loaded yet.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesTheAppAndAReturnReachesTheAdManager() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof unityMyApplication);
        AppHost.comeBack(AppHost.start());
        assertEquals(List.of("Can not show ad."), AppHost.adLog());
    }
}
