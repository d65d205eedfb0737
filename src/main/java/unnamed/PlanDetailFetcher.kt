/*
 * Fetches either a plan's details or its participant list from the activity's service, chosen by
 * mode, and writes the results into the PlanDetailActivity. Both paths act only when the HTTP
 * response succeeds and its body's success flag is true. Any exception is caught and ignored, so
 * the screen keeps its previous state. The participants path sets the activity's join state and
 * member count, fills two text views, and then calls refresh().
 */
package unnamed

import android.widget.TextView
import com.ixlarel.social.plans.PlanDetailActivity

/**
 * Loads data for a plan: full details or participants.
 */
class PlanDetailFetcher(
    private val activity: PlanDetailActivity,
    private val mode: Int, // MODE_PLAN or MODE_PARTICIPANTS
) {

    companion object {
        const val MODE_PLAN = 0
        const val MODE_PARTICIPANTS = 1
    }

    suspend fun fetch() {
        // Any mode other than MODE_PLAN loads participants, not only MODE_PARTICIPANTS.
        when (mode) {
            MODE_PLAN -> fetchPlan()
            else -> fetchParticipants()
        }
    }

    private suspend fun fetchPlan() {
        try {
            val response = activity.service.getPlanDetail(activity.planId)
            if (response.isSuccessful && response.body()?.success == true) {
                response.body()?.plan?.let { PlanDetailActivity.showPlan(activity, it) }
            }
        } catch (e: Exception) {}
    }

    private suspend fun fetchParticipants() {
        try {
            val response = activity.service.getParticipants(activity.planId)
            val data = response.body()
            if (response.isSuccessful && data != null && data.success) {
                // Falls back to 0 when no user_id is stored, so isIn is then true only if some
                // participant has id 0.
                val myUserId = App.prefs.getInt("user_id", 0)
                val isIn = data.participants.any { it.id == myUserId }
                activity.isJoined = isIn
                activity.memberCount = data.count

                (activity.binding.participantCountText as TextView).text =
                    "👥 ${data.count}/${data.maxPeople} personas"

                // An empty participant list joins to an empty string, which is replaced by the
                // placeholder text.
                val names = data.participants.joinToString(", ") { it.nickname }
                (activity.binding.participantNamesText as TextView).text = names.ifEmpty { "Nadie aún" }

                // This runs last so it sees the new isJoined and memberCount.
                activity.refresh()
            }
        } catch (e: Exception) {}
    }
}
