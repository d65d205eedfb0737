package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ixlarel.social.R
import com.ixlarel.social.data.models.CreatePlanRequest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Creates a plan (type, title, max people, duration in hours) at the same fixed location the
 * nearby plans are loaded from. On success it sends the "plan_created" result to the fragment
 * manager it was shown on, so HomeFragment reloads, and closes; otherwise it shows the server's
 * error text and stays open.
 */
class CreatePlanDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_create_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val typeGroup = ViewCompat.requireViewById<RadioGroup>(view, R.id.rg_plan_type)
        val titleInput = ViewCompat.requireViewById<EditText>(view, R.id.et_plan_title)
        val maxPeopleInput = ViewCompat.requireViewById<EditText>(view, R.id.et_max_people)
        val durationInput = ViewCompat.requireViewById<EditText>(view, R.id.et_duration_hours)
        val errorText = ViewCompat.requireViewById<TextView>(view, R.id.tv_create_error)
        val createButton = ViewCompat.requireViewById<Button>(view, R.id.btn_create_plan)
        ViewCompat.requireViewById<Button>(view, R.id.btn_cancel_create).setOnClickListener { dismiss() }
        createButton.setOnClickListener {
            val type = when (typeGroup.checkedRadioButtonId) {
                R.id.rb_tomar_algo -> "tomar_algo"
                R.id.rb_jugar -> "jugar"
                R.id.rb_pasear -> "pasear"
                else -> "otro"
            }
            // Empty or non-numeric numbers go out as 0, and the server answers with its range error.
            val request = CreatePlanRequest(
                type,
                titleInput.text.toString().trim(),
                41.3879,
                2.1699,
                maxPeopleInput.text.toString().trim().toIntOrNull() ?: 0,
                durationInput.text.toString().trim().toIntOrNull() ?: 0,
                arguments?.getInt("invited_user_id")?.takeIf { it > 0 }
            )
            createButton.isEnabled = false
            errorText.visibility = View.GONE
            viewLifecycleOwner.lifecycleScope.launch { create(request, errorText, createButton) }
        }
    }

    private suspend fun create(request: CreatePlanRequest, errorText: TextView, createButton: Button) {
        try {
            val resp = ApiProvider.get().createPlan(request)
            val body = resp.body()
            if (resp.isSuccessful && body?.success == true) {
                parentFragmentManager.setFragmentResult("plan_created", bundleOf("plan_id" to body.planId))
                dismiss()
                return
            }
            errorText.text = body?.error
                ?: runCatching { JSONObject(resp.errorBody()?.string() ?: "").optString("error").ifEmpty { null } }.getOrNull()
                ?: "No se pudo crear el plan"
        } catch (e: Exception) {
            errorText.text = "Sin conexión"
        }
        errorText.visibility = View.VISIBLE
        createButton.isEnabled = true
    }
}
