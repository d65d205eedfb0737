/*
 * Runs one of several suspend tasks chosen by an integer mode, so a single callable object can be
 * launched as a coroutine body. Each instance keeps the mode and up to two arguments. invoke casts
 * those arguments to the types the chosen task needs and then calls that task. Most tasks call a
 * backend service and write the outcome into observable state holders or straight into fragment
 * views, with loading or progress indicators reset in finally blocks so they clear on success and
 * on failure. The remaining functions forward to helpers, collectors or a counted loop, and invoke
 * does not call them.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ixlarel.social.data.models.BlockedUser
import com.ixlarel.social.data.models.VerifyOtpRequest
import com.ixlarel.social.notifications.NotificationsFragment
import com.ixlarel.social.plans.HistoryCreatedFragment
import com.ixlarel.social.plans.HistoryJoinedFragment
import com.ixlarel.social.plans.MyPlansFragment
import com.ixlarel.social.profile.BlockedUsersActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.SendingCollector
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The Java callers build it as `MultiStepCoroutine(first, [second,] null, mode)` and launch it;
 * the mode picks the function below, in file order (0 verifyOtp ... 13 loadNotifications). Nothing
 * builds the modes of the library-internal functions (3-7, 14, 15).
 */
class MultiStepCoroutine private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * In this form second stays null, so it only suits the modes whose task takes one argument (8,
     * 11 and 12); the completion argument is not stored.
     */
    constructor(first: Any?, completion: Continuation<*>?, mode: Int) : this(mode, first, null)

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, mode: Int) : this(mode, first, second)

    /**
     * A null or mismatched argument makes the cast fail with an exception before the task starts,
     * and every mode not listed goes to the else branch.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        when (mode) {
            0 -> verifyOtp(first as LoginState, second as String)
            1 -> runCountdown(first as CountdownViewModel, second as Context)
            2 -> unblockUser(first as BlockedUsersActivity, second as BlockedUser)
            8 -> updateFcmToken(first as String)
            // The histories are built as (adapter, fragment).
            9 -> loadHistoryCreated(second as HistoryCreatedFragment, first as PlanListAdapter)
            10 -> loadHistoryJoined(second as HistoryJoinedFragment, first as PlanListAdapter)
            11 -> loadNearbyPlans(first as HomeViewModel)
            12 -> loadActivePlan(first as MyPlansFragment)
            else -> loadNotifications(first as NotificationsFragment, second as NotificationAdapter)
        }
    }

    /**
     * Confirms the OTP: persists the API token (plus user id and nickname, if
     * present) and reports where to go next based on whether the profile is
     * already set up. On failure, publishes an error message instead.
     */
    suspend fun verifyOtp(state: LoginState, otp: String) {
        // The loading flag is raised and any earlier error is cleared before the request, so
        // observers never see an old message during a new attempt.
        state.loading.set(true)
        state.error.set(null)
        try {
            val response = state.api.verifyOtp(VerifyOtpRequest(state.phone, otp))
            val body = response.body()
            // Any one of three conditions counts as failure: a non-2xx status, a body whose
            // success flag isn't true (this includes a missing body), or no token. The server's
            // error text is preferred, with the fixed message only as a fallback. Returning here
            // still runs the finally block.
            if (!response.isSuccessful || body?.success != true || body.token == null) {
                state.error.set(body?.error ?: "Código incorrecto")
                return
            }

            // The token is saved first. The user id is saved only when it is positive and the
            // nickname only when it is non-blank, so previously stored values survive a response
            // that lacks them.
            AppPrefs.saveToken(body.token)
            if (body.userId > 0) AppPrefs.saveUserId(body.userId)
            if (!body.nickname.isNullOrBlank()) AppPrefs.saveNickname(body.nickname)

            state.destination.set(
                if (body.needsProfile) LoginDestination.NEEDS_PROFILE else LoginDestination.GO_HOME
            )
        } catch (_: Exception) {
            // Every thrown exception, whether from the network or from parsing, maps to this
            // single message.
            state.error.set("Sin conexión")
        } finally {
            // This runs on every path, including the early return above.
            state.loading.set(false)
        }
    }

    suspend fun runCountdown(resend: CountdownViewModel, context: Context) {
        val info = resend.connectionState
        // A null connection state also ends the loop. Each round waits two minutes and checks the
        // connection again before resending, so a drop during the wait skips that resend and stops
        // the loop.
        while (info.isConnected() == true) {
            delay(2 * 60_000L)
            if (info.isConnected() == true) resend.resend(context)
        }
    }

    suspend fun unblockUser(activity: BlockedUsersActivity, user: BlockedUser) {
        try {
            val response = activity.service.unblockUser(mapOf("user_id" to user.id))
            // Only a 2xx response whose body reports success shows the toast and reloads the list;
            // any other response is ignored without feedback.
            if (response.isSuccessful && response.body()?.success == true) {
                Toast.makeText(activity, "${user.nickname} desbloqueado", Toast.LENGTH_SHORT).show()
                activity.loadBlockedUsers()
            }
        } catch (_: Exception) {
            // Only thrown exceptions reach this toast, not unsuccessful responses.
            Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun uploadWith(scope: ProducerScope<*>, cam: ChannelFlowBase) {
        cam.upload(scope)
    }

    /**
     * Collects the flow into the sending collector and suspends until the flow completes.
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun collectPhotos(source: FusedFlow, collector: SendingCollector<Any?>) {
        source.flow.collect(collector)
    }

    suspend fun processAll(items: List<*>, f: suspend (Any?) -> Unit) {
        ResultHelper.forEachItem(items, f)
    }

    /**
     * Invokes [fn] with the value held by [wrapper] and returns its result.
     */
    suspend fun applyWrapped(fn: suspend (Any?) -> Any?, wrapper: Ref.ObjectRef<Any?>): Any? {
        return fn.invoke(wrapper.element)
    }

    suspend fun saveStore(holder: DataStoreHolder, value: UpdateMessage) {
        holder.save(value)
    }

    /**
     * Registers the device's FCM token with the backend. Any failure is
     * ignored.
     */
    suspend fun updateFcmToken(token: String) {
        try {
            // The response is discarded, so the call has no visible outcome.
            ApiProvider.get().updateFcmToken(mapOf("fcm_token" to token))
        } catch (_: Throwable) { }
    }

    suspend fun loadHistoryCreated(frag: HistoryCreatedFragment, adapter: PlanListAdapter) {
        try {
            val resp = ApiProvider.get().getMyPlans()
            val body = resp.body()
            val created = body?.history
                ?.filter { it.creatorId == App.prefs.getInt("user_id", 0) }
                ?: emptyList()
            // A missing body or history list becomes an empty list, which shows the empty view.
            adapter.submit(created)
            frag.binding.emptyView.visibility = if (created.isEmpty()) View.VISIBLE else View.GONE
        } catch (_: Exception) {
            // On failure the adapter keeps its previous items and only the empty view is shown.
            frag.binding.emptyView.visibility = View.VISIBLE
        } finally {
            // The progress bar is hidden whatever the outcome.
            frag.binding.progress.visibility = View.GONE
        }
    }

    suspend fun loadHistoryJoined(frag: HistoryJoinedFragment, adapter: PlanListAdapter) {
        try {
            val resp = ApiProvider.get().getMyPlans()
            val body = resp.body()
            val joined = body?.history
                ?.filter { it.creatorId != App.prefs.getInt("user_id", 0) }
                ?: emptyList()
            adapter.submit(joined)
            frag.binding.emptyView.visibility = if (joined.isEmpty()) View.VISIBLE else View.GONE
        } catch (_: Exception) {
            frag.binding.emptyView.visibility = View.VISIBLE
        } finally {
            frag.binding.progress.visibility = View.GONE
        }
    }

    /**
     * Fetches plans near ([BARCELONA_LAT], [BARCELONA_LON]) and publishes the
     * result, or an error message, to [holder].
     */
    suspend fun loadNearbyPlans(holder: HomeViewModel) {
        val error = holder.error
        val loading = holder.loading
        val nearbyPlans = holder.nearbyPlans
        // The loading flag is raised and the error is cleared before the request, matching the
        // order used in verifyOtp.
        loading.set(true)
        error.set(null)
        try {
            val response = holder.api.listNearby(BARCELONA_LAT, BARCELONA_LON)
            if (response.isSuccessful) {
                // A successful response without a body or plans publishes an empty list instead of
                // leaving the old one in place.
                nearbyPlans.set(response.body()?.plans ?: emptyList())
            } else {
                val raw = response.errorBody()?.string()
                // Parses the error body as JSON and takes its error field. Invalid JSON or a
                // missing field gives null, so a 500 with a non-JSON body shows "Error cargando
                // planes (500)".
                val apiError = raw?.runCatching { JSONObject(this).getString("error") }?.getOrNull()
                error.set(apiError ?: "Error cargando planes (${response.code()})")
            }
        } catch (_: Exception) {
            error.set("No se pudo obtener la ubicación")
        } finally {
            loading.set(false)
        }
    }

    // Hardcoded coordinates in Barcelona, Spain — see loadNearbyPlans.
    private val BARCELONA_LAT = 41.3879
    private val BARCELONA_LON = 2.1699

    /**
     * Loads the user's first active plan into the active adapter. Plans created
     * by someone else are marked as joined, and a missing distance is filled in
     * from the current location when the location permission is granted.
     */
    suspend fun loadActivePlan(frag: MyPlansFragment) {
        try {
            var currentLatLng: Location? = null
            val ctx = frag.requireContext()
            // Location is only requested when fine location permission is granted. A failing
            // lookup is swallowed, so the plan still loads without a computed distance.
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                currentLatLng = try {
                    ResultHelper.currentLocation(ctx)
                } catch (_: Exception) {
                    null
                }
            }

            val resp = ApiProvider.get().getMyPlans()
            val body = resp.body()
            // Only the first active plan is shown; a missing body or list leads to the empty
            // branch.
            val plan = body?.activePlans?.firstOrNull()

            if (plan != null) {
                val myId = App.prefs.getInt("user_id", 0)
                // A plan created by someone else is copied with isParticipant set; the stored user
                // id defaults to 0.
                var finalPlan = if (plan.creatorId != myId) plan.copy(isParticipant = true) else plan
                // A distance of exactly 0.0 is treated as not supplied and a latitude of 0.0 as
                // having no coordinates, so only then is the distance computed here.
                if (currentLatLng != null && finalPlan.distanceKm == 0.0 && finalPlan.lat != 0.0) {
                    val results = FloatArray(1)
                    Location.distanceBetween(currentLatLng.latitude, currentLatLng.longitude, finalPlan.lat, finalPlan.lon, results)
                    val meters = results[0].toDouble()
                    // distanceBetween writes metres into results[0]. The km value is truncated,
                    // not rounded, to one decimal: 2567.8 m gives 2.5678 km, then 25.678 after
                    // multiplying by ten, 25 as an Int, and finally 2.5.
                    finalPlan = finalPlan.copy(distanceKm = (meters / 1000.0 * 10.0).toInt() / 10.0)
                }
                frag.activeAdapter.submit(listOf(finalPlan))
                (frag.binding.fourthView as TextView).visibility = View.GONE
            } else {
                // With no active plan the adapter is cleared and fourthView is shown as the empty
                // state.
                frag.activeAdapter.submit(emptyList())
                (frag.binding.fourthView as TextView).visibility = View.VISIBLE
            }
        } catch (_: Exception) {
            // A failed request ends in the same empty state as having no plan.
            frag.activeAdapter.submit(emptyList())
            (frag.binding.fourthView as TextView).visibility = View.VISIBLE
        }
    }

    /**
     * Loads the user's notifications for [frag], showing an empty-state view
     * when the response is empty or the request fails.
     */
    suspend fun loadNotifications(frag: NotificationsFragment, adapter: NotificationAdapter) {
        try {
            val resp = ApiProvider.get().getNotifications()
            // A missing body or notifications list counts as empty.
            val list = resp.body()?.notifications ?: emptyList()
            if (list.isEmpty()) {
                (frag.binding.secondView as LinearLayout).visibility = View.VISIBLE
            } else {
                // The adapter is only updated when there are items; after an empty result it keeps
                // whatever it held.
                adapter.submit(list)
            }
        } catch (_: Exception) {
            (frag.binding.secondView as LinearLayout).visibility = View.VISIBLE
        } finally {
            (frag.binding.thirdView as ProgressBar).visibility = View.GONE
        }
    }

    /**
     * Takes values from the holder's source and passes each one to its handler
     * until the shared count reaches zero, stopping if the owning scope has
     * been cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runRetryLoop(holder: SimpleActor) {
        // The shared counter is read once up front. check throws IllegalStateException when it is
        // zero or negative, so the loop below always makes at least one pass.
        val rem = ((holder.owner as RemainingMessages).count as AtomicInteger).get()
        check(rem > 0)
        // Each pass checks for cancellation, pulls a value from tracker and hands it to cache. The
        // counter is decremented after each pass and the loop stops when it reaches 0: starting at
        // 3, it goes to 2, then 1, then 0 and stops.
        do {
            (holder.scope as CoroutineScope).ensureActive()
            // The handler and source are read from the holder on every pass, so a change to those
            // fields between passes is picked up.
            val handler = holder.cache as suspend (Any?) -> Any?
            val source = holder.tracker as suspend () -> Any?
            val res = source.invoke()
            handler.invoke(res)
        } while (((holder.owner as RemainingMessages).count as AtomicInteger).decrementAndGet() != 0)
    }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun emitTo(value: SendingCollector<Any?>, metadata: Any?) {
        // Suspends until the sending collector has accepted the value.
        value.emit(metadata)
    }

}
