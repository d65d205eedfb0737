/*
 * Drives AuthActivity under Robolectric against the test ApiServer. A phone number is entered, and
 * the code the server recorded for it is typed in. A new number is routed to profile setup and a
 * registered one to MainActivity. Profile validation toasts are checked, and a valid profile must
 * store the nickname and open MainActivity. Each test restarts the server empty in setUp, and
 * asynchronous steps are awaited with TestServer.waitFor, which idles the main looper until the
 * condition holds.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.navigation.Navigation;

import com.ixlarel.social.auth.AuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import unnamed.App;

/** Sign in by phone and profile setup, on the stand-in, through AuthActivity's screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Kept so signIn can read the code the server issued for a phone.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // fresh() stops the server and starts it again on the same port, so no users or plans
        // remain from an earlier test.
        server = TestServer.fresh();
    }

    private static void type(AuthActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Phone → code printed by the stand-in → the code typed in and verified. */
    private AuthActivity signIn(String phone) {
        AuthActivity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.btn_send_code).performClick();
        // The send-code request finishes asynchronously, and until it does otpFor returns null,
        // which would leave the code field empty.
        TestServer.waitFor(() -> server.otpFor(phone) != null);
        type(a, R.id.et_code, server.otpFor(phone));
        a.findViewById(R.id.btn_verify).performClick();
        return a;
    }

    private static int destination(AuthActivity a) {
        // This is R.id.nav_profile_setup once verification reports that the user still needs a
        // profile.
        return Navigation.findNavController(a, R.id.auth_nav_host).getCurrentDestination().getId();
    }

    private static String save(AuthActivity a, boolean terms, String nickname, String age) {
        ((CheckBox) a.findViewById(R.id.cb_terms)).setChecked(terms);
        type(a, R.id.et_nickname, nickname);
        type(a, R.id.et_age, age);
        // Reset so the returned text comes from this click; if the click shows no toast, the
        // result is null rather than an earlier save's message.
        ShadowToast.reset();
        a.findViewById(R.id.btn_save_profile).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneCodeRoutesNewAndKnownUsers() {
        AuthActivity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Five digits. The 6-digit toast is asserted without any waiting, so the rejection happens
        // on the click itself.
        type(a, R.id.et_code, "12345");
        a.findViewById(R.id.btn_verify).performClick();
        assertEquals("Introduce el código de 6 dígitos", ShadowToast.getTextOfLatestToast());

        AuthActivity fresh = signIn("+34600000201");
        TestServer.waitFor(() -> destination(fresh) == R.id.nav_profile_setup);
        // A new number stays in AuthActivity, so no activity is started.
        assertNull(shadowOf(fresh).getNextStartedActivity());

        // Registers this number with a profile through the client first, so the screen meets it as
        // a known user.
        TestServer.signIn("+34600000202", "Bea");
        AuthActivity known = signIn("+34600000202");
        // A known user skips profile setup: the activity finishes and starts MainActivity.
        TestServer.waitFor(() -> known.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(known).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileChecksShowTheirMessages() {
        AuthActivity a = signIn("+34600000301");
        TestServer.waitFor(() -> destination(a) == R.id.nav_profile_setup);
        assertEquals("Debes aceptar los Términos y la Política de privacidad para continuar", save(a, false, "Carla", "30"));
        // Even with spaces around it, a single letter is rejected as too short.
        assertEquals("Nickname demasiado corto", save(a, true, " C ", "30"));
        // Ages 17 and 100 fail here, while the next test saves 18.
        assertEquals("Edad no válida (18-99)", save(a, true, "Carla", "17"));
        assertEquals("Edad no válida (18-99)", save(a, true, "Carla", "100"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aValidProfileOpensMainWithTheNickname() {
        AuthActivity a = signIn("+34600000401");
        TestServer.waitFor(() -> destination(a) == R.id.nav_profile_setup);
        save(a, true, "Dani", "18");
        TestServer.waitFor(() -> a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The nickname saved in App.prefs must be the one typed.
        assertEquals("Dani", App.prefs.getString("nickname", null));
    }
}
