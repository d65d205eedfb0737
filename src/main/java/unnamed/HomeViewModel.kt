package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlarel.social.data.ApiService
import com.ixlarel.social.data.models.Plan
import kotlinx.coroutines.launch

/**
 * The home screen's view model: the nearby plans, whether they are loading, the last error text,
 * and the join results (joinedState true asks for the paywall; selectedPlanId is the plan just
 * joined).
 */
class HomeViewModel : ViewModel() {
    @JvmField val api: ApiService = ApiProvider.get()
    @JvmField val nearbyPlans = MutableLiveData<List<Plan>>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<String?>()
    @JvmField val joinedState = MutableLiveData<Boolean>()
    @JvmField val selectedPlanId = MutableLiveData<Int>()
    @JvmField val leaveResult = MutableLiveData<Boolean>()
    @JvmField val deleteResult = MutableLiveData<Boolean>()

    /** Loads the nearby plans again (MultiStepCoroutine mode 11, loadNearbyPlans). */
    fun refresh(context: Context) {
        viewModelScope.launch(block = MultiStepCoroutine(this, null, 11))
    }

    companion object {
        /** Marks plan planId in the shown list as joined. */
        @JvmStatic
        fun markJoined(holder: HomeViewModel, planId: Int) {
            val plans = holder.nearbyPlans.value ?: return
            holder.nearbyPlans.value = plans.map { if (it.id == planId) it.copy(isParticipant = true) else it }
        }
    }
}
