/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves and which is not rebuilt:
 * what a full-screen ad tells its owner as it is shown and closed.
 */
package com.google.android.gms.ads;

public interface FullScreenContentCallback {

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
