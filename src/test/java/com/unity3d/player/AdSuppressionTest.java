/*
 * Checks how the two SDKTool flags hold back the app-open ad across AppHost's returns to the
 * foreground: a set isClickAD blocks one return and is cleared by it, while isBuy blocks every
 * return for as long as it stays set.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSuppressionTest {

    @Test
    public void adClickSkipsOneReturnAndPurchaseSkipsAllWhileSet() {
        ActivityController<Activity> game = AppHost.start();
        AppHost.comeBack(game);

        SDKTool.isClickAD = true;
        AppHost.comeBack(game);
        assertNull(AppHost.adShown());
        assertFalse(SDKTool.isClickAD);
        AppHost.comeBack(game);
        assertNotNull(AppHost.adShown());
        AppHost.closeAd();

        SDKTool.isBuy = true;
        AppHost.comeBack(game);
        AppHost.comeBack(game);
        assertNull(AppHost.adShown());
        // Blocked returns add nothing to the log; only the first return's refusal and the one
        // shown ad appear.
        assertEquals(List.of("Can not show ad.", "Will show ad."), AppHost.adLog());
    }
}
