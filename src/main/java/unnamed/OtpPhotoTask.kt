/*
 * Helpers for the login, profile and store code. One sends an OTP request and records the outcome
 * in LoginState's observable fields, and another compresses and uploads a profile photo while
 * updating the fragment's button, image and toasts. The rest are coroutine plumbing: one builds a
 * channel-backed producer and drains it into a collector, one wraps a channel send as a
 * ChannelResult, one emits a store's loaded state before its cached updates, and one queues an
 * update message on the store's queue and waits for its acknowledgement.
 */
package unnamed

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ixlarel.social.data.models.SendOtpRequest
import com.ixlarel.social.data.models.UploadPhotoRequest
import com.ixlarel.social.profile.ProfileFragment
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun sendOtpCode(loginState: LoginState, phone: String) {
        // Loading goes on and any old error is cleared before the call; the finally block turns
        // loading off after success, a server error or an exception alike.
        loginState.loading.value = true
        loginState.error.value = null
        try {
            val response = loginState.api.sendOtp(SendOtpRequest(phone))
            // Success needs both an HTTP success code and success == true in the body; a missing
            // isRegistered counts as false.
            if (response.isSuccessful && response.body()?.success == true) {
                loginState.isRegistered.value = response.body()?.isRegistered ?: false
                loginState.otpSent.value = true
            } else {
                // Error text is chosen in order: the body's error field, then an "error" key
                // parsed from the raw error body (a parse failure yields null), then the fixed
                // fallback.
                loginState.error.value = response.body()?.error
                    ?: response.errorBody()?.string()?.let {
                        runCatching { JSONObject(it).getString("error") }.getOrNull()
                    } ?: "Error enviando SMS"
            }
        } catch (e: Exception) {
            loginState.error.value = "Sin conexión"
        } finally {
            loginState.loading.value = false
        }
    }

internal suspend fun obtainOtpSession(
    scope: CoroutineScope,
    collector: FlowCollector<Any?>,
    uploadArgs: ChannelFlowBase
) {
        // -3 asks for the default buffered capacity
        val capacity = if (uploadArgs.capacity == -3) Channel.BUFFERED else uploadArgs.capacity
        val channel = Channel<Any?>(capacity, uploadArgs.onBufferOverflow)
        val newContext = scope.newCoroutineContext(uploadArgs.context)
        val coroutine = ChannelProducer(newContext, channel)
        // ATOMIC start means the producer cannot be cancelled before it begins running
        // collectInto, which fills the channel while emitAll drains the coroutine into the
        // collector.
        coroutine.start(CoroutineStart.ATOMIC, coroutine) { uploadArgs.collectInto(this) }

        collector.emitAll(coroutine)
    }

@OptIn(InternalCoroutinesApi::class)
internal suspend fun trySendCatching(channel: SendChannel<Any?>, element: Any?): ChannelResult<Unit> {
    // Any throwable from send, including a closed-channel exception, becomes a closed result
    // carrying that cause.
    val result = runCatching { channel.send(element) }
    return if (result.isFailure) {
        ChannelResult.closed(result.exceptionOrNull())
    } else {
        ChannelResult.success(Unit)
    }
}

internal suspend fun storeOtpUpdate(collector: FlowCollector<Any?>, store: DataStoreHolder) {
        // loadState runs in the store's own context; a snapshot is emitted first, a load failure
        // is rethrown, and a FinalState ends collection with nothing emitted.
        val state = withContext(store.scope.coroutineContext) { store.loadState() }
        when (state) {
            is ValueSnapshot -> collector.emit(state.value)
            is UninitializedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is LoadFailure -> throw state.error
            is FinalState -> return
        }
        // The pipeline wraps the cache flow: onCollectStart runs when it begins, the FlowStep
        // stages apply the FinalState and initial-state predicates, StateDataFlow maps, and
        // onCollectEnd runs on completion.
        val started = FlowStep({ store.onCollectStart() }, 20, store.cache.flow)
        val limited = FlowStep(started, 22, { next: Any? -> next !is FinalState })
        val filtered = FlowStep(limited, 21, { next: Any? -> next == state })
        val mapped = StateDataFlow(28, filtered)
        val flow = CompletionFlow(mapped, { store.onCollectEnd() })
        collector.emitAll(flow)
    }

internal suspend fun runChannelLoad(
    scope: CoroutineScope,
    store: DataStoreHolder,
    transform: suspend (Any?) -> Any?
): Any? {
    val ack = CompletableDeferred<Any?>()
    val state = store.cache.currentState()
    val message = UpdateMessage(transform, ack, state, scope.coroutineContext)
    val queue = store.updateQueue
    // trySend never suspends; a closed queue rethrows its cause, and any other failure trips the
    // check below.
    val result = queue.channel.trySend(message)
    if (result.isClosed) {
        throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
    }
    check(!result.isFailure)
    // The first pending message starts the consumer
    if ((queue.counter.element as AtomicInteger).getAndIncrement() == 0) {
        // Example: with the counter at 0, getAndIncrement returns 0 and a consumer is launched; a
        // second message arriving meanwhile sees 1 and launches none.
        queue.scope.launch { queue.consume() }
    }
    // Suspends until the consumer completes the ack for this message.
    return ack.await()
}

internal suspend fun uploadProfilePhoto(fragment: ProfileFragment, uri: Uri) {
    // Mostrar feedback
    fragment.binding.changePhotoButton.apply {
        // The button stays disabled during the upload and is restored after both success and
        // caught errors.
        isEnabled = false
        text = "Procesando..."
    }

    try {
        // 1. Preparar la imagen en segundo plano
        val compressed = withContext(Dispatchers.IO) { saveImage(fragment, uri) }

        // 2. Subir
        fragment.binding.changePhotoButton.text = "Subiendo..."
        val api = ApiProvider.get()
        val response = api.uploadPhoto(
            UploadPhotoRequest(
                compressed!!,
                "image/jpeg"
            )
        )

        if (response.isSuccessful && response.body()?.success == true) {
            // A blank URL is treated as absent: prefs and image stay unchanged, but the success
            // toast still shows.
            val photoUrl = response.body()?.url.takeIf { !it.isNullOrBlank() }
            if (photoUrl != null) {
                App.prefs.edit().putString("profile_photo", photoUrl).apply()
                Glide.with(fragment)
                    .load(photoUrl)
                    .circleCrop()
                    .into(fragment.binding.profileImage)
            }
            Toast.makeText(fragment.requireContext(), "Foto actualizada", Toast.LENGTH_SHORT).show()
        } else {
            // Same fallback order as the OTP error, with the HTTP code in the last resort, e.g. a
            // 413 gives "Error al subir (413)".
            val errorMsg = response.body()?.error
                ?: response.errorBody()?.string()?.let {
                    runCatching { JSONObject(it).getString("error") }.getOrNull()
                }
                ?: "Error al subir (${response.code()})"
            Toast.makeText(fragment.requireContext(), errorMsg, Toast.LENGTH_LONG).show()
        }
    } catch (e: Exception) {
        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // be matched before the IOException branch.
        val msg = when (e) {
            is SocketTimeoutException -> "Tiempo de espera agotado. Intenta de nuevo."
            is UnknownHostException -> "Sin conexión a internet"
            is IOException -> "Error de red: ${e.message}"
            else -> "Error: ${e.message}"
        }
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_LONG).show()
    }
    fragment.binding.changePhotoButton.apply {
        isEnabled = true
        text = "Cambiar foto"
    }
}
