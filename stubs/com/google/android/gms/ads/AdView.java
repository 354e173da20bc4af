/* Stand-in for the Google Mobile Ads SDK: no registry here serves it, so this plain view lets AdHandler build and run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String strAdUnitId = null;
    private AdSize adSize = null;
    private AdRequest adRequest = null;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String strAdUnitId) {
        this.strAdUnitId = strAdUnitId;
    }

    public String getAdUnitId() {
        return strAdUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        // Answers later on the main looper, as the SDK does; the listener may be set after this call
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty unit id loads; the SDK can still fail for network or no fill.
                if (strAdUnitId == null || strAdUnitId.isEmpty())
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                else
                    adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
