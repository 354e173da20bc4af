/*
 * Wraps Google Mobile Ads for one context: a banner AdView placed into a holder ViewGroup, and one
 * interstitial ad. Callers first set the unit ID, size, test devices and display flag, then call
 * setupAd with either a holder view or its resource ID name. setupAd builds a new AdView, moves it
 * into the holder and requests an ad that includes the collected test devices. The interstitial is
 * created in the constructor, loaded by setupIntersitalAd with the ID from setIntersitalAdUnitID,
 * and shown by showIntersital once loaded. pauseAd, resumeAd and destroyAd forward lifecycle calls
 * to the current banner, if there is one.
 */
package com.alvora.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AdHandler {
    final boolean DEBUG = false; // Set to true to enable debugging for this class only
    final String TAG = this.getClass().getName();

    /**
     * Aliases for two AdSize values that callers can pass to setAdSize.
     */
    public static class AdSizeConstants {
        public static AdSize ADSIZE_BANNER = AdSize.BANNER;
        public static AdSize ADSIZE_SMART_BANNER = AdSize.SMART_BANNER;
    }

    private Context mContext = null;
    /**
     * The current banner. It is null until setupAd builds one and again after destroyAd, and the
     * lifecycle methods check for that before forwarding.
     */
    private AdView adView = null;

    private String strAdUnitID = null;
    private String intersitalAdUnitID = null;


    private AdSize adsize = null;

    private InterstitialAd mInterstitialAd;

    /**
     * Every device ID here is added to each banner request built in setupAd, and duplicates are
     * kept as given.
     */
    private ArrayList<String> alTestDevices = new ArrayList<String>();

    /**
     * When false, setupAd hides the holder with GONE and creates no banner.
     */
    private boolean bDisplayAds = true;

    public AdHandler(Context c) {
        mContext = c;
        // The interstitial exists from construction, so setupIntersitalAd and showIntersital
        // always find it non-null. Its listener below ignores every event.
        mInterstitialAd = new InterstitialAd(c);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication(){
            }
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdOpened() {
            }

        });
    }

    public void setIntersitalAdUnitID(String intersitalAdUnitID){
        this.intersitalAdUnitID = intersitalAdUnitID;
    }

    public void setDisplay(boolean bDisplayAds) {
        this.bDisplayAds = bDisplayAds;
    }

    public void setAdUnitID(String strAdUnitID) {
        this.strAdUnitID = strAdUnitID;
    }

    public void setAdSize(AdSize adsize) {
        this.adsize = adsize;
    }

    public void addTestDevice(String strTestDeviceID) {
        alTestDevices.add(strTestDeviceID);
    }

    /**
     * Adds each ID in array order through addTestDevice, and a null array throws
     * NullPointerException.
     */
    public void addTestDevices(String astrTestDeviceIDs[]) {
        for (String strDeviceID : astrTestDeviceIDs)
            this.addTestDevice(strDeviceID);
    }

    public void pauseAd() {
        if (adView != null)
            adView.pause();
    }

    public void resumeAd() {
        if (adView != null)
            adView.resume();
    }

    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
            // Clearing the reference makes later pause, resume and destroy calls do nothing until
            // setupAd builds a new banner.
            adView = null;
        }
    }

    private void setAdViewVisibility(ViewGroup vgAdHolder) {
        if (vgAdHolder != null) {
            vgAdHolder.setVisibility(bDisplayAds ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up the holder by its resource ID name in the context's package, so "adHolder" resolves
     * like R.id.adHolder. The context must be an Activity, or the cast throws ClassCastException.
     */
    public void setupAd(String strViewHolderID) throws Exception {
        if (strViewHolderID == null) throw new Exception("Ad holder ID not initialized");

        final int intResID = ((Activity) this.mContext).getResources().getIdentifier(strViewHolderID, "id", mContext.getPackageName());
        // getIdentifier returns 0 for an unknown name, which leads to the exception below. A known
        // ID with no matching view in the current layout is skipped silently.
        if (intResID > 0) {
            View v = ((Activity) this.mContext).findViewById(intResID);
            if (v != null) setupAd((ViewGroup) v);
        } else
            throw new Exception("Invalid Ad holder ID: [" + strViewHolderID + "]");
    }

    public void showIntersital(){
        if (mInterstitialAd != null)
        {
            // Nothing is shown until the load started by setupIntersitalAd has finished, so
            // callers must load first and call this again later.
            if (mInterstitialAd.isLoaded())
                mInterstitialAd.show();
            else
                Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
    public void setupIntersitalAd() throws Exception{
        if (mInterstitialAd != null){
            // The unit ID is only set while none is set, so later loads keep the first ID even if
            // setIntersitalAdUnitID changed it afterwards.
            if (mInterstitialAd.getAdUnitId() == null) mInterstitialAd.setAdUnitId(intersitalAdUnitID);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    public void setAdView(ViewGroup vgAdHolder){
        if (vgAdHolder != null && adView != null) {
            // Empties the holder, then detaches the banner from any earlier parent, since a View
            // may have only one parent and addView would otherwise throw.
            vgAdHolder.removeAllViews();
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            vgAdHolder.addView(adView);
        }
    }
    public void setupAd(ViewGroup vgAdHolder) throws Exception {
        // Visibility is applied before the checks, so with ads turned off the holder is hidden and
        // the method returns without needing a unit ID or size.
        setAdViewVisibility(vgAdHolder);
        if (bDisplayAds) {
            if (mContext == null || strAdUnitID == null || adsize == null)
                throw new Exception("Context, AdUnit or AdSize not initialized");
            if (vgAdHolder == null)
                throw new Exception("Invalid or unInitialized ad viewGroup");
            // Each call builds a fresh AdView that replaces the one held in the field.
            adView = new AdView(mContext);

            // The AdView needs both its unit ID and its size before loadAd is called.
            adView.setAdUnitId(strAdUnitID);
            adView.setAdSize(adsize);
            setAdView(vgAdHolder);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            for (String strTestDeviceID : alTestDevices)
                adRequestBuilder.addTestDevice(strTestDeviceID);
            AdRequest adRequest = adRequestBuilder.build();

            adView.loadAd(adRequest);

            // The listener is attached after loadAd and only logs the failure code under the class
            // name. Codes other than the four listed fall through without logging.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            Log.d(TAG, "ERROR_CODE_INTERNAL_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            Log.d(TAG, "ERROR_CODE_INVALID_REQUEST");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            Log.d(TAG, "ERROR_CODE_NETWORK_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            Log.d(TAG, "ERROR_CODE_NO_FILL");
                            break;
                    }
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            });
        }
    }


}
