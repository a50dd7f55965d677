/*
 * Drives the SDK's interstitial path end to end under Robolectric against a local AdServer that
 * lists two apps. A back press or a direct InterstitialManager.show makes the SDK start
 * AppBrainActivity or open a dialog fragment. The test builds that screen, waits for its WebView
 * to load the offerwall URL, and calls the page's JavaScript bridge by hand, as the page's script
 * would. Every test begins with startApp, which clears the stored last offer and load times so the
 * interval checks start fresh. What the server received is then read back by request kind.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.appbrain.core.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import ads.AdError;
import ads.AdListener;
import adserver.AdServer;
import app.ads.AdId;
import app.ads.InterstitialBuilder;
import app.ads.ScreenType;
import app.internal.SdkPrefs;
import app.messages.Level;

import com.appbrain.AppBrainActivity;
import com.appbrain.AppBrainJobService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's back press (as SatelliteActivity makes it) through the SDK's interstitial path to its
 * offerwall screen, the ad server stand-in behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialPathTest {
    /**
     * Built fresh before every test and stopped after it, so the requests read back through
     * requests(kind) come only from the current test.
     */
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        server.setApps(Arrays.asList(
                new AdServer.App("com.example.one", "One", "The first app"),
                new AdServer.App("com.example.two", "Two", "The second app")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher screen's start: it starts the SDK, pointed at the stand-in. */
    private Activity startApp() {
        Activity activity = SdkTests.startApp(server);
        // Removing the stored last offer and last load times lets each test's first show pass the
        // interval checks; a time kept from an earlier show could otherwise make that first show
        // do nothing.
        SdkPrefs.getInstance().getSdkPrefs().edit().remove("last_offer_time")
                .remove("last_intload_time").commit();
        return activity;
    }

    /** Records a listener's calls. */
    private static final class Recorder implements AdListener {
        /**
         * Entries are kept in call order, so a test can compare the whole sequence at once;
         * onDismissed writes its flag as text, e.g. "dismissed true".
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onFailedToLoad(AdError error) {
            heard.add("failed");
        }

        @Override
        public void onPresented() {
            heard.add("shown");
        }

        @Override
        public void onClick() {
            heard.add("clicked");
        }

        @Override
        public void onDismissed(boolean clicked) {
            heard.add("dismissed " + clicked);
        }
    }

    /** SatelliteActivity.onBackPressed without "premium". */
    private static void backPress(Activity activity) {
        (ActivityLifecycleOwner.getInstance().isEnabled() ? EnabledSdkFacade.getInstance()
                : new DisabledSdkFacade()).showInterstitial(activity);
        // Idling the main looper runs whatever showInterstitial posted, so any activity it starts
        // is already recorded when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the SDK asked for, and waits for its page to load. */
    private static ActivityController<AppBrainActivity> openScreen(Activity app) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts; the interval check at the end of the first test relies on this.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume with the SDK's own intent, so the screen reads the
        // same extras it would on a device.
        ActivityController<AppBrainActivity> screen =
                Robolectric.buildActivity(AppBrainActivity.class, intent).setup();
        WebView webView = webView(screen.get());
        // The page loads asynchronously; await keeps advancing the main looper until the WebView
        // reports a loaded URL.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return screen;
    }

    private static WebView webView(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // This assumes the content view's first child is a container whose first child is the
        // WebView; a layout change there breaks every test that uses this helper.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static WebOfferBridge bridge(Activity screen) {
        // This is the object the screen registered under the JavaScript name adApi, so calling its
        // methods does what the page's script would do.
        return (WebOfferBridge) shadowOf(webView(screen)).getJavascriptInterface("adApi");
    }

    @Test
    public void backPressShowsTheOfferwallOncePerInterval() throws Exception {
        Activity app = startApp();
        backPress(app);
        ActivityController<AppBrainActivity> screen = openScreen(app);

        Intent intent = screen.get().getIntent();
        assertEquals("offerwall", intent.getStringExtra("screen"));
        // A default of -2 makes a missing extra fail the comparison instead of matching by
        // accident.
        assertEquals(Level.DIRECT.getNumber(), intent.getIntExtra("src", -2));
        String url = shadowOf(webView(screen.get())).getLastLoadedUrl();
        // The request rides in the query after data=; cutting off this prefix leaves URL-safe
        // Base64 of gzipped bytes, which are decoded and unzipped below.
        String prefix = server.url() + "/offerwall/?data=";
        assertTrue(url, url.startsWith(prefix));
        // The request header, gzipped: the source, the full-screen tag and the status Config.
        AdServer.Request header = new AdServer.Request("offerwall",
                gunzip(Base64.decode(url.substring(prefix.length()), Base64.URL_SAFE)));
        assertEquals(Level.DIRECT.getNumber(), header.number(6));
        assertEquals("full", header.string(9));
        assertTrue(header.has(1));

        // Within the offerwall interval (a day by default) a second back press shows nothing.
        backPress(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theOfferwallsBridgeReportsTheOffersShownToTheAdServer() throws Exception {
        Activity app = startApp();
        backPress(app);
        ActivityController<AppBrainActivity> screen = openScreen(app);
        WebOfferBridge bridge = bridge(screen.get());

        // The page's script: impression data, then the offers to show.
        bridge.setImpressionParams(server.impressionParams());
        // The idle runs whatever the bridge call posted to the main looper before the next call
        // reads the offers.
        shadowOf(Looper.getMainLooper()).idle();
        // These are the two apps set in startServer, in that order, returned as a JSON array of
        // package names.
        assertEquals("[\"com.example.one\",\"com.example.two\"]", bridge.getShowableOffers());
        // The index given here comes back as field 6 of the impression report checked below.
        bridge.setVisibleAppIndex(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving the page reports the impression ("ai").
        screen.pause();
        // The report is sent in the background, so the test polls the server until an ai request
        // has arrived.
        await(() -> !server.requests("ai").isEmpty());
        AdServer.Request report = server.requests("ai").get(0);
        assertEquals("ok", report.string(4));
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), report.strings(2));
        assertEquals(1, report.number(6));
        assertTrue(report.has(1));
    }

    @Test
    public void anOfferClickedAndThenInstalledIsReportedOnce() throws Exception {
        Activity app = startApp();
        backPress(app);
        WebOfferBridge bridge = bridge(openScreen(app).get());
        // The page's script: impression data, then an offer clicked.
        bridge.setImpressionParams(server.impressionParams());
        shadowOf(Looper.getMainLooper()).idle();
        // The empty strings and the 0 fill the remaining arguments; the install count below
        // matches on the package name alone.
        bridge.appClicked("com.example.one", "", "", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.one";
        // The package manager now lists the clicked package, as if the user had installed it after
        // the click.
        shadowOf(app.getPackageManager()).installPackage(installed);

        // Two wake-ups of the SDK's job service: the install is sent on the first only.
        for (int i = 0; i < 2; i++) {
            // A new service instance is made on each pass, so a single send proves the sent state
            // is not kept only inside one service object.
            AppBrainJobService service =
                    Robolectric.buildService(AppBrainJobService.class).create().get();
            // onStartJob returning true means the work goes on in the background; the test then
            // waits until the shadow reports the job finished.
            assertTrue(service.onStartJob(null));
            await(() -> shadowOf(service).getIsJobFinished());
        }
        int sent = 0;
        for (AdServer.Request event : server.requests("ev")) {
            // Only ev requests whose field 2 names the clicked package are counted; any other
            // events are ignored.
            sent += event.has(2) && event.string(2).equals("com.example.one") ? 1 : 0;
        }
        assertEquals(1, sent);
    }

    @Test
    public void theListenerHearsShownClickedAndDismissedInOrder() throws Exception {
        Activity app = startApp();
        Recorder listener = new Recorder();
        // The manager is built directly instead of through the back-press facade so the Recorder
        // can be attached as its listener.
        InterstitialManager manager = new InterstitialManager(new InterstitialOptions(),
                InterstitialTimer.intLoadTiming(), listener, false);
        manager.setActivity(app);
        // show returning true means it goes ahead; the expected list below shows that the loaded
        // callback arrives before shown.
        assertTrue(manager.show(app, InterstitialTimer.offerwallTiming(),
                AdRequestSender.defaultWeight(), Level.DIRECT));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<AppBrainActivity> screen = openScreen(app);

        // The page's script: an offer clicked, then the page closed.
        WebOfferBridge bridge = bridge(screen.get());
        bridge.appClicked("com.example.one", "", "", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        // The click opens a market details link for the clicked package, started from the
        // offerwall screen rather than from the app's activity.
        assertEquals(Uri.parse("market://details?id=com.example.one"), store.getData());
        bridge.close();
        shadowOf(Looper.getMainLooper()).idle();
        // close finishes the screen; the pause, stop and destroy calls that follow complete its
        // teardown before the listener's record is checked.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        // Order matters: loaded comes before shown, and the dismissal reports that a click
        // happened.
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "dismissed true"), listener.heard);
    }

    @Test
    public void theReadyCheckIsTrueOnceLoadedAndFalseOnceShown() throws Exception {
        Activity app = startApp();
        InterstitialManager manager = new InterstitialManager(new InterstitialOptions(),
                InterstitialTimer.intLoadTiming(), null, false);
        manager.setActivity(app);
        // With the load time cleared by startApp, the shared timer reports ready before anything
        // has been shown.
        assertTrue(InterstitialTimer.getInstance().isReady(app));

        assertTrue(manager.show(app, InterstitialTimer.offerwallTiming(), 1.0, Level.DIRECT));
        // After one show the same shared timer reports not ready.
        assertFalse(InterstitialTimer.getInstance().isReady(app));
    }

    @Test
    public void aDialogInterstitialOpensTheOfferwallOverTheActivity() throws Exception {
        Activity app = startApp();
        InterstitialManager manager = new InterstitialManager(new InterstitialOptions(
                new InterstitialBuilder().setScreenType(ScreenType.DIALOG)),
                InterstitialTimer.intLoadTiming(), null, false);
        manager.setActivity(app);
        assertTrue(manager.show(app, InterstitialTimer.offerwallTiming(), 1.0, Level.DIRECT));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog screen type starts no activity; the offerwall is a fragment added to the
        // app's own activity instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppBrainDialogFragment dialog = (AppBrainDialogFragment) app.getFragmentManager()
                .findFragmentByTag("AppBrainDialogFragment");
        assertNotNull(dialog);
        // The dialog's frame around the offerwall's layout.
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(0);
        WebView webView = (WebView) page.getChildAt(0);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        String prefix = server.url() + "/offerwall/?data=";
        AdServer.Request header = new AdServer.Request("offerwall",
                gunzip(Base64.decode(url.substring(prefix.length()), Base64.URL_SAFE)));
        // frag takes the place of full in field 9, and field 11 carries the dialog screen type's
        // depth.
        assertEquals("frag", header.string(9));
        assertEquals(ScreenType.DIALOG.getDepth(), header.number(11));
    }

    @Test
    public void aLoadIntervalSetByTheServerFailsTheNextLoad() throws Exception {
        // intldint 3600 sets a one-hour load interval and offerwall 0 removes the wait between
        // shows, so only the load interval can stop the second show.
        server.setSettings(Map.of("intldint", "3600", "offerwall", "0"));
        Activity app = startApp();
        try {
            // The SDK's start asks for its settings, with the status, and keeps them.
            await(() -> "0".equals(PrefsReader.getString("offerwall", null)));
            assertEquals("3600", PrefsReader.getString("intldint", null));
            assertTrue(server.requests("settings").get(0).has(1));

            InterstitialBuilder options = new InterstitialBuilder()
                    .setAdId(AdId.fromString("load-interval"));
            InterstitialManager first = new InterstitialManager(new InterstitialOptions(options),
                    InterstitialTimer.intLoadTiming(), null, false);
            first.setActivity(app);
            assertTrue(first.show(app, InterstitialTimer.offerwallTiming(), 1.0, Level.DIRECT));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(shadowOf(app).getNextStartedActivity());

            // The offer interval is over (0 s), but the last load was less than an hour ago.
            Recorder listener = new Recorder();
            InterstitialManager second = new InterstitialManager(new InterstitialOptions(options),
                    InterstitialTimer.intLoadTiming(), listener, false);
            second.setActivity(app);
            // The failure is decided at once: show returns false, nothing is started, and the
            // listener hears only failed.
            assertFalse(second.show(app, InterstitialTimer.offerwallTiming(), 1.0, Level.DIRECT));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(Arrays.asList("failed"), listener.heard);
        } finally {
            // The server's settings were stored in the SDK's int prefs; removing them keeps them
            // from reaching later tests that use the same SdkPrefs.
            SdkPrefs.getInstance().getIntPrefs().edit().remove("intldint").remove("offerwall")
                    .commit();
        }
    }

    /**
     * The whole stream is read into memory; bytes that are not gzip make GZIPInputStream throw,
     * which fails the test.
     */
    private static byte[] gunzip(byte[] zipped) throws Exception {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
