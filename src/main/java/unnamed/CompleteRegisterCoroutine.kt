/*
 * Finishes a user's registration and reports progress through the shared LoginState. It sets
 * loading, clears the error, fetches a push token if one is available, and sends the profile
 * through state.api. On success it saves the nickname in prefs and sets registerCompleted.
 * Otherwise it sets an error message, and the finally block clears loading on every path,
 * including the early return.
 */
package unnamed

import com.ixlarel.social.data.models.CompleteRegisterRequest
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

import org.json.JSONObject

class CompleteRegisterCoroutine(
    private val state: LoginState,
    private val nickname: String,
    private val age: Int,
    private val gender: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(state: LoginState, nickname: String, age: Int, gender: String, continuation: Continuation<*>?) :
        this(state, nickname, age, gender)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        val n = state.error
        val l = state.loading
        l.value = true
        n.value = null
        try {
            // Registration goes on without a push token if it cannot be fetched
            val token = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
            val request = CompleteRegisterRequest(nickname, age, gender, token)
            val response = state.api.completeRegister(request)
            // Success needs both an HTTP success code and body.success set to true, so a 2xx reply
            // with success false falls through to the error handling.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    App.prefs.edit().putString("nickname", nickname).apply()
                    state.registerCompleted.value = true
                    return
                }
            }
            var errorMsg = "Error guardando perfil"

            // The message is chosen in order: the body's error field, then the "error" key of a
            // JSON error body, then the default. For example, a 400 reply with error body
            // {"error":"X"} has a null body(), so the result is "X".
            val msgFromBody = response.body()?.error
            if (msgFromBody != null) {
                errorMsg = msgFromBody
            } else {
                val msgFromErrorBody = response.errorBody()?.string()?.let {
                    try {
                        JSONObject(it).getString("error")
                    } catch (e: Throwable) {
                        // Malformed JSON or a missing key leaves the default message.
                        null
                    }
                }
                if (msgFromErrorBody != null) {
                    errorMsg = msgFromErrorBody
                }
            }

            n.value = errorMsg
        } catch (e: Exception) {
            n.value = "Sin conexión"
        } finally {
            l.value = false
        }
    }
}
