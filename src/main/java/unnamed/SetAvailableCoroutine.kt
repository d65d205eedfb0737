/*
 * Toggles the user's visibility through the API and mirrors the result in CountdownViewModel
 * state. The available flag is the state before the toggle: false requests visibility at fixed
 * coordinates, while true requests it off and then clears local state through setUnavailable.
 * Turning on also restarts the view model's expiry job, which watches the end time and falls back
 * to setUnavailable once it passes.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixlarel.social.data.models.SetAvailableRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetAvailableCoroutine(
    private val available: Boolean,
    private val viewModel: CountdownViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form Java builds as the launch block (ClickHandler case 0); the continuation is unused.
     */
    constructor(
        available: Boolean,
        viewModel: CountdownViewModel,
        context: Context,
        continuation: Continuation<*>?
    ) : this(available, viewModel, context)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // available holds the current state; this call toggles it
            if (!available) {
                val resp = viewModel.apiService.setAvailable(
                    SetAvailableRequest(
                        41.3879,
                        2.1699,
                        true
                    )
                )
                if (resp.isSuccessful && resp.body()?.success == true) {
                    viewModel.mutableAvailable.value = true
                    val availableUntilTs = resp.body()?.availableUntilTs
                    if (availableUntilTs != null && availableUntilTs > 0) {
                        // The server end time is in seconds and is stored in milliseconds, e.g.
                        // 1700000000 becomes 1700000000000. A missing or non-positive value leaves
                        // the previous end time in place.
                        viewModel.mutableVisibleUntil.value = availableUntilTs * 1000L
                    }
                    viewModel.messageState.value = "¡Estás visible ahora! 🟢"
                    viewModel.notifyStatusChanged(context)
                    
                    // Any earlier watcher is cancelled first, so it does not keep running
                    // alongside the new loop.
                    viewModel.expiryJob?.cancel()
                    viewModel.expiryJob = viewModel.viewModelScope.launch {
                        // Ticks each second and stops once availability is off or the end time has
                        // passed; a passed end time (0 is none) turns availability off.
                        while (true) {
                            delay(1000)
                            if (viewModel.mutableAvailable.value != true) break
                            val until = viewModel.mutableVisibleUntil.value ?: 0L
                            val now = System.currentTimeMillis()
                            if (until <= now) {
                                if (until > 0) setUnavailable()
                                break
                            }
                        }
                    }
                } else {
                    viewModel.messageState.value = resp.body()?.error ?: "Error al activar"
                }
            } else {
                // The off request's response is not checked; local state is cleared whenever the
                // call returns without throwing.
                viewModel.apiService.setAvailable(
                    SetAvailableRequest(
                        0.0,
                        0.0,
                        false
                    )
                )
                setUnavailable()
            }
        } catch (e: Exception) {
            viewModel.messageState.value = "Sin conexión"
        }
    }

    /**
     * Resets the view model to not visible with end time 0, stops and drops the expiry job, and
     * notifies. It is used both by the off branch and by the expiry watcher.
     */
    private fun setUnavailable() {
        viewModel.mutableAvailable.value = false
        viewModel.mutableVisibleUntil.value = 0L
        viewModel.messageState.value = "Ya no estás visible"
        viewModel.expiryJob?.cancel()
        viewModel.expiryJob = null
        viewModel.notifyStatusChanged(context)
    }
}
