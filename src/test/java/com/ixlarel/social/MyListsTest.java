/*
 * Exercises the notifications list, the my-plans screen and its two history lists, all reached
 * through MainActivity's bottom navigation. Data is built on the test server by switching sign-ins
 * and calling the API. Each screen is then read through its RecyclerView rows. Several helpers
 * wait on the app's OkHttp dispatcher so that no late response changes a screen after the test
 * moves on. The static client() reflection helper is also used by ProfileTest.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixlarel.social.data.models.CreatePlanRequest;
import com.ixlarel.social.data.models.CreatePlanResponse;
import com.ixlarel.social.data.models.JoinPlanRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import unnamed.ApiProvider;

/** Notifications, my plans, the two histories, all reached through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /**
     * Set by start() or built directly in a test; the helpers below read views from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.fresh();
    }

    /**
     * Creates a "jugar" plan at a fixed spot with the given capacity as the signed-in account and
     * returns its id.
     */
    private static int plan(String title, int max) {
        return TestServer.<Response<CreatePlanResponse>>call(c -> ApiProvider.get().createPlan(
                new CreatePlanRequest("jugar", title, 41.40, 2.17, max, 2, null), c)).body().getPlanId();
    }

    /**
     * Joins as the signed-in account; the response is not checked.
     */
    private static void join(int id) {
        TestServer.call(c -> ApiProvider.get().joinPlan(new JoinPlanRequest(id), c));
    }

    private void start(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        // Runs the navigation posted by the tab selection before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the list exists and has exactly count children, then reads texts row by row,
     * each row's view ids in order. For example, rows(list, 1, title, button) returns [title,
     * button].
     */
    private List<String> rows(int list, int count, int... views) {
        TestServer.waitFor(() -> main.findViewById(list) != null
                && ((RecyclerView) main.findViewById(list)).getChildCount() == count);
        RecyclerView rv = main.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) for (int v : views) texts.add(((TextView) rv.getChildAt(i).findViewById(v)).getText().toString());
        return texts;
    }

    /** The app's one OkHttp client, under its Retrofit service. */
    static okhttp3.OkHttpClient client() throws Exception {
        // ApiProvider.get() returns a dynamic proxy. Its handler's synthetic this$0 field holds
        // the enclosing Retrofit instance, and that instance's callFactory is the OkHttpClient.
        Object handler = java.lang.reflect.Proxy.getInvocationHandler(ApiProvider.get());
        java.lang.reflect.Field outer = handler.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        return (okhttp3.OkHttpClient) ((retrofit2.Retrofit) outer.get(handler)).callFactory();
    }

    /** My plans shows its "no active" text and both its loads (view created, resumed) are done. */
    private void noActive() throws Exception {
        // Waiting on both the text and zero running calls ensures the view-created and resumed
        // loads have both returned, so neither can repaint the screen during the next step.
        okhttp3.Dispatcher calls = client().dispatcher();
        TestServer.waitFor(() -> main.findViewById(R.id.tv_no_active).getVisibility() == View.VISIBLE
                && calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // The toolbar's back button is found by its content description "Volver".
        main.findViewById(R.id.toolbar).findViewsWithText(found, "Volver", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Returning re-runs the my-plans loads, so the helper waits for them again.
        noActive();
    }

    @Test
    public void notificationsListWhatTheServerWrote() {
        TestServer.signIn("+34600001001", "Ana");
        // Capacity 2 means the second account's join fills the plan, which yields the "complete"
        // notification.
        int ana = plan("Cartas", 2);
        TestServer.signIn("+34600001002", "Bea");
        join(ana);
        plan("Paseo", 4);
        // Back as the first account, who should have exactly three notifications, newest first.
        TestServer.signIn("+34600001001", "Ana");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.nav_notifications);
        assertEquals(List.of("🔥", "Bea ha creado un plan: \"Paseo\"", "🎉", "El plan \"Cartas\" está completo",
                "🙌", "Bea se ha unido a tu plan \"Cartas\""), rows(R.id.rv_notifications, 3, R.id.tv_icon, R.id.tv_content));
        assertEquals(View.GONE, main.findViewById(R.id.layout_empty).getVisibility());
        // The back button on the notifications screen leads to the home destination.
        main.findViewById(R.id.btn_back_my_plans).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void myPlansShowsTheJoinedPlanWithItsDistanceAndOpensIt() {
        TestServer.signIn("+34600001003", "Bea");
        int bea = plan("Futbol", 4);
        TestServer.signIn("+34600001004", "Ana");
        join(bea);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location("gps");
        // The device sits about 0.0121° of latitude south of the plan at 41.40, 2.17, roughly 1.35
        // km, which shows as "1.3 km".
        here.setLatitude(41.3879);
        here.setLongitude(2.1699);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation("gps", here);
        start(R.id.nav_my_plans);
        // A joined, still-active plan offers "Ver chat" on its button.
        assertEquals(List.of("Ver chat", "📍 1.3 km"), rows(R.id.rv_active_plan, 1, R.id.btn_join, R.id.tv_distance));
        ((RecyclerView) main.findViewById(R.id.rv_active_plan)).getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The short class name is relative to the app package, hence the leading dot.
        assertEquals(".plans.PlanDetailActivity", opened.getComponent().getShortClassName());
        assertEquals(bea, opened.getIntExtra("plan_id", 0));
    }

    /** Bea's "Futbol" that Ana joined and Ana's "Cartas" that Bea joined, both past; Bea signed in. */
    private static void pastPlans() {
        TestServer.signIn("+34600001007", "Bea");
        int bea = plan("Futbol", 4);
        TestServer.signIn("+34600001008", "Ana");
        join(bea);
        // Each plan expires only after the other account has joined it, since joins happen while
        // it is still active.
        TestServer.get().expirePlan(bea);
        int ana = plan("Cartas", 4);
        TestServer.signIn("+34600001007", "Bea");
        join(ana);
        TestServer.get().expirePlan(ana);
    }

    /** Also the two filters: Bea's created history holds only her plan, her joined one only Ana's. */
    @Test
    public void historiesShowPastPlansAndGoBack() throws Exception {
        pastPlans();
        start(R.id.nav_my_plans);
        // The lists are opened only after my-plans has settled with no active plan.
        noActive();
        main.findViewById(R.id.btn_history_created).performClick();
        // The created history holds only this account's own plan, and its button still reads "Ver
        // chat".
        assertEquals(List.of("Futbol", "Ver chat"), rows(R.id.rv_history, 1, R.id.tv_title, R.id.btn_join));
        back();
        main.findViewById(R.id.btn_history_joined).performClick();
        // The joined history holds only the other account's plan, shown with "Expirado".
        assertEquals(List.of("Cartas", "Expirado"), rows(R.id.rv_history, 1, R.id.tv_title, R.id.btn_join));
        back();
    }
}
