/*
 * Callbacks that the shared game code invokes for platform services: sharing, rating, listing
 * other apps, and banner or interstitial ads.
 */
package com.dalvebex.car.trcs.Manager;

public interface TrafficcarInterface {
    void moreapps();
    void ratelink();
    void Appshare();
    void bannerAd();
    void hidebannerAd();
    void interstitialAd();
}
