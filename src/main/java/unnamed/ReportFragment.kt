package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Report a user: a reason, optional details and submit (ClickHandler case 12). Arguments: user_id,
 * and optionally plan_id and message_id.
 */
class ReportFragment : DialogFragment() {
    lateinit var binding: ReportBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportBinding.inflate(inflater, container, false)
        binding.submitButton.setOnClickListener(ClickHandler(12, this))
        return binding.root
    }
}
