/*
 * On API 28 and up, builds handlers whose messages are asynchronous, so sync barriers on the
 * looper do not hold them back.
 */
package app.internal;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;

@TargetApi(28)
public final class AsyncHandlerInfo extends NotificationChannelInfo {
    @Override
    public final Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
