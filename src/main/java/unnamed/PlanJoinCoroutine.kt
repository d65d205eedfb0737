package unnamed

import android.widget.Toast
import com.ixlarel.social.data.models.JoinPlanRequest
import com.ixlarel.social.plans.PlanDetailActivity
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun joinPlan(holder: HomeViewModel, planId: Int) {
    // A network failure before any response reports "Sin conexión" and returns, so no holder state
    // other than error changes.
    val resp = try {
        holder.api.joinPlan(JoinPlanRequest(planId))
    } catch (e: Exception) { holder.error.value = "Sin conexión"; return }
    try {
    // 402 → paywall
    if (resp.code() == 402) {
        holder.joinedState.value = true   // activa el paywall
        return
    }
    if (!resp.isSuccessful || resp.body()?.success != true) {
        // The message comes from the body's error first, then the "error" field of the raw error
        // body, then a fixed fallback. runCatching turns an unparsable error body into null.
        val err = resp.body()?.error
            ?: runCatching { JSONObject(resp.errorBody()?.string() ?: "").optString("error", null) }.getOrNull()
            ?: "No se pudo unir"
        holder.error.value = err; return
    }
    // añadirme al array de participantes de Firestore (chat de grupo)
    val db = FirebaseFirestore.getInstance()
    // The chat document id is "plan_" plus the plan id, so plan 42 maps to plan_42.
    db.collection("chats").document("plan_$planId")
        .update("participants", FieldValue.arrayUnion(App.prefs.getInt("user_id", 0)))
    // marcar unido y publicar el plan seleccionado
    HomeViewModel.markJoined(holder, planId)
    // selectedPlanId is published only after markJoined has run.
    holder.selectedPlanId.value = planId
    } catch (e: Exception) { holder.error.value = "Sin conexión" }
}

suspend fun blockUser(activity: PlanDetailActivity, userId: Int, userName: String) {
    val resp = try {
        activity.service.blockUser(mapOf("user_id" to userId))
    } catch (e: Exception) {
        Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show(); return
    }
    try {
    // A failed response shows nothing, and the activity finishes only on success.
    if (resp.isSuccessful && resp.body()?.success == true) {
        Toast.makeText(
            activity, "Has bloqueado a $userName", Toast.LENGTH_SHORT
        ).show()
        activity.finish()
    }
    } catch (e: Exception) {
        Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show()
    }
}

/** The launch body of HomeCallback's "Unirse": runs [joinPlan] for a holder and plan id. */
class PlanJoinCoroutine(
    private val holder: HomeViewModel,
    private val planId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = joinPlan(holder, planId)
}
