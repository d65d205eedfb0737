package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlarel.social.data.ApiService
import com.ixlarel.social.data.models.NearbyUser
import com.ixlarel.social.data.models.SetAvailableRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the visibility screen (AvailableFragment): whether the user is visible and until when,
 * the nearby available users, loading, and the last message for the user. SetAvailableCoroutine
 * toggles the visibility; while the user is visible the availability is re-sent every 2 minutes
 * (MultiStepCoroutine.runCountdown).
 */
class CountdownViewModel : ViewModel() {

    @JvmField
    val apiService: ApiService = ApiProvider.get()

    @JvmField
    val mutableAvailable = MutableLiveData(false)

    @JvmField
    val available: LiveData<Boolean> = mutableAvailable

    // End of the visibility in milliseconds; 0 means no end time is set.
    @JvmField
    val mutableVisibleUntil = MutableLiveData(0L)

    @JvmField
    val visibleUntil: LiveData<Long> = mutableVisibleUntil

    @JvmField
    val nearbyUsers = MutableLiveData<List<NearbyUser>>()

    @JvmField
    val loading = MutableLiveData(false)

    // Confirmations and errors of the toggle, shown as a toast.
    @JvmField
    val messageState = MutableLiveData<String?>()

    // The once-a-second loop that SetAvailableCoroutine starts when the user becomes visible.
    @JvmField
    var expiryJob: Job? = null

    // The 2-minute re-send loop; it runs only while the user is visible.
    @JvmField
    var resendJob: Job? = null

    @JvmField
    val connectionState = ConnectionState()

    /**
     * What the re-send loop checks before each pass: the visibility value, null while unset.
     */
    inner class ConnectionState {
        fun isConnected(): Boolean? = mutableAvailable.value
    }

    /**
     * Reloads the nearby available users (ScreenLoadCoroutine kind 0).
     */
    fun refresh(context: Context) {
        viewModelScope.launch(block = ScreenLoadCoroutine(this, null, 0))
    }

    /**
     * Called by SetAvailableCoroutine after each change of visibility: starts the re-send loop
     * when the user became visible and stops it when not, so only one loop runs at a time.
     */
    fun notifyStatusChanged(context: Context) {
        resendJob?.cancel()
        resendJob = null
        if (mutableAvailable.value == true) {
            resendJob = viewModelScope.launch(block = MultiStepCoroutine(this, context, null, 1))
        }
    }

    /**
     * Sends the availability again so the server keeps the user visible. A new end time replaces
     * the shown one; a failure is ignored and the next pass tries again.
     */
    suspend fun resend(context: Context) {
        try {
            val resp = apiService.setAvailable(SetAvailableRequest(41.3879, 2.1699, true))
            val availableUntilTs = resp.body()?.availableUntilTs
            if (resp.isSuccessful && resp.body()?.success == true &&
                availableUntilTs != null && availableUntilTs > 0) {
                mutableVisibleUntil.value = availableUntilTs * 1000L
            }
        } catch (e: Exception) {
        }
    }
}
