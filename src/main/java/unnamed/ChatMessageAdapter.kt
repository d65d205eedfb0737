/*
 * Lists a plan's chat messages, one row each with the sender's name and text. submit swaps in a
 * whole new list and redraws every row. Each bind reads the current list by position and sets a
 * long-press listener that hands that row's message to the constructor's callback, whose return
 * value is ignored.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlarel.social.R

/** A plan's chat messages; a long press on one passes it to onLongPress. */
class ChatMessageAdapter(
    private val onLongPress: (ChatMessage) -> Any?
) : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {

    private var messages: List<ChatMessage> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.tv_message_sender)
        val text: TextView = view.findViewById(R.id.tv_message_text)
    }

    fun submit(list: List<ChatMessage>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.sender.text = message.senderName
        holder.text.text = message.text
        holder.itemView.setOnLongClickListener {
            onLongPress(message)
            // Returning true consumes the long press, so no click or other handling follows it.
            true
        }
    }

    override fun getItemCount(): Int = messages.size
}
