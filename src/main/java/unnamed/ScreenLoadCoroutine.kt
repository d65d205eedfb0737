/*
 * Runs one of four screen-loading jobs chosen by kind, casting target to the type that job needs:
 * 0 loads nearby users into a CountdownViewModel, 1 fills the blocked-users list, 2 draws nearby
 * plans on the map, and any other value runs splash routing. A target of the wrong type for its
 * kind fails with a ClassCastException in run before the job starts. invoke only delegates to run,
 * so the object can be launched as a coroutine block.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlarel.social.MainActivity
import com.ixlarel.social.SplashActivity
import com.ixlarel.social.auth.AuthActivity
import com.ixlarel.social.map.MapFragment
import com.ixlarel.social.profile.BlockedUsersActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ScreenLoadCoroutine(private val kind: Int, private val target: Any) : suspend (CoroutineScope) -> Unit {
    constructor(target: Any, c: Continuation<*>?, kind: Int) : this(kind, target)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> loadNearbyAvailable(target as CountdownViewModel)
            1 -> loadBlockedUsers(target as BlockedUsersActivity)
            2 -> loadNearbyPlans(target as MapFragment)
            else -> runSplash(target as SplashActivity)
        }
    }

    /**
     * loading stays true during the request and is cleared in finally, even on an exception. Users
     * are replaced only on a successful response, and a null body gives an empty list.
     */
    private suspend fun loadNearbyAvailable(vm: CountdownViewModel) {
        vm.loading.value = true
        try {
            val resp = vm.apiService.getNearbyAvailable(41.3879, 2.1699)
            if (resp.isSuccessful) {
                vm.nearbyUsers.value = resp.body()?.users ?: emptyList()
            }
        } catch (e: Exception) {
        } finally {
            vm.loading.value = false
        }
    }

    private suspend fun loadBlockedUsers(activity: BlockedUsersActivity) {
        try {
            val response = activity.service.getBlockedUsers()
            // The loading view is hidden as soon as any response arrives. An unsuccessful one
            // shows neither the empty view nor the list.
            activity.binding.loadingView.visibility = View.GONE

            if (response.isSuccessful && response.body()?.success == true) {
                val users = response.body()?.users ?: emptyList()

                if (users.isEmpty()) {
                    activity.binding.emptyView.visibility = View.VISIBLE
                } else {
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.recyclerView.layoutManager =
                        LinearLayoutManager(activity)
                    // Row callbacks ignore the position and pass the user to ActionCallback kind 1
                    // for this activity.
                    activity.binding.recyclerView.adapter =
                        BlockedUsersAdapter(users) { user, position ->
                            ActionCallback(1, activity).invoke(user)
                        }
                }
            }
        } catch (e: Exception) {
            activity.binding.loadingView.visibility = View.GONE
            Toast.makeText(activity, "Error de conexión", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun loadNearbyPlans(fragment: MapFragment) {
        try {
            val lat = 41.3879
            val lng = 2.1699
            val location = LatLng(lat, lng)
            fragment.map?.moveCamera(App.newLatLng(location))
            val response = ApiProvider.get().listNearby(lat, lng)
            val plans = response.body()?.plans ?: emptyList()
            // Markers are cleared only once the response is in, then one is added per plan. A
            // missing body clears the map and passes an empty list to updatePlanCount.
            fragment.map?.clear()
            plans.forEach {
                MapFragment.addPlanMarker(fragment, it)
            }
            MapFragment.updatePlanCount(fragment, plans)
        } catch (e: Exception) {
            fragment.planCountView.text = "Sin conexión"
        }
    }

    private suspend fun runSplash(activity: SplashActivity) {
        delay(1500)
        val prefs = App.prefs
        val token = prefs.getString("token", null)
        val userId = prefs.getInt("user_id", 0)
        val nickname = prefs.getString("nickname", null)
        // A stored session needs a token, a positive user_id and a nickname; without all three,
        // the auth screen opens after the 1.5 second delay.
        if (token != null && userId > 0 && nickname != null) {
            try {
                // The profile call only screens for a disabled account. A 403 whose error body
                // contains user_disabled shows the notice and returns without navigating; any
                // other response or exception still opens MainActivity.
                ApiProvider.get().getProfile().let { response ->
                    if (response.code() == 403) {
                        val errorJson = response.errorBody()?.string() ?: ""
                        if (errorJson.contains("user_disabled")) {
                            SplashActivity.showUserDisabled(activity)
                            return
                        }
                    }
                }
            } catch (e: Exception) { }
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, AuthActivity::class.java))
            activity.finish()
        }
    }
}
