/*
 * Robolectric tests of the MoreApps activity, which fetches its list from a local stub HTTP
 * server. The server starts once per class, and the proxy properties route the app's HTTP traffic
 * to it. open() sets the shared static fields CC.testflag and MoreApps.moreId before building the
 * activity, so each test starts from a known state. await() polls a condition while running queued
 * main-looper tasks, so work posted back from background threads gets delivered.
 */
package com.dalvebex.car.trcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dalvebex.car.trcs.stubs.MoreAppsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MoreAppsServer.start(new File("stubs/moreapps"));
        // The stub matches requests on the /SpecialMoreapps/ path only, so any host the app names
        // is answered by it through this proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static MoreApps open(boolean fetch) {
        CC.testflag = fetch;
        // Without a fetch, an empty list is set in place of null.
        MoreApps.moreId = fetch ? null : new ArrayList<String>();
        return Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms, about five seconds, without failing, so the
        // assertion that follows reports the timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsTheServedAppsButTheStoreAndATapOpensOne() throws Exception {
        MoreApps screen = open(true);
        await(() -> screen.gridView.getAdapter() != null);
        ListAdapter adapter = screen.gridView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("com.example.first", adapter.getItem(0));
        assertEquals("com.example.second", adapter.getItem(1));

        // A null convertView makes the adapter build a new cell, whose image arrives later and
        // must be awaited.
        ImageView cell = (ImageView) adapter.getView(1, null, screen.gridView);
        await(() -> cell.getDrawable() != null);
        assertNotNull(cell.getDrawable());

        screen.gridView.performItemClick(cell, 1, 1);
        assertEquals("market://details?id=com.example.second", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void yesClosesNoGoesBackToTheGameAndBackDoesNothing() {
        MoreApps screen = open(false);
        // Back must leave the screen open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_yes).performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen is needed because the first is already finishing.
        screen = open(false);
        screen.findViewById(R.id.iv_no).performClick();
        assertEquals(AndroidLauncher.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineFirstOpeningShowsNothingAndFetchesLater() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so no list is fetched and the flag
        // keeps its value.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoreApps screen = open(true);
        assertNull(screen.gridView.getAdapter());
        assertTrue(CC.testflag);
    }
}
