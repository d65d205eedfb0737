/*
 * Calls the FCM messaging service's two entry points directly. It checks that only a message
 * carrying a notification payload posts a system notification, on the "ixlarel_plans" channel, and
 * that its tap intent opens MainActivity. It also checks that a new token is sent to the server
 * only while a session holds a nickname.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlarel.social.fcm.IxlaRelFirebaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import unnamed.App;

/** FCM's two calls into the messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestServer.fresh();
    }

    /**
     * Builds the message from key/value pairs taken two at a time; an odd number of arguments
     * would throw.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) b.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(b);
    }

    @Test
    public void postsMessagesAndSendsNewTokensOfASession() throws Exception {
        IxlaRelFirebaseService service = Robolectric.setupService(IxlaRelFirebaseService.class);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message with no notification keys posts nothing.
        service.onMessageReceived(message("plan_id", "3"));
        assertEquals(0, shadowOf(manager).size());
        // The "gcm.n." keys are FCM's notification payload, with the flag, title and body.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Nuevo plan", "gcm.n.body", "Café a las 5"));
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("ixlarel_plans", n.getChannelId());
        assertEquals("Nuevo plan", shadowOf(n).getContentTitle());
        // Sending the content intent must start MainActivity.
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        int userId = TestServer.signIn("+34600000501", "Eva");
        // With the nickname removed, the session is treated as incomplete and the new token is not
        // sent.
        App.prefs.edit().remove("nickname").apply();
        service.onNewToken("dropped");
        // There is no event to wait for when nothing should be sent, so a fixed pause gives any
        // upload time to arrive.
        Thread.sleep(500);
        assertNull(server.fcmTokenOf(userId));
        App.prefs.edit().putString("nickname", "Eva").apply();
        service.onNewToken("fresh");
        // Once the nickname is back, the next token reaches the server for this account.
        TestServer.waitFor(() -> "fresh".equals(server.fcmTokenOf(userId)));
    }
}
