package com.evdanor.viewer.csvfilereader.csveditor.free;

/**
 * App-wide ad state.
 */
public final class OpenAds {
    /** True while a full-screen ad is on screen. */
    public static boolean isShowingAd;
}
