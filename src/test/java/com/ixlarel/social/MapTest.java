/*
 * Checks the map tab of MainActivity end to end. Plans are created through the API under one
 * account, a second account opens the map, and the test reads the pins, snippets and count line
 * that MapFragment draws, then taps an info window to open plan detail. The second test calls
 * MapFragment's static helpers directly to check the time and count wording. It then stops the
 * server so that a resumed screen shows its offline text. Each test begins from a fresh server
 * with fine location already granted.
 */
package com.ixlarel.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.MapStandIn;
import com.google.android.gms.maps.internal.MarkerStandIn;
import com.ixlarel.social.data.ApiService;
import com.ixlarel.social.data.models.CreatePlanRequest;
import com.ixlarel.social.data.models.CreatePlanResponse;
import com.ixlarel.social.data.models.Plan;
import com.ixlarel.social.map.MapFragment;
import com.ixlarel.social.plans.PlanDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;
import unnamed.ApiProvider;

/** The map of nearby plans on the Maps stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Kept in a field so the second test can pause and resume the same activity after openMap
     * returns.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.fresh();
        // Granted before any activity is built, so the map screen starts with location permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Creates a plan as whoever is signed in and returns the server's id. Only the latitude
     * varies; the 4 is the capacity that snippets later show as "/4".
     */
    private static int plan(String type, String title, double lat) {
        ApiService api = ApiProvider.get();
        Response<CreatePlanResponse> r = TestServer.call(c ->
                api.createPlan(new CreatePlanRequest(type, title, lat, 2.1699, 4, 2, null), c));
        return r.body().getPlanId();
    }

    private MapFragment openMap() {
        // setup() runs the whole lifecycle up to resumed, so the bottom navigation exists before
        // the click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_map).performClick();
        // Idling the main looper lets the navigation transaction finish; otherwise the map
        // fragment is not yet primary.
        shadowOf(Looper.getMainLooper()).idle();
        // The map screen is the primary navigation fragment of the nav host inside main_nav_host.
        MapFragment fragment = (MapFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
        // Fails early if the fragment never got its map, since every later check reads the map's
        // markers.
        assertNotNull(fragment.map);
        return fragment;
    }

    /**
     * Reaches the SupportMapFragment nested under R.id.map and returns its MapStandIn, which
     * records the markers and info-window clicks the tests inspect.
     */
    private static MapStandIn map(MapFragment fragment) {
        return ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapStandIn();
    }

    @Test
    public void showsNearbyPlansAndOpensOne() {
        TestServer.signIn("+34600000801", "Organiza");
        int beer = plan("tomar_algo", "Cañas", 41.3880);
        // Only this plan and the first should become pins. The plan at latitude 42.0 lies about 68
        // km north, and the last one is expired on the server right after it is created.
        plan("jugar", "Fútbol", 41.389);
        plan("pasear", "Lejos", 42.0);
        TestServer.get().expirePlan(plan("pasear", "Pasado", 41.3879));
        // A different account views the map, so both nearby plans are other people's.
        TestServer.signIn("+34600000802", "Yo");
        MapFragment fragment = openMap();

        // Markers arrive asynchronously after the nearby request, hence the wait for exactly two.
        TestServer.waitFor(() -> map(fragment).getMarkers().size() == 2);
        MarkerStandIn pin = map(fragment).getMarkers().get(0);
        assertEquals("🍻 Cañas", pin.getTitle());
        // "1/4" is the creator alone against capacity 4.
        assertEquals("1/4 personas · 1h 59min · Toca para ver", pin.getSnippet());
        assertEquals("🔥 2 planes activos cerca · Toca un pin para ver detalles y cómo llegar",
                fragment.planCountView.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // The click returns true and must start PlanDetailActivity with the tapped plan's id as
        // the "plan_id" extra.
        assertTrue(map(fragment).clickInfoWindow(pin));
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(beer, started.getIntExtra("plan_id", 0));
    }

    /**
     * Capacity 5 with 2 joined gives "2/5". The empty expiry makes actualSecondsLeft fall back to
     * the given seconds, as ModelRulesTest shows.
     */
    private static Plan left(int seconds) {
        return new Plan(1, "otro", "Algo", 41.3879, 2.1699, 5, 2, "active", "", "", "", 0, 0.0, seconds,
                false, false, null);
    }

    @Test
    public void timeAndCountTexts() {
        TestServer.signIn("+34600000811", "Yo");
        MapFragment fragment = openMap();
        // No plans exist, so the nearby load returns none and the empty state becomes visible.
        TestServer.waitFor(() -> "Sin planes activos cerca".equals(fragment.planCountView.getText().toString()));
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        // 5430 s is 1 h 30 min 30 s, shown as "1h 30min". 59 s shows "0min", so partial minutes
        // are dropped rather than rounded up.
        MapFragment.addPlanMarker(fragment, left(5430));
        MapFragment.addPlanMarker(fragment, left(59));
        List<MarkerStandIn> pins = map(fragment).getMarkers();
        assertEquals("2/5 personas · 1h 30min · Toca para ver", pins.get(0).getSnippet());
        assertEquals("2/5 personas · 0min · Toca para ver", pins.get(1).getSnippet());

        // The count line is computed from the list passed in, not from the markers already on the
        // map, and uses the singular for one plan.
        MapFragment.updatePlanCount(fragment, List.of(left(60)));
        assertEquals("🔥 1 plan activo cerca · Toca un pin para ver detalles y cómo llegar",
                fragment.planCountView.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // A failed load on return to the screen.
        TestServer.get().stop();
        // Pausing and resuming makes the screen load again; with the server stopped that load
        // fails.
        controller.pause().resume();
        TestServer.waitFor(() -> "Sin conexión".equals(fragment.planCountView.getText().toString()));
        // Restarts the server so it is left running after the test.
        TestServer.fresh();
    }
}
