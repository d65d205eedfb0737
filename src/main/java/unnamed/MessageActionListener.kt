package unnamed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ixlarel.social.plans.PlanDetailActivity
import kotlinx.coroutines.launch

/**
 * The chat message options (ActionCallback's default case): 0 opens ReportFragment for the
 * message's sender, 1 blocks the sender, which closes the plan screen on success.
 */
class MessageActionListener(
    private val message: ChatMessage,
    private val activity: PlanDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                val report = ReportFragment()
                report.arguments = bundleOf(
                    "user_id" to message.senderId,
                    "plan_id" to activity.planId,
                    "message_id" to message.id
                )
                report.show(activity.supportFragmentManager, "report")
            }
            1 -> activity.lifecycleScope.launch {
                blockUser(activity, message.senderId, message.senderName)
            }
        }
    }
}
