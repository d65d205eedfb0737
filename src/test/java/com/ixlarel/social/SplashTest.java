/*
 * Starts SplashActivity three times on one fresh server and checks where it sends the user. With
 * no session it goes to AuthActivity, and after TestServer.signIn stores a session it goes to
 * MainActivity. Once the server disables that user, it goes nowhere and shows a disabled-account
 * dialog. The helper idles the main looper for 1.5 s of virtual time so the splash delay passes.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixlarel.social.auth.AuthActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher waits, then routes by the stored session; a disabled user does not get in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        TestServer.fresh();
    }

    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1500 ms so the splash's delayed routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void routesBySessionAndStopsADisabledUser() {
        SplashActivity splash = splash();
        assertEquals(AuthActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        int userId = TestServer.signIn("+34600000101", "Ana");
        SplashActivity second = splash();
        // Routing with a session waits for a server reply, so the looper is idled until the splash
        // finishes.
        TestServer.waitFor(() -> second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        TestServer.get().disableUser(userId);
        SplashActivity third = splash();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tu cuenta ha sido desactivada. Si crees que es un error, contacta con soporte.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog keeps the user on the splash, so nothing is started.
        assertNull(shadowOf(third).getNextStartedActivity());
    }
}
