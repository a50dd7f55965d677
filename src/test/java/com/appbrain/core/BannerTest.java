/*
 * Loads a MeasuredAdView inside a Robolectric activity while the SDK is pointed at an AdServer,
 * then checks the visible view tree and the listener callbacks it records. start() builds a fresh
 * activity before each test, clears the "bansam" int pref and attaches the SDK. showBanner builds
 * the options, adds a listener that writes into heard, and installs the view as content, either
 * directly or in a fixed-size FrameLayout. find, collect and text walk the hierarchy to locate
 * shown views by type or exact text. Loading is asynchronous, so tests await conditions and count
 * the server's "ba" requests to prove how many loads happened.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.appbrain.core.SdkTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import adserver.AdServer;
import app.ads.BannerListener;
import app.internal.SdkPrefs;
import lifecycle.LifecycleHelper;
import setup.ActivitySetup;

import com.appbrain.AppBrainActivity;
import com.appbrain.widget.AdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A banner in an app's screen, loaded from the ad server stand-in: the app ad in its design, the
 * SDK's own banner when the server has none, the store link of a click, an HTML banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private AdServer server;
    private Activity activity;
    /**
     * Listener callbacks in arrival order, as "done true", "done false" or "click". Tests compare
     * the whole list, so any extra callback fails them.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new AdServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTests.pointAt(server);
        // Removes a "bansam" value an earlier test may have written, such as the "0" of the
        // unsampled test, so it cannot carry into this one.
        SdkPrefs.getInstance().getIntPrefs().edit().remove("bansam").commit();
        ActivitySetup.apply(activity);
        new LifecycleHelper(activity.getApplication()).attach(activity);
        // Free storage: 400 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A banner of the given app design in the screen, its listener recorded. The SDK keeps ad
     * lists for a minute by source, so each test's banners name their own.
     */
    private MeasuredAdView showBanner(int appDesign, String source) {
        // A null size makes the banner the whole content view.
        return showBanner(appDesign, source, null);
    }

    /** The same, at the given size (px) when one is given. */
    private MeasuredAdView showBanner(int appDesign, String source, int[] size) {
        BannerOptions options = new BannerOptions();
        options.appDesign = appDesign;
        // The source keys the SDK's one-minute ad-list cache. Reusing a source would let a kept
        // list answer without a server request and change the request counts tests assert.
        options.setExtras(source, false);
        options.setListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean success) {
                heard.add("done " + success);
            }

            @Override
            public void onClick() {
                heard.add("click");
            }
        });
        MeasuredAdView view = new MeasuredAdView(activity, options.build());
        // With a size, the view gets exact pixel LayoutParams in a FrameLayout. For example, {150,
        // 100} gives a slot 150 px wide and 100 px high.
        if (size == null) {
            activity.setContentView(view);
        } else {
            FrameLayout screen = new FrameLayout(activity);
            screen.addView(view, new FrameLayout.LayoutParams(size[0], size[1]));
            activity.setContentView(screen);
        }
        return view;
    }

    /**
     * Depth-first, pre-order walk that adds the root too when it matches. A hidden view is skipped
     * itself, but its children are still visited.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Empty when nothing matches, so callers only call get(0) after awaiting a match.
     */
    private static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Returns the first visible TextView in tree order whose text equals the string exactly, or
     * null. Tests await a non-null result because ads appear asynchronously.
     */
    private static TextView text(View root, String text) {
        for (View view : find(root, TextView.class)) {
            if (text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        return null;
    }

    @Test
    public void serverAdShowsItsTitleAndButtonInTheDesignAndItsClickOpensTheStorePage()
            throws Exception {
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.one", "One", "The first app")));
        // Appears as "One" and "The first app" with an "Install" button.
        MeasuredAdView view = showBanner(1, "design");
        await(() -> text(view, "One") != null);

        assertNotNull(text(view, "Install"));
        assertNotNull(text(view, "The first app"));
        assertEquals(Collections.singletonList("done true"), heard);
        // One banner shown means exactly one load request.
        assertEquals(1, server.requests("ba").size());

        // The click must reach the listener and open the market URI built from the package name.
        text(view, "Install").performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.one", intent.getDataString());
        assertTrue(heard.contains("click"));
    }

    @Test
    public void bannerDeclaredInALayoutInflatesAndShowsTheServersAd() throws Exception {
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.one", "One", "The first app")));
        // Inflation creates the MeasuredAdView itself, so no source or listener is set and heard
        // is not checked.
        activity.setContentView(com.veltavo.satellite.R.layout.banner_screen);
        View view = find(activity.getWindow().getDecorView(), MeasuredAdView.class).get(0);
        await(() -> text(view, "One") != null);

        assertNotNull(text(view, "Install"));
        assertEquals(1, server.requests("ba").size());
    }

    @Test
    public void emptyAnswerGivesTheSdksOwnBannerWhichOpensTheOfferwall() throws Exception {
        // The server has no apps set, so the answer is empty and the banner falls back to the
        // SDK's own content.
        MeasuredAdView view = showBanner(1, "empty");
        await(() -> text(view, "Free apps for you") != null);
        assertEquals(1, server.requests("ba").size());

        // The fallback's button opens AppBrainActivity on the "offerwall" screen, not a store
        // link.
        text(view, "More apps").performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("offerwall", intent.getStringExtra("screen"));
    }

    @Test
    public void malformedAnswerFailsLikeAFailedRequestAndTheNextOfItsSourceLoads()
            throws Exception {
        // A failed load falls back to the SDK's own banner.
        server.malformed = true;
        MeasuredAdView failed = showBanner(1, "malformed");
        await(() -> text(failed, "Free apps for you") != null);

        server.malformed = false;
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.one", "One", "The first app")));
        // Same source as the failed banner, yet a second request goes out. A failed answer is
        // therefore not kept as that source's list.
        MeasuredAdView view = showBanner(1, "malformed");
        await(() -> text(view, "One") != null);
        assertEquals(2, server.requests("ba").size());
    }

    @Test
    public void htmlBannerLoadsItsPageIntoItsWebView() throws Exception {
        server.setHtml("<html><body>Banner page</body></html>");
        MeasuredAdView view = showBanner(1, "html");
        // The WebView only appears once the answer is handled, so the test waits for a visible
        // one.
        await(() -> !find(view, WebView.class).isEmpty());

        WebView webView = (WebView) find(view, WebView.class).get(0);
        // The shadow records the data last passed to the WebView's load call, so the page must
        // arrive unchanged.
        assertEquals("<html><body>Banner page</body></html>",
                shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void shownAdIsReplacedAfterAMinute() throws Exception {
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.one", "One", "The first app")));
        MeasuredAdView view = showBanner(1, "refresh");
        await(() -> text(view, "One") != null);
        // Only a new request can bring "Two", so seeing it proves the refresh asked the server
        // again.
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.two", "Two", "The second app")));

        // Advances the main looper's clock by 60 s so the banner's delayed refresh runs. Without
        // this, "One" stays.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        await(() -> text(view, "Two") != null);

        assertEquals(2, server.requests("ba").size());
        assertNull(text(view, "One"));
    }

    @Test
    public void unsampledBannerAsksNoServerAndLoadsNothing() throws Exception {
        // Written before the banner exists, so the banner reads it when it loads.
        SdkPrefs.getInstance().getIntPrefs().edit().putString("bansam", "0").commit();
        MeasuredAdView view = showBanner(1, "unsampled");
        // Waits on the listener, not a view, because nothing gets added.
        await(() -> !heard.isEmpty());

        assertEquals(Collections.singletonList("done false"), heard);
        assertEquals(0, view.getChildCount());
        assertEquals(0, server.requests("ba").size());
    }

    @Test
    public void narrowBannerGetsTheCompactDesignAndATinyOneNone() throws Exception {
        server.setApps(Collections.singletonList(
                new AdServer.App("com.example.one", "One", "The first app")));
        // 150 by 100 px: the ad still shows, and its title view is an AdTextView.
        MeasuredAdView narrow = showBanner(1, "narrow", new int[] {150, 100});
        await(() -> text(narrow, "One") != null);
        assertTrue(text(narrow, "One") instanceof AdTextView);

        MeasuredAdView tiny = showBanner(1, "tiny", new int[] {150, 30});
        // The tiny banner still makes the second request and reports its result, but must add no
        // child.
        await(() -> server.requests("ba").size() == 2 && heard.size() == 2);
        // Runs whatever the main looper still has queued, so any view the banner would add is
        // added before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tiny.getChildCount());
    }
}
