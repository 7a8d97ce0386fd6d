/*
 * Flags that the game sets through its bridge: isClickAD when an ad is clicked, isBuy while a
 * purchase is under way. AppRestartOpenManager.onStart shows no app-open ad while either is set.
 */
package com.unity3d.player;

public class SDKTool {

    public static boolean isClickAD = false;
    public static boolean isBuy = false;
}
