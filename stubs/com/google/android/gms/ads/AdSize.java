/* Stand-in for the Google Mobile Ads SDK: no registry here serves it, so this plain class lets AdHandler build and run. */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's, holds no width or height.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {

    }
}
