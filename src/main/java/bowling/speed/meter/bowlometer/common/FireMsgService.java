/*
 * Turns each message handled here into a local notification titled with the app name, using the
 * body of the notification part when there is one. Tapping the notification opens SplashActivity.
 * When the app is in the background, FCM displays notification messages itself and does not call
 * this method for them. A fixed notification id means each new notification replaces the previous
 * one.
 */
package bowling.speed.meter.bowlometer.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import bowling.speed.meter.bowlometer.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Intent splash_intent = new Intent(this, SplashActivity.class);
        splash_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must declare its mutability, and this branch marks
        // it mutable. Older versions get a one-shot immutable intent, usable for a single tap. The
        // fixed request code 1210 gives every message the same PendingIntent identity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1210, splash_intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 1210, splash_intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        // The channel id must match the one created below, or nothing is shown on Android 8 and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "BowlingSpeedMeter");
        builder.setSmallIcon(R.drawable.icon128);

        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon128))
                .setContentTitle("Bowling Speed Meter")
                // A data-only message has no notification part and so no text.
                .setContentText(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 (O) a notification is shown only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists sets up nothing new, so repeating this on
            // every message keeps the user's settings for the channel.
            notificationManager.createNotificationChannel(new NotificationChannel("BowlingSpeedMeter",
                    "Bowling Speed Meter", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The constant id 1410 makes each new message replace the notification left by the
        // previous one.
        notificationManager.notify(1410, builder.build());
    }
}
