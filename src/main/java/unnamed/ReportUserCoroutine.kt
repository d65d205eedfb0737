/*
 * Sends a user report built from the constructor values to the API and shows the outcome in the
 * owning ReportFragment. The class is a suspend function of a CoroutineScope, so it can be passed
 * as a coroutine block, and invoke only delegates to run. On success a non-cancelable dialog
 * confirms receipt and dismisses the fragment when acknowledged. On a failed response or any
 * exception, a short toast appears and the fragment's submit button is enabled so the user can
 * send again.
 */
package unnamed

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ixlarel.social.data.models.ReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReportUserCoroutine(
    private val reportedUserId: Int,
    private val reason: String,
    private val details: String?,
    private val planId: Int?,
    private val messageId: String?,
    private val dialog: ReportFragment
) : suspend (CoroutineScope) -> Unit {
    // The Java form: ReportUserCoroutine(userId, reason, details, planId, messageId, fragment, null).
    constructor(
        reportedUserId: Int, reason: String, details: String?, planId: Int?, messageId: String?,
        dialog: ReportFragment, completion: Continuation<*>?
    ) : this(reportedUserId, reason, details, planId, messageId, dialog)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        try {
            val response = ApiProvider.get().reportUser(
                ReportRequest(
                    reportedUserId,
                    reason,
                    details,
                    planId,
                    messageId
                )
            )

            // Success needs both an HTTP success status and a body whose success flag is true; a
            // null body counts as failure.
            if (response.isSuccessful && response.body()?.success == true) {
                AlertDialog.Builder(dialog.requireContext())
                    .setMessage(
                        "Gracias. Hemos recibido tu reporte y lo revisaremos en las próximas 24-48 horas.\n\n" +
                        "Si la situación es urgente, contacta con la policía local llamando al 112."
                    )
                    .setPositiveButton("Entendido") { _, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .show()
            } else {
                Toast.makeText(dialog.requireContext(), "Error al enviar. Inténtalo de nuevo.", Toast.LENGTH_SHORT).show()
                dialog.binding.submitButton.isEnabled = true
            }
        } catch (e: Exception) {
            Toast.makeText(dialog.requireContext(), "Error de conexión", Toast.LENGTH_SHORT).show()
            dialog.binding.submitButton.isEnabled = true
        }
    }
}
