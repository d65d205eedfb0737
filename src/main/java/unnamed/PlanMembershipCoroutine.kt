/*
 * Joins or leaves the plan shown by a PlanDetailActivity from a coroutine, depending on mode. Each
 * path calls the service first. On success it updates the activity's joined flag and member count,
 * adds or removes the stored user id in the participants of the plan's chat document, refreshes,
 * and relaunches load on the lifecycle scope. Failures show a toast, and every path re-enables the
 * join button.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixlarel.social.data.models.JoinPlanRequest
import com.ixlarel.social.data.models.LeavePlanRequest
import com.ixlarel.social.plans.PlanDetailActivity
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * The Java callers build it as `PlanMembershipCoroutine(activity, null, mode)` and launch it:
 * mode 0 joins the plan, any other mode leaves it.
 */
class PlanMembershipCoroutine(
    private val activity: PlanDetailActivity,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (mode == 0) joinMembership(activity) else leaveMembership(activity)
    }
}

suspend fun joinMembership(activity: PlanDetailActivity) {
        // The request gets its own catch because the finally below does not cover it, so this
        // branch re-enables the button itself before returning.
        val resp = try {
            activity.service.joinPlan(JoinPlanRequest(activity.planId))
        } catch (ex: Exception) { Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show(); activity.binding.joinButton.isEnabled = true; return }
        try {
        when {
            // A 402 only opens the paywall; the joined flag and member count stay unchanged.
            resp.code() == 402 -> PlanDetailActivity.showPaywall(activity)
            resp.isSuccessful && resp.body()?.success == true -> {
                activity.isJoined = true
                activity.memberCount += 1
                activity.db.collection("chats").document("plan_${activity.planId}")
                    .update("participants", FieldValue.arrayUnion(App.prefs.getInt("user_id", 0)))
                activity.refresh()
                // The message uses the locally incremented count, so 4 members before joining
                // shows "Ya sois 5".
                PlanDetailActivity.showMessage(activity, "Ya sois ${activity.memberCount} en este plan 🔥")
                activity.lifecycleScope.launch { activity.load() }
            }
            else -> {
                // The server's error field wins, then the "error" key of the error body, with an
                // empty string treated as absent. A null error body parses "" and throws, which
                // runCatching turns into null, so the fixed text is used.
                val err = resp.body()?.error
                    ?: runCatching { JSONObject(resp.errorBody()?.string() ?: "").optString("error").ifEmpty { null } }.getOrNull()
                    ?: "No se pudo unir"
                Toast.makeText(activity, err, Toast.LENGTH_SHORT).show()
            }
        }
        } catch (ex: Exception) {
            Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show()
        } finally { activity.binding.joinButton.isEnabled = true }
    }

suspend fun leaveMembership(activity: PlanDetailActivity) {
        val resp = try {
            activity.service.leavePlan(LeavePlanRequest(activity.planId))
        } catch (ex: Exception) { Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show(); activity.binding.joinButton.isEnabled = true; return }
        // The finally re-enables the button on every outcome, including errors.
        try {
        if (resp.isSuccessful && resp.body()?.success == true) {
            activity.db.collection("chats").document("plan_${activity.planId}")
                .update("participants", FieldValue.arrayRemove(App.prefs.getInt("user_id", 0)))
            // A finishing activity stops after the Firestore update without touching its state.
            if (activity.isFinishing) { activity.finish(); return }
            activity.isJoined = false
            activity.memberCount -= 1
            activity.refresh()
            activity.lifecycleScope.launch { activity.load() }
        } else {
            val err = resp.body()?.error
                ?: runCatching { JSONObject(resp.errorBody()?.string() ?: "").optString("error").ifEmpty { null } }.getOrNull()
                ?: "No se pudo salir"
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show()
        }
        } catch (ex: Exception) {
            Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show()
        } finally { activity.binding.joinButton.isEnabled = true }
    }
