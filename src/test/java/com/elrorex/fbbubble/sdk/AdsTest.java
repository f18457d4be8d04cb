/*
 * Drives JSBridge's ad calls against AdControler's state. It checks the banner's placement and
 * visibility, that interstitials show only when ready, and the reward video's onShow, onComplete
 * and onError messages, each tagged with the first argument.
 */
package com.elrorex.fbbubble.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adControler.AdControler;
import com.elrorex.fbbubble.LaunchedAppTest;
import com.elrorex.fbbubble.bridge.JSBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class AdsTest extends LaunchedAppTest {

    @Test
    public void bannerShowsAtTheBottomOfTheAdLayoutThenHides() throws Exception {
        launch();
        JSBridge.showBanner();

        // Child 1 of the content view is the ad layout, which comes after the GL surface.
        ViewGroup adLayout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertSame(adLayout, AdControler.banner.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) AdControler.banner.getLayoutParams();
        // The banner is pinned to the layout's bottom by its ALIGN_PARENT_BOTTOM rule.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.VISIBLE, AdControler.banner.getVisibility());
        JSBridge.hideBanner();
        assertEquals(View.GONE, AdControler.banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenReady() throws Exception {
        launch();
        // Ready after launch, so this call shows one interstitial. The second call, with readiness
        // cleared, must show nothing.
        JSBridge.showInterstitial("level_end");
        AdControler.interstitialReady = false;
        JSBridge.showInterstitial("level_end");

        // AdControler logs only in showInterstitialAD, so one entry means exactly one show. The
        // interstitial path sends nothing to JS.
        assertEquals(1, ShadowLog.getLogsForTag(AdControler.TAG).size());
        assertEquals(0, js().size());
    }

    @Test
    public void rewardVideoShowsThenCompletes() throws Exception {
        launch();
        // Only "rv" appears in the messages; "extra_life" is never echoed.
        JSBridge.showRewardVideo("rv", "extra_life");
        // onShow is sent at once; onComplete arrives only after the posted completion runs here.
        idle();

        assertEquals(Arrays.asList(call("showRewardVideo", "onShow|rv"),
                call("showRewardVideo", "onComplete|rv")), js());
    }

    @Test
    public void rewardVideoNotReadyErrsAtOnce() throws Exception {
        launch();
        // With nothing ready, onError is sent at once, with no onShow and no idle needed.
        AdControler.rewardVideoReady = false;
        JSBridge.showRewardVideo("rv", "extra_life");

        assertEquals(Arrays.asList(call("showRewardVideo", "onError|rv")), js());
    }

    @Test
    public void rewardVideoPlaybackFailureErrs() throws Exception {
        launch();
        JSBridge.showRewardVideo("rv", "extra_life");
        // The failure comes before the posted completion runs, and no idle follows, so onComplete
        // never arrives.
        AdControler.rewardedAdListener.rewardVideoFailed();

        assertEquals(Arrays.asList(call("showRewardVideo", "onShow|rv"),
                call("showRewardVideo", "onError|rv")), js());
    }
}
