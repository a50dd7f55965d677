/*
 * On API 17 and up, reads the default WebView user agent and falls back to the superclass value if
 * that call throws. It also reports the runtime's available processor count.
 */
package app.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.WebSettings;

@TargetApi(17)
public class UserAgentInfo extends DeviceInfo {
    @Override
    public final String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable unused) {
            return super.getUserAgent(context);
        }
    }

    @Override
    public final int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
