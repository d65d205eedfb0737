/*
 * Checks AvailableFragment inside MainActivity against a fresh ApiServer. It covers turning
 * visibility on and off, the countdown and its end, the periodic re-send of availability, and the
 * nearby-user list with blocks in either direction. It also covers inviting a listed user to a
 * plan and the failure toasts. Other users are prepared through the app's own client with
 * TestServer.signIn, which also replaces the stored session. The order of signIn calls therefore
 * decides which user the following client calls act as. Time-dependent steps advance the main
 * looper's clock instead of waiting in real time.
 */
package com.ixlarel.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.available.AvailableFragment;
import com.ixlarel.social.data.ApiService;
import com.ixlarel.social.data.models.NotificationsResponse;
import com.ixlarel.social.data.models.SetAvailableRequest;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kotlinx.coroutines.Job;
import retrofit2.Response;
import unnamed.ApiProvider;

/** The visibility toggle, its countdown and the nearby visible users. */
@RunWith(RobolectricTestRunner.class)
public class VisibleTest {
    private ApiService api;
    /**
     * Kept so tests can pause, stop, restart and resume the activity that open() built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.fresh();
        // The app's client, which sends whatever session TestServer.signIn stored last.
        api = ApiProvider.get();
    }

    private int visibleUser(String phone, String nickname) {
        int id = TestServer.signIn(phone, nickname);
        // Makes the user just signed in available at fixed coordinates, with a last argument of 2
        // that the list later shows as 120 minutes left.
        TestServer.call(c -> api.setAvailable(new SetAvailableRequest(41.3880, 2.1700, true, 2), c));
        return id;
    }

    private AvailableFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_available).performClick();
        // Lets the navigation complete, so the fragment is the nav host's primary child.
        shadowOf(Looper.getMainLooper()).idle();
        return (AvailableFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void tapAndSee(AvailableFragment fragment, String toast) {
        fragment.binding.cardToggle.performClick();
        // Waits for this exact text, so a toast from an earlier tap cannot satisfy the check.
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void becomesVisibleSeesNearbyUsersAndHides() {
        int me = TestServer.signIn("+34600000701", "Yo");
        visibleUser("+34600000702", "Ana");
        visibleUser("+34600000703", "B1");
        // Still runs as B1, the last user signed in. B1 blocks the main user, so B1 must be
        // missing from the main user's list.
        TestServer.call(c -> api.blockUser(Map.of("user_id", me), c));
        int blocked = visibleUser("+34600000704", "B2");
        // Signs the main user in again, so the block that follows, of B2, is made by the main
        // user.
        TestServer.signIn("+34600000701", "Yo");
        TestServer.call(c -> api.blockUser(Map.of("user_id", blocked), c));
        // Without this grant a tap only asks for the permission, as toggleBranches checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AvailableFragment fragment = open();
        View root = fragment.getView();

        RecyclerView list = fragment.binding.rvNearbyUsers;
        // Only Ana remains of the three visible users. Waiting for one child as well ensures the
        // row is laid out before it is read.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Ana", text(row, R.id.tv_nickname));
        assertEquals("30 años", text(row, R.id.tv_age));
        assertEquals("📍 0.01 km", text(row, R.id.tv_distance));
        assertEquals("⏳ 120 min", text(row, R.id.tv_minutes_left));

        tapAndSee(fragment, "¡Estás visible ahora! 🟢");
        assertEquals("Estás visible 🟢", text(root, R.id.tv_available_status));
        assertTrue(text(root, R.id.tv_visible_until).startsWith("Visible hasta las "));
        String timer = text(root, R.id.tv_visible_timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s of looper time, the countdown text must sort before the earlier reading,
        // showing less time left.
        assertTrue(text(root, R.id.tv_visible_timer).compareTo(timer) < 0);

        tapAndSee(fragment, "Ya no estás visible");
        // Turning off hides the whole timer block.
        assertEquals(View.GONE, fragment.binding.layoutTimer.getVisibility());

        // Visible again; the visibility ends while the screen is open.
        tapAndSee(fragment, "¡Estás visible ahora! 🟢");
        // Moves the view model's end time one second into the past, and the running countdown must
        // switch the status within 2 s.
        fragment.getViewModel().mutableVisibleUntil.setValue(System.currentTimeMillis() - 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("No estás visible", text(root, R.id.tv_available_status));

        // Visible again; the visibility ends while the app is in the background.
        tapAndSee(fragment, "¡Estás visible ahora! 🟢");
        // The end time expires while the activity is stopped. The status is read right after
        // resume without idling, so the resume itself must notice.
        controller.pause().stop();
        fragment.getViewModel().mutableVisibleUntil.setValue(System.currentTimeMillis() - 1000);
        controller.restart().resume();
        assertEquals("No estás visible", text(root, R.id.tv_available_status));

        // A tap on Ana invites her to a new plan.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((androidx.fragment.app.DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("create_plan")).requireView();
        dialog.<TextView>findViewById(R.id.et_plan_title).setText("Café");
        dialog.findViewById(R.id.btn_create_plan).performClick();
        // The dialog being removed shows the plan request finished.
        TestServer.waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("create_plan") == null);
        // Switches the session to Ana so getNotifications returns hers, and the first must be Yo's
        // invitation.
        TestServer.signIn("+34600000702", "Ana");
        assertEquals("Yo te ha invitado a su plan \"Café\"", TestServer.<Response<NotificationsResponse>>call(
                c -> api.getNotifications(c)).body().getNotifications().get(0).getContent());
    }

    @Test
    public void toggleBranches() throws InterruptedException {
        int me = TestServer.signIn("+34600000711", "Yo");
        AvailableFragment fragment = open();
        View root = fragment.getView();

        // Without location the screen asks once, not again when it resumes; the tap asks for it
        // and changes nothing.
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.pause().resume();
        // The resume made no new request, so the last request is the same object.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        fragment.binding.cardToggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap with no permission makes a new request.
        assertNotSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        assertEquals("No estás visible", text(root, R.id.tv_available_status));
        // No toast has been shown so far in this test.
        assertNull(ShadowToast.getTextOfLatestToast());

        // On, and the availability is sent again after 2 minutes (the countdown starts over).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tapAndSee(fragment, "¡Estás visible ahora! 🟢");
        assertEquals("Estás visible 🟢", text(root, R.id.tv_available_status));
        long until = fragment.getViewModel().mutableVisibleUntil.getValue();
        Thread.sleep(1100); // the server's end time has whole seconds
        // Two minutes of looper time trigger the re-send, and the end time it brings back must be
        // later than until.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        TestServer.waitFor(() -> fragment.getViewModel().mutableVisibleUntil.getValue() > until);

        // Off, and the re-send loop stops.
        Job loop = fragment.getViewModel().resendJob;
        tapAndSee(fragment, "Ya no estás visible");
        assertEquals("No estás visible", text(root, R.id.tv_available_status));
        assertTrue(loop.isCancelled());

        // Refused by the server, then no connection: stays hidden.
        TestServer.get().disableUser(me);
        tapAndSee(fragment, "Error al activar");
        // With the server stopped the request cannot connect, which gives the no-connection toast.
        TestServer.get().stop();
        tapAndSee(fragment, "Sin conexión");
        assertEquals("No estás visible", text(root, R.id.tv_available_status));
        // Starts the server again on the same port, because this test stopped it.
        TestServer.fresh();
    }
}
