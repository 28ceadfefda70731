/*
 * Android activity that runs the libGDX game with the accelerometer on and carries out its
 * platform requests: opening the store page, sharing the store link, switching to the MoreApps
 * activity, and showing or hiding ads through AdService. Trafficcar receives this activity as its
 * TrafficcarInterface.
 */
package com.dalvebex.car.trcs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dalvebex.car.trcs.Manager.TrafficcarInterface;
import com.dalvebex.car.trcs.stubs.AdService;

/**
 * The phone start: runs the game and answers its platform requests. GameManager calls these from
 * the game's thread, so each one is moved to the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements TrafficcarInterface {
    AdService adService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;
        config.useCompass = false;
        // Trafficcar gets this activity as its platform interface; the accelerometer is what
        // GameScreen reads for steering.
        initialize(new Trafficcar(this), config);
        adService = new AdService(this);
    }

    private String storeLink() {
        return "market://details?id=" + getPackageName();
    }

    @Override
    public void moreapps() {
        runOnUiThread(() -> {
            startActivity(new Intent(this, MoreApps.class));
            // finish closes the game activity once MoreApps has started, so the test sees it
            // finishing.
            finish();
        });
    }

    @Override
    public void ratelink() {
        runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink()))));
    }

    @Override
    public void Appshare() {
        runOnUiThread(() -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Dodge the traffic in Traffic Car: " + storeLink());
            // The chooser wraps the send intent so the user picks the target app; the test reads
            // it back from EXTRA_INTENT.
            startActivity(Intent.createChooser(share, "Share"));
        });
    }

    @Override
    public void bannerAd() {
        runOnUiThread(adService::showBanner);
    }

    @Override
    public void hidebannerAd() {
        runOnUiThread(adService::hideBanner);
    }

    @Override
    public void interstitialAd() {
        runOnUiThread(adService::showInterstitial);
    }
}
