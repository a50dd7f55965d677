package app.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stands in for the ad SDK's API 16 helper, between Api14Compat and UserAgentInfo: view
 * backgrounds and the main-thread handler below API 28.
 */
@TargetApi(16)
public class DeviceInfo extends Api14Compat {
    @Override
    public final void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Asynchronous handlers can be made from API 28 on (AsyncHandlerInfo); below it a plain one.
     */
    @Override
    public Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
