/*
 * Drives AdHandler on Robolectric's main looper, using two empty FrameLayout holders inside the
 * activity's content view. Each test checks holder children and visibility, AdView settings,
 * thrown messages or log lines. Ad loads answer only when the main looper is idled, and logged()
 * does that before counting. So where logged calls fall between setup and show calls decides which
 * loads have finished.
 */
package com.alvora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdHandlerTest {

    private Activity activity;
    private FrameLayout top;
    private FrameLayout bottom;
    private AdHandler adHandler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        top = new FrameLayout(activity);
        bottom = new FrameLayout(activity);
        content.addView(top);
        content.addView(bottom);
        activity.setContentView(content);

        // Every test starts with an ad unit id and a banner size set; tests that need a missing
        // value build their own handler or clear the id.
        adHandler = new AdHandler(activity);
        adHandler.setAdUnitID("banner-unit");
        adHandler.setAdSize(AdHandler.AdSizeConstants.ADSIZE_BANNER);
    }

    // Lets pending ad loads answer, then counts the log lines with that message
    private static long logged(String strMessage) {
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every line logged since the test began, so each result is a running
        // total, not a count since the previous call.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(strMessage)).count();
    }

    @Test
    public void setupAdPutsALoadedBannerInTheHolder() throws Exception {
        top.setVisibility(View.GONE);
        adHandler.addTestDevice("device-1");
        adHandler.addTestDevices(new String[] {"device-2"});
        adHandler.setupAd(top);

        AdView adView = (AdView) top.getChildAt(0);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("banner-unit", adView.getAdUnitId());
        assertSame(AdSize.BANNER, adView.getAdSize());
        // The single and array forms both feed one list, kept in call order.
        assertEquals(Arrays.asList("device-1", "device-2"), adView.getAdRequest().getTestDeviceIds());
        assertEquals(0, logged("ERROR_CODE_INVALID_REQUEST"));

        // An empty id makes the AdView's posted load fail with ERROR_CODE_INVALID_REQUEST, so the
        // running count goes from 0 to 1.
        adHandler.setAdUnitID("");
        adHandler.setupAd(bottom);
        assertEquals(1, logged("ERROR_CODE_INVALID_REQUEST"));

        AdHandler unset = new AdHandler(activity);
        assertEquals("Context, AdUnit or AdSize not initialized",
                assertThrows(Exception.class, () -> unset.setupAd(top)).getMessage());
        assertEquals("Invalid or unInitialized ad viewGroup",
                assertThrows(Exception.class, () -> adHandler.setupAd((ViewGroup) null)).getMessage());
    }

    @Test
    public void setupAdFindsTheHolderByIdName() throws Exception {
        // The resource name resolves to android.R.id.content, which already holds the LinearLayout
        // from setUp, yet the AdView is expected at index 0.
        adHandler.setupAd("android:id/content");
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AdView);

        assertEquals("Ad holder ID not initialized",
                assertThrows(Exception.class, () -> adHandler.setupAd((String) null)).getMessage());
        assertEquals("Invalid Ad holder ID: [no_such_holder]",
                assertThrows(Exception.class, () -> adHandler.setupAd("no_such_holder")).getMessage());
    }

    @Test
    public void setupAdWithAdsOffHidesTheHolder() throws Exception {
        adHandler.setDisplay(false);
        adHandler.setupAd(top);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void bannerLifeMovesAndDropsTheAd() throws Exception {
        // With no banner set up yet, these calls must not throw, and setAdView must attach
        // nothing.
        adHandler.pauseAd();
        adHandler.resumeAd();
        adHandler.destroyAd();
        adHandler.setAdView(bottom);
        assertEquals(0, bottom.getChildCount());

        adHandler.setupAd(top);
        AdView adView = (AdView) top.getChildAt(0);
        adHandler.pauseAd();
        adHandler.resumeAd();
        adHandler.setAdView(bottom);
        assertEquals(0, top.getChildCount());
        assertSame(adView, bottom.getChildAt(0));

        adHandler.destroyAd();
        // After destroyAd, setAdView is expected to attach nothing.
        adHandler.setAdView(top);
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void interstitialShowsOnceLoaded() throws Exception {
        String strNotLoaded = "The interstitial wasn't loaded yet.";
        adHandler.setIntersitalAdUnitID("interstitial-unit");
        adHandler.showIntersital();
        assertEquals(1, logged(strNotLoaded));

        adHandler.setupIntersitalAd();
        // logged() idles the looper here, so the load posted by setup finishes before the show on
        // the next line, which therefore logs nothing.
        assertEquals(1, logged(strNotLoaded));
        adHandler.showIntersital();
        assertEquals(1, logged(strNotLoaded));
        // InterstitialAd.show clears its loaded flag, so a second show without a new load logs the
        // message again.
        adHandler.showIntersital();
        assertEquals(2, logged(strNotLoaded));

        // A shown interstitial is used up: the same call loads the next one
        adHandler.setupIntersitalAd();
        // The second setup must not throw, although InterstitialAd accepts an ad unit id only
        // once; idling here lets its load finish.
        assertEquals(2, logged(strNotLoaded));
        adHandler.showIntersital();
        assertEquals(2, logged(strNotLoaded));
    }
}
