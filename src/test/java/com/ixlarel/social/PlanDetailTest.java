/*
 * Drives PlanDetailActivity against the test server and Firestore. The first test covers showing a
 * plan, joining, leaving and a blocked join. It then posts a chat message and blocks its sender
 * from the long-press menu. The other tests open the report screen from that same menu and check
 * what reaches the server's report log, including every reason code and the join errors for a full
 * plan and for the creator. Helpers share one flow: open the activity, wait for its first load,
 * write a message, long-press it, then pick a menu item.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlarel.social.data.ApiService;
import com.ixlarel.social.data.models.CreatePlanRequest;
import com.ixlarel.social.data.models.CreatePlanResponse;
import com.ixlarel.social.data.models.JoinPlanRequest;
import com.ixlarel.social.data.models.NearbyPlansResponse;
import com.ixlarel.social.plans.PlanDetailActivity;
import com.ixlarel.social.subscription.SubscriptionWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import retrofit2.Response;
import stubserver.ApiServer;
import unnamed.ApiProvider;
import unnamed.ReportFragment;

/** Plan detail, its chat and block; report a chat message. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {
    /**
     * Kept for its report log and user lookups, which hold what the app actually sent.
     */
    private ApiServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = TestServer.fresh();
        api = ApiProvider.get();
    }

    /**
     * Creates a "cena" plan at 40.4, -3.7 with the given capacity and returns its id.
     */
    private int plan(String title, int max) {
        return TestServer.<Response<CreatePlanResponse>>call(c -> api.createPlan(
                new CreatePlanRequest("cena", title, 40.4, -3.7, max, 2, null), c)).body().getPlanId();
    }

    private PlanDetailActivity open(int planId, String title) {
        Intent intent = new Intent().putExtra("plan_id", planId).putExtra("plan_title", title);
        PlanDetailActivity a = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        // The participant line is filled only when the detail response arrives, so a non-empty
        // text means loading is done.
        TestServer.waitFor(() -> a.binding.participantCountText.getText().length() > 0);
        return a;
    }

    /** A message from senderId in the plan's chat, long-pressed; gives the options dialog. */
    private AlertDialog pressMessage(PlanDetailActivity a, int planId, int senderId, String name) {
        // The message document id is "m" plus the plan id; that same id comes back as message_id
        // in the report.
        FirebaseFirestore.getInstance().collection("chats").document("plan_" + planId)
                .collection("messages").document("m" + planId)
                .set(Map.of("senderId", senderId, "senderName", name, "text", "Hola", "timestamp", 1L));
        // Without a measure and layout pass the list creates no child views, so there would be
        // nothing to long-press.
        a.binding.messagesList.measure(0, 0);
        a.binding.messagesList.layout(0, 0, 500, 1000);
        a.binding.messagesList.getChildAt(0).performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private ReportFragment report(PlanDetailActivity a, int planId, int senderId) {
        // Item 0 of the options dialog is "Reportar mensaje", which adds the fragment tagged
        // "report".
        pressMessage(a, planId, senderId, "Alice").getListView().performItemClick(null, 0, 0);
        TestServer.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("report") != null);
        return (ReportFragment) a.getSupportFragmentManager().findFragmentByTag("report");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j12_showsJoinsLeavesChatsAndBlocks() {
        // signIn returns the new account's id, which later identifies the reported or blocked
        // sender.
        int alice = TestServer.signIn("+34600001201", "Alice");
        int planId = plan("Cena", 4);
        TestServer.signIn("+34600001202", "Bob");
        PlanDetailActivity a = open(planId, "Cena");
        assertEquals("Cena", a.binding.titleText.getText().toString());
        // Only the creator is counted, so a capacity of 4 reads "1/4".
        assertEquals("👥 1/4 personas", a.binding.participantCountText.getText().toString());
        assertEquals("Alice", a.binding.participantNamesText.getText().toString());

        // Joining adds the viewer to the names, shows a toast with the new count and turns the
        // button into "Salir del plan".
        a.binding.joinButton.performClick();
        TestServer.waitFor(() -> "Alice, Bob".equals(a.binding.participantNamesText.getText().toString()));
        assertEquals("Ya sois 2 en este plan 🔥", toast());
        assertEquals("Salir del plan", a.binding.joinButton.getText().toString());
        a.binding.joinButton.performClick();
        TestServer.waitFor(() -> "Alice".equals(a.binding.participantNamesText.getText().toString()));
        assertEquals("Unirse", a.binding.joinButton.getText().toString());

        // Once the viewer has created a plan of their own, tapping join opens
        // SubscriptionWebViewActivity instead of joining.
        plan("Otro", 4);
        a.binding.joinButton.performClick();
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubscriptionWebViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AlertDialog options = pressMessage(a, planId, alice, "Alice");
        assertEquals("Hola", ((TextView) a.binding.messagesList.getChildAt(0)
                .findViewById(R.id.tv_message_text)).getText().toString());
        assertEquals("Reportar mensaje", options.getListView().getAdapter().getItem(0).toString());
        assertEquals("Bloquear a Alice", options.getListView().getAdapter().getItem(1).toString());
        // Item 1 blocks the message's sender, after which the detail screen finishes.
        options.getListView().performItemClick(null, 1, 1);
        TestServer.waitFor(a::isFinishing);
        // The same nearby search now returns only the viewer's own plan; the blocked creator's
        // plan no longer appears.
        NearbyPlansResponse near = TestServer.<Response<NearbyPlansResponse>>call(
                c -> api.listNearby(40.4, -3.7, 5.0, c)).body();
        assertEquals(1, near.getPlans().size());
        assertEquals("Otro", near.getPlans().get(0).getTitle());
    }

    @Test
    public void j13_reportsAMessage() {
        int alice = TestServer.signIn("+34600001301", "Alice");
        int planId = plan("Cena", 4);
        TestServer.signIn("+34600001302", "Bob");
        ReportFragment rf = report(open(planId, "Cena"), planId, alice);
        // Submitting with no reason selected only shows a toast.
        rf.binding.submitButton.performClick();
        assertEquals("Selecciona un motivo", toast());

        rf.binding.reasonGroup.check(R.id.rb_acoso);
        // Surrounding spaces are trimmed before sending, so the server receives "insultos".
        rf.binding.detailsInput.setText(" insultos ");
        rf.binding.submitButton.performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(shown.getText().toString().startsWith("Gracias. Hemos recibido tu reporte"));
        Map<String, Object> sent = server.reports().get(0);
        assertEquals(alice, sent.get("reported_user_id"));
        assertEquals("acoso", sent.get("reason"));
        assertEquals("insultos", sent.get("description"));
        assertEquals(planId, sent.get("plan_id"));
        assertEquals("m" + planId, sent.get("message_id"));
    }

    @Test
    public void reportReasonsAndMembershipErrors() {
        int alice = TestServer.signIn("+34600001311", "Alice");
        // Capacity 2 is filled by the creator and a third account, so the viewer's join fails with
        // "El plan está lleno".
        int planId = plan("Cena", 2);
        TestServer.signIn("+34600001312", "Carol");
        TestServer.call(c -> api.joinPlan(new JoinPlanRequest(planId), c));
        TestServer.signIn("+34600001313", "Bob");
        PlanDetailActivity a = open(planId, "Cena");
        a.binding.joinButton.performClick();
        TestServer.waitFor(() -> "El plan está lleno".equals(toast()));

        ReportFragment rf = report(a, planId, alice);
        // The two arrays are parallel: radio i must send reason code i.
        int[] radios = {R.id.rb_acoso, R.id.rb_comportamiento, R.id.rb_sexual, R.id.rb_suplantacion,
                R.id.rb_spam, R.id.rb_menor, R.id.rb_otro};
        String[] reasons = {"acoso", "comportamiento_inapropiado", "contenido_sexual", "suplantacion",
                "spam", "menor_de_edad", "otro"};
        for (int i = 0; i < radios.length; i++) {
            // Copied into an effectively final local for the lambda; after each tap the report
            // count must reach i + 1.
            int sent = i + 1;
            rf.binding.reasonGroup.check(radios[i]);
            // The same fragment stays open and sends one report per tap.
            rf.binding.submitButton.performClick();
            TestServer.waitFor(() -> server.reports().size() == sent);
            assertEquals(reasons[i], server.reports().get(i).get("reason"));
        }

        // The creator is refused when trying to leave their own plan.
        TestServer.signIn("+34600001311", "Alice");
        PlanDetailActivity own = open(planId, "Cena");
        own.binding.joinButton.performClick();
        TestServer.waitFor(() -> "El creador no puede salir de su propio plan".equals(toast()));
    }
}
