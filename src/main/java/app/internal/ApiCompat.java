/*
 * Base of a chain of API-level classes that supplies device and platform helpers. getInstance
 * builds one shared instance, and the class it builds depends on whether SDK_INT is 28 or more.
 * isSupported caches the answer of the overridable checkSupported. getUserAgent and getScreenFlags
 * are complete here and are inherited unchanged by the subclasses.
 */
package app.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(10)
public class ApiCompat {
    /**
     * Created once by getInstance and shared by every caller for the life of the process.
     */
    private static NotificationChannelInfo instance;
    /**
     * Static, so the first isSupported call on any instance, with whatever context it gets, fixes
     * the answer for all of them.
     */
    private static volatile Boolean cachedFlag;

    public ApiCompat() {
        new AtomicInteger(1);
    }

    /**
     * Synchronized on the class so two threads racing on the first call cannot build two
     * instances.
     */
    public synchronized static ApiCompat getInstance() {
        if (instance == null) {
            instance = Build.VERSION.SDK_INT >= 28
                ? new AsyncHandlerInfo()
                : new NotificationChannelInfo();
        }
        return instance;
    }

    public Notification.Builder createNotificationBuilder(Context ctx) {
        throw null;
    }

    public Notification createNotification(Context ctx, String channelId, String title, PendingIntent intent) {
        throw null;
    }

    public Point getDisplaySize(Context ctx) {
        throw null;
    }

    public Handler createHandler(Looper looper) {
        throw null;
    }

    public void setWindowHardwareAccelerated(Activity activity) {
        throw null;

    }

    public void notifyUser(Context ctx, String channelId, String title) {
        throw null;

    }

    public void disableHardwareLayer(View view) {
        throw null;

    }

    public void pauseWebView(WebView wv) {
        throw null;

    }

    public int getAndroidVersion() {
        throw null;

    }

    public final boolean isSupported(Context ctx) {
        // A null Boolean means not yet checked; the volatile write publishes the answer to other
        // threads.
        if (cachedFlag == null) {
            cachedFlag = this.checkSupported(ctx);
        }
        return cachedFlag;
    }

    protected boolean checkSupported(Context ctx) {
        throw null;
    }

    public String getUserAgent(Context ctx) {
        try {
            // Reflection on a non-public WebSettings constructor builds settings without a real
            // WebView. This can fail on some platform versions, which is why the whole block sits
            // in a catch-all.
            Constructor<WebSettings> ctor = WebSettings.class.getDeclaredConstructor(new Class[]{Context.class, WebView.class});
            ctor.setAccessible(true);
            try {
                WebSettings settings = ctor.newInstance(ctx, (WebView) null);
                return settings.getUserAgentString();
            } finally {
                // Access is switched off again even when the constructor or the getter throws.
                ctor.setAccessible(false);
            }
        } catch (Throwable e) {
            // On any failure the JVM's http.agent property is returned instead, which may be null.
            return System.getProperty("http.agent");
        }
    }

    public void resumeWebView(WebView wv) {
        throw null;

    }

    public int getCoreCount() {
        throw null;

    }

    /**
     * Encodes screen state as 2 when on and 1 when off. It returns 0 when the power service is
     * missing or throws, because a null manager fails inside the try.
     */
    public int getScreenFlags(Context ctx) {
        try {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn() ? 2 : 1;
        } catch (Throwable e) {
            SdkLog.error("Problem getting screenflags from pm", e);
            return 0;
        }
    }
}
