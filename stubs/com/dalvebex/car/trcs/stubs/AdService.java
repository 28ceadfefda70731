/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: a plain banner view along the
 * bottom of the screen and a plain dialog as the interstitial. Call it on the UI thread.
 */
package com.dalvebex.car.trcs.stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdService {
    private final Activity activity;
    public final TextView banner;

    public AdService(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setText("AD BANNER");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        banner.setVisibility(View.GONE);
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
    }

    public void showBanner() {
        banner.setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        banner.setVisibility(View.GONE);
    }

    public void showInterstitial() {
        new AlertDialog.Builder(activity).setMessage("INTERSTITIAL AD")
                .setPositiveButton("CLOSE", null).show();
    }
}
