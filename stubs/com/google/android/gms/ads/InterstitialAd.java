/* Stand-in for the Google Mobile Ads SDK: no registry here serves it, so this plain class lets AdHandler build and run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String strAdUnitId = null;
    private boolean bLoaded = false;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {

    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String strAdUnitId) {
        // The SDK takes an interstitial's ad unit id only once
        if (this.strAdUnitId != null) throw new IllegalStateException("Ad unit id is already set");
        this.strAdUnitId = strAdUnitId;
    }

    public String getAdUnitId() {
        return strAdUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // Answers later on the main looper, as the SDK does
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty unit id loads; the SDK can still fail on network or no fill.
                bLoaded = strAdUnitId != null && !strAdUnitId.isEmpty();
                if (bLoaded)
                    adListener.onAdLoaded();
                else
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return bLoaded;
    }

    public void show() {
        if (bLoaded) {
            bLoaded = false;
            adListener.onAdOpened();
        }
    }
}
