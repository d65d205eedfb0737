/*
 * Runs MainActivity under Robolectric against a stub server that is reset before each test, and
 * checks the home list of nearby plans end to end. Tests create plans through the API, sign in as
 * the viewer, then poll the RecyclerView until the expected row is drawn. They cover the countdown
 * and pull to refresh, joining, the create dialog's error, and the paywall. The last test binds
 * PlanListAdapter rows with no activity to check each button's text, enabled state and which
 * listener a click reaches.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.data.models.CreatePlanRequest;
import com.ixlarel.social.data.models.CreatePlanResponse;
import com.ixlarel.social.data.models.Plan;
import com.ixlarel.social.plans.PlanDetailActivity;
import com.ixlarel.social.subscription.SubscriptionWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;
import retrofit2.Response;
import unnamed.ApiProvider;
import unnamed.PlanListAdapter;

/** The home list of plans nearby, joining, creating, and the paywall. */
@RunWith(RobolectricTestRunner.class)
public class HomePlansTest {

    @Before
    public void setUp() {
        // Resetting the stub keeps users and plans from one test out of the next.
        TestServer.fresh();
    }

    /**
     * Creates a plan as the given user and leaves that user signed in, so callers sign the viewer
     * back in afterwards when they need to.
     */
    private static int planBy(String phone, String nick, String title, int max) {
        TestServer.signIn(phone, nick);
        return TestServer.<Response<CreatePlanResponse>>call(c -> ApiProvider.get().createPlan(
                new CreatePlanRequest("jugar", title, 41.39, 2.17, max, 2, null), c)).body().getPlanId();
    }

    private static Activity home() {
        // Granting fine location before setup lets the home screen load plans without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown row whose title is this, once the list has it. */
    private static View row(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.rv_plans);
        // A one-element array lets the lambda record the match, because captured locals must be
        // effectively final.
        View[] found = new View[1];
        TestServer.waitFor(() -> {
            // Only the children the list has laid out are scanned, so a row scrolled off screen is
            // not found.
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (title.equals(text(v, R.id.tv_title))) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void plansNearbyShowWithACountdownAndPullToRefreshReloads() throws Exception {
        TestServer.signIn("+34600000100", "leo");
        Activity a = home();
        // The list is seen empty first, so the row that appears later must come from the refresh.
        TestServer.waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        planBy("+34600000101", "ana", "Partida de mus", 4);
        // planBy left ana signed in, so leo signs in again and the refresh fetches as the viewer.
        TestServer.signIn("+34600000100", "leo");
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly. This depends on that field keeping its name in the
        // library.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        View r = row(a, "Partida de mus");
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("🎮", text(r, R.id.tv_emoji));
        assertEquals("ana", text(r, R.id.tv_creator));
        // A new plan already counts its creator, so the row shows 1 of a maximum of 4.
        assertEquals("👥 1/4", text(r, R.id.tv_people));
        assertTrue(text(r, R.id.tv_distance), text(r, R.id.tv_distance).matches("📍 \\d+\\.\\d+ km"));
        assertEquals("Unirse", text(r, R.id.btn_join));
        String before = text(r, R.id.tv_timer);
        // Only the hours and minutes are checked, because seconds pass between creation and
        // binding.
        assertTrue(before, before.startsWith("⏱ 01:59:"));
        // Advancing the main looper three seconds lets the row's countdown tick, so its text must
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, text(r, R.id.tv_timer));
    }

    @Test
    public void withoutLocationTheListAsksOnceNotOnEachReturn() {
        TestServer.signIn("+34600000500", "leo");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Object asked = shadowOf(c.get()).getLastRequestedPermission();
        assertNotNull(asked);
        c.pause().resume();
        // assertSame shows that resuming made no new request: the last requested permission is
        // still the same object as before.
        assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());
    }

    @Test
    public void joiningTurnsTheRowToChat() {
        int canas = planBy("+34600000201", "ana", "Cañas", 4);
        TestServer.signIn("+34600000200", "leo");
        Activity a = home();

        Button join = row(a, "Cañas").findViewById(R.id.btn_join);
        assertEquals("Unirse", join.getText().toString());
        join.performClick();
        // Joining goes through the server, so the test polls until the row shows Ver chat. The row
        // is looked up again each time because the list may rebind it to a different view.
        TestServer.waitFor(() -> "Ver chat".equals(text(row(a, "Cañas"), R.id.btn_join)));
        row(a, "Cañas").findViewById(R.id.btn_join).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(canas, chat.getIntExtra("plan_id", 0));
        assertEquals("Cañas", chat.getStringExtra("plan_title"));
    }

    @Test
    public void theCreateDialogAddsAPlanOrShowsTheServersError() {
        TestServer.signIn("+34600000300", "leo");
        Activity a = home();
        a.findViewById(R.id.fab_create_plan).performClick();
        // Idling runs the pending fragment transaction, so the dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog belongs to the nav host's current fragment, so it is found by its create_plan
        // tag in that fragment's child manager.
        Fragment host = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.main_nav_host);
        View d = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag("create_plan")).requireView();
        ((EditText) d.findViewById(R.id.et_max_people)).setText("3");
        ((EditText) d.findViewById(R.id.et_duration_hours)).setText("2");
        d.findViewById(R.id.btn_create_plan).performClick();
        // A submit without a title fails, and the dialog stays open with the error shown.
        TestServer.waitFor(() -> d.findViewById(R.id.tv_create_error).getVisibility() == View.VISIBLE);
        assertEquals("El título es obligatorio", text(d, R.id.tv_create_error));

        ((EditText) d.findViewById(R.id.et_plan_title)).setText("Cine");
        d.findViewById(R.id.btn_create_plan).performClick();
        View r = row(a, "Cine");
        assertEquals("Ver chat", text(r, R.id.btn_join));
        // The creator's own new plan shows Ver chat and the mine badge instead of Unirse.
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_badge_mine).getVisibility());
    }

    @Test
    public void anUnpaidUserInAPlanWhoJoinsAnotherSeesThePaywall() {
        planBy("+34600000401", "ana", "Cañas", 4);
        // leo creates his own plan and stays signed in, so he is already in a plan when he taps to
        // join ana's.
        planBy("+34600000400", "leo", "Mío", 4);
        Activity a = home();
        row(a, "Cañas").findViewById(R.id.btn_join).performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent paywall = shadowOf(a).getNextStartedActivity();
        assertEquals(SubscriptionWebViewActivity.class.getName(), paywall.getComponent().getClassName());

        Activity p = Robolectric.buildActivity(SubscriptionWebViewActivity.class, paywall).setup().get();
        p.findViewById(R.id.btn_close_paywall).performClick();
        assertTrue(p.isFinishing());
        // Closing the paywall finishes it with RESULT_CANCELED, the result an activity has when
        // none is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
    }

    private static Plan plan(int id, int creator, String status, int people, boolean full, boolean member) {
        return new Plan(id, "jugar", "p" + id, 0, 0, 4, people, status, "", "", "x", creator, 1.0, 600,
                full, member, null);
    }

    @Test
    public void planButtonsFollowOwnExpiredMemberFullJoinable() {
        List<Object> clicks = new ArrayList<>();
        // The viewer id 7 equals plan 1's creator, so plan 1 is the viewer's own plan. List.add
        // returns true, so each listener records the click and returns Unit.
        PlanListAdapter adapter = new PlanListAdapter(7, p -> clicks.add("join " + ((Plan) p).getId()) ? Unit.INSTANCE : null,
                p -> clicks.add("chat " + ((Plan) p).getId()) ? Unit.INSTANCE : null, true);
        // The five plans cover these cases in order: own and expired, someone else's and expired,
        // full with the viewer a member, full without, and open without.
        adapter.submitList(Arrays.asList(plan(1, 7, "expired", 1, false, true), plan(2, 8, "expired", 1, false, false),
                plan(3, 8, "active", 4, true, true), plan(4, 8, "active", 4, true, false), plan(5, 8, "active", 1, false, false)));
        FrameLayout parent = new FrameLayout(
                new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Social));
        // Own or member rows show Ver chat even when expired or full. Expired or full rows for
        // non-members are disabled.
        String[] texts = {"Ver chat", "Expirado", "Ver chat", "Lleno", "Unirse"};
        boolean[] enabled = {true, false, true, false, true};
        for (int i = 0; i < 5; i++) {
            // Each holder is created and bound by position directly, so no RecyclerView layout is
            // needed.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(h, i);
            Button b = h.itemView.findViewById(R.id.btn_join);
            assertEquals("plan " + (i + 1), texts[i], b.getText().toString());
            assertEquals("plan " + (i + 1), enabled[i], b.isEnabled());
            // Every button is clicked, disabled ones included; rows 2 and 4 add nothing to clicks.
            b.performClick();
        }
        // Rows 1 and 3 reach the chat listener, and only the open row 5 reaches the join listener.
        assertEquals(Arrays.asList("chat 1", "chat 3", "join 5"), clicks);
    }
}
