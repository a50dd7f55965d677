package app.internal;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the ad SDK's API 16 helper, between Api14Compat and UserAgentInfo: the main-thread
 * handler below API 28.
 */
@TargetApi(16)
public class DeviceInfo extends Api14Compat {
    /**
     * Asynchronous handlers can be made from API 28 on (AsyncHandlerInfo); below it a plain one.
     */
    @Override
    public Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
