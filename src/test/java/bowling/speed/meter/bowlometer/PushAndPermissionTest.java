/*
 * Builds FireMsgService under Robolectric, feeds it RemoteMessages made from Bundles, and reads
 * the posted notification back from the shadow NotificationManager by id 1410. The first test
 * checks the title, text, a content intent that opens SplashActivity, and that the notification's
 * channel is registered. The second test hosts Permission_Fragment in a plain AppCompatActivity
 * and checks the text of its root view.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bowling.speed.meter.bowlometer.common.FireMsgService;
import bowling.speed.meter.bowlometer.common.Permission_Fragment;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndPermissionTest {

    @Test
    public void pushMessagePostsNotificationThatOpensSplash() {
        FireMsgService service = Robolectric.buildService(FireMsgService.class).create().get();
        Bundle data = new Bundle();
        // These keys are the ones RemoteMessage reads its notification part from, so this message
        // carries a notification with the given body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "A new bowling tip is here");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both messages are read back under the same id, so the second notification replaces the
        // first in the shadow manager.
        Notification notification = shadowOf(manager).getNotification(1410);
        assertEquals("Bowling Speed Meter", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new bowling tip is here", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // A data-only message with no notification keys still gets a notification with the app
        // title, but with no text.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("tip", "Keep the wrist behind the ball");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        notification = shadowOf(manager).getNotification(1410);
        assertEquals("Bowling Speed Meter", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void permissionFragmentShowsItsLayout() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Permission_Fragment fragment = new Permission_Fragment();
        // commitNow runs the transaction synchronously, so getView is ready on the next line; the
        // cast requires the fragment's root view to be a TextView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(((TextView) fragment.getView()).getText().toString().contains("videos"));
    }
}
