/*
 * Robolectric tests that start the real AndroidLauncher, send each platform request through
 * GameManager, then check the started intents, the finishing state and the ad views. They rely on
 * the activity's setup making it the receiver of GameManager's calls, and each test builds a fresh
 * activity.
 */
package com.dalvebex.car.trcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalvebex.car.trcs.Manager.GameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    /**
     * The store link storeLink gives for the package com.dalvebex.car.trcs.
     */
    static final String STORE_LINK = "market://details?id=com.dalvebex.car.trcs";
    AndroidLauncher launcher;

    @Before
    public void start() {
        // setup runs create, start and resume, so the game and adService exist before each test.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void rateOpensTheStorePage() {
        GameManager.getInstance().ratelink();
        // runOnUiThread runs at once when called on the main thread, which is where the test runs,
        // so the intent is already recorded.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LINK, intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        GameManager.getInstance().Appshare();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
    }

    @Test
    public void moreAppsReplacesTheGame() {
        GameManager.getInstance().moreapps();
        assertEquals(MoreApps.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void adRequestsReachTheAdService() {
        GameManager.getInstance().bannerAd();
        assertEquals(View.VISIBLE, launcher.adService.banner.getVisibility());
        GameManager.getInstance().hidebannerAd();
        assertEquals(View.GONE, launcher.adService.banner.getVisibility());
        GameManager.getInstance().interstitialAd();
        // The test expects AdService's interstitial to appear as an AlertDialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
