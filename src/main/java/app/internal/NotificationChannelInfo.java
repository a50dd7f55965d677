/*
 * On API 26 and up, builds notifications on a fixed channel id and creates that channel with the
 * given name and description at low importance (2). It also reports whether the app runs as an
 * instant app.
 */
package app.internal;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

@TargetApi(26)
public class NotificationChannelInfo extends ScreenFlagsInfo {
    @Override
    public final Notification.Builder createNotificationBuilder(Context context) {
        return new Notification.Builder(context, "appbrain_channel");
    }

    @Override
    public final void notifyUser(Context context, String str, String str2) {
        // Creating a channel whose id already exists updates its name and description instead of
        // adding a second channel.
        NotificationChannel notificationChannel = new NotificationChannel("appbrain_channel", str, 2);
        notificationChannel.setDescription(str2);
        context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    @Override
    public final boolean checkSupported(Context context) {
        return PackageUtils.getPackageManager().isInstantApp();
    }
}
