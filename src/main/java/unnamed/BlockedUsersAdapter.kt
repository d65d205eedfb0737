/*
 * Binds a fixed list of blocked users to rows of item_blocked_user, showing each nickname. A tap
 * on a row's button passes that row's user and position to onUnblock. The adapter only reads the
 * list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlarel.social.R
import com.ixlarel.social.data.models.BlockedUser

/** Blocked users, each row with an unblock button that calls onUnblock(user, position). */
class BlockedUsersAdapter(
    private val users: List<BlockedUser>,
    private val onUnblock: (BlockedUser, Int) -> Unit
) : RecyclerView.Adapter<BlockedUsersAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nickname: TextView = view.findViewById(R.id.tv_blocked_nickname)
        val unblockButton: Button = view.findViewById(R.id.btn_unblock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_blocked_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.nickname.text = user.nickname
        // Captures the user and the position as they were when this row was bound.
        holder.unblockButton.setOnClickListener { onUnblock(user, position) }
    }

    override fun getItemCount(): Int = users.size
}
