/*
 * Drives the SDK's two full-screen activities under Robolectric against a local AdServer. Each
 * test starts a host activity through SdkTests and launches an SDK screen. openScreen then builds
 * the AppBrainActivity the host started, and find and text locate views in its window by
 * depth-first search. Server state is rebuilt before and stopped after every test, so the requests
 * each test reads back are its own.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import adserver.AdServer;
import app.messages.Level;

import com.appbrain.AppBrainActivity;

import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The SDK's app popup (an app from the ad server's list, its install button to the store) and its
 * redirect screen (the click URL in a WebView with back and reload buttons).
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server with two apps; a test may replace the list before the app
        // starts.
        server = new AdServer();
        server.setApps(Arrays.asList(
                new AdServer.App("com.example.one", "One", "The first app"),
                new AdServer.App("com.example.two", "Two", "The second app")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity startApp() {
        return SdkTests.startApp(server);
    }

    /** Opens the SDK screen the app started last. */
    private static ActivityController<AppBrainActivity> openScreen(Activity app) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch is
        // opened once; null means the SDK started nothing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the screen's views exist before the
        // test searches them.
        return Robolectric.buildActivity(AppBrainActivity.class, intent).setup();
    }

    /**
     * Searches depth-first, checking a parent before its children, and returns the first match or
     * null.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches the full text exactly; Button is a TextView, so buttons are found by their label
     * too.
     */
    private static View text(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void theAppPopupShowsAnAppOfTheServersListAndOpensItsStorePage() throws Exception {
        Activity app = startApp();
        // The first app is installed here already: the popup offers the second.
        PackageInfo installed = new PackageInfo();
        // Registering the package in the shadow PackageManager is how the SDK comes to see this
        // app as installed.
        installed.packageName = "com.example.one";
        shadowOf(app.getPackageManager()).installPackage(installed);

        Bundle args = new Bundle();
        args.putString("screen", "app_popup");
        args.putInt("src", Level.DIRECT.getNumber());
        AppBrainActivity.launch(app, args);
        ActivityController<AppBrainActivity> screen = openScreen(app);
        // await polls until the list has been fetched and the second app rendered.
        await(() -> text(screen.get(), "The second app") != null);

        // The src argument reaches the server: field 6 of the first ba request carries
        // Level.DIRECT's number.
        assertEquals(Level.DIRECT.getNumber(), server.requests("ba").get(0).number(6));
        assertNull(text(screen.get(), "The first app"));
        Button install = (Button) text(screen.get(), "Install");
        assertTrue(install.isShown());
        install.performClick();
        // The click's work is posted to the main looper; idling runs it before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.two"), store.getData());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void theWideLayoutsShowTheAppsTitleAndIcon() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The layouts are built against a plain activity wrapped in a Material light theme,
        // without starting the SDK.
        ContextThemeWrapper context = new ContextThemeWrapper(app, android.R.style.Theme_Material_Light);
        for (LayoutStrategy strategy : new LayoutStrategy[]{new AdLayoutStyleA(), new AdLayoutStyleB()}) {
            AdLayoutViews views = new AdLayoutViews(context);
            views.headlineView.setText("Two");
            views.iconView.setImageDrawable(new BitmapDrawable(app.getResources(),
                    Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
            View layout = strategy.buildLayout(context, views);
            // Measured at an exact 800 px width with unbounded height, then laid out at the
            // measured height, so a zero height means the layout collapsed the view.
            layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layout.layout(0, 0, 800, layout.getMeasuredHeight());
            String name = strategy.getClass().getSimpleName();
            assertEquals(name, View.VISIBLE, views.headlineView.getVisibility());
            assertTrue(name, views.headlineView.getHeight() > 0);
            assertTrue(name, views.iconView.getHeight() > 0);
        }
    }

    @Test
    public void aPopupWithNoAppToOfferCloses() throws Exception {
        // With an empty list, the popup still makes exactly one ba request and then closes itself.
        server.setApps(java.util.Collections.emptyList());
        Activity app = startApp();
        Bundle args = new Bundle();
        args.putString("screen", "app_popup");
        args.putInt("src", Level.SKIPPED_INTERSTITIAL.getNumber());
        AppBrainActivity.launch(app, args);
        ActivityController<AppBrainActivity> screen = openScreen(app);
        await(() -> screen.get().isFinishing());
        assertEquals(1, server.requests("ba").size());
    }

    @Test
    public void theRedirectScreenFollowsTheClickUrlWithBackAndReloadButtons() throws Exception {
        Activity app = startApp();
        String click = server.url() + "/click?id=com.example.one";
        // ScreenLauncher opens the same AppBrainActivity, and the click URL is the first thing its
        // WebView loads.
        ScreenLauncher.launch(app, "com.example.one", new LaunchOptions(true, "", click, "", 1));
        ActivityController<AppBrainActivity> screen = openScreen(app);
        WebView webView = (WebView) find(screen.get().getWindow().getDecorView(),
                v -> v instanceof WebView);
        assertEquals(click, shadowOf(webView).getLastLoadedUrl());
        // The back and reload buttons are found by their one-character labels.
        Button back = (Button) text(screen.get(), "\u2039");
        Button reload = (Button) text(screen.get(), "\u21bb");

        // The first page is in: it shows; there is no page to go back to.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, click);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Back stays disabled because the shadow reports no history yet.
        assertFalse(back.isEnabled());
        reload.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A second page: back goes to the first.
        shadowOf(webView).setCanGoBack(true);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.url() + "/app");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isEnabled());
        back.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // The redirect reaches the store: its page opens there, and the screen closes.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "market://details?id=com.example.one"));
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.one"), store.getData());
        assertTrue(screen.get().isFinishing());
    }
}
