/*
 * Shows one plan and its live chat. onCreate reads plan_id (0 when absent) and plan_title from the
 * intent and wires the join button. It then listens to the plan's Firestore message collection
 * ordered by timestamp and starts load() in the lifecycle scope, which fetches the plan and then
 * its participants through PlanDetailFetcher. isJoined and isJoinPending are public for the join
 * handler and the fetchers, and refresh() turns isJoined into the button label. The companion
 * functions let outside code set the title, open the subscription screen or show a toast.
 */
package com.ixlarel.social.plans

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlarel.social.data.ApiService
import com.ixlarel.social.data.models.PlanDetail
import com.ixlarel.social.subscription.SubscriptionWebViewActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import unnamed.ApiProvider
import unnamed.ChatMessage
import unnamed.ChatMessageAdapter
import unnamed.ClickHandler
import unnamed.PlanBinding
import unnamed.PlanDetailFetcher

/**
 * One plan (extras plan_id, plan_title): its title, participants, the join/leave button
 * (ClickHandler case 10) and its chat, chats/plan_<id>/messages in Firestore, where a long press
 * on a message opens its options (ActionCallback's default case).
 */
class PlanDetailActivity : AppCompatActivity() {
    /**
     * Mutable state for code outside this class; here only refresh() reads isJoined.
     */
    @JvmField var isJoinPending = false
    @JvmField var isJoined = false
    lateinit var binding: PlanBinding
    /**
     * The shared Retrofit service, resolved when the activity object is constructed.
     */
    val service: ApiService = ApiProvider.get()
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Stays 0 when the intent has no plan_id, and then the chat path becomes
     * chats/plan_0/messages.
     */
    var planId = 0
    var memberCount = 0
    /**
     * Kept so onDestroy can remove the Firestore listener; otherwise snapshots would keep arriving
     * after the activity is gone.
     */
    private var chatRegistration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        planId = intent.getIntExtra("plan_id", 0)
        binding.titleText.text = intent.getStringExtra("plan_title")
        binding.joinButton.setOnClickListener(ClickHandler(10, this))
        // isJoined is still false at this point, so the button first reads Unirse.
        refresh()

        val messages = ChatMessageAdapter(ActionCallback(7, this))
        binding.messagesList.layoutManager = LinearLayoutManager(this)
        binding.messagesList.adapter = messages
        // Each snapshot replaces the whole list with every document in timestamp order. A null
        // snapshot, as Firestore passes on an error, leaves the list unchanged.
        chatRegistration = db.collection("chats").document("plan_$planId").collection("messages")
            .orderBy("timestamp")
            .addSnapshotListener { snapshot, _ ->
                if (snapshot != null) messages.submit(snapshot.documents.map { toMessage(it) })
            }

        // Started after the listener is set up; the coroutine is cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch { load() }
    }

    override fun onDestroy() {
        // ?. skips the call when no listener was registered.
        chatRegistration?.remove()
        super.onDestroy()
    }

    /** The plan, then its participants. */
    suspend fun load() {
        // Sequential: the participants request starts only after the plan fetch returns.
        PlanDetailFetcher(this, PlanDetailFetcher.MODE_PLAN).fetch()
        PlanDetailFetcher(this, PlanDetailFetcher.MODE_PARTICIPANTS).fetch()
    }

    /** Shows the join/leave button for isJoined. */
    fun refresh() {
        binding.joinButton.text = if (isJoined) "Salir del plan" else "Unirse"
    }

    private fun toMessage(doc: DocumentSnapshot): ChatMessage =
        // A missing senderId reads as 0.
        ChatMessage(
            doc.id,
            (doc.get("senderId") as? Number)?.toInt() ?: 0,
            doc.getString("senderName"),
            doc.getString("text")
        )

    companion object {
        // Only the title is taken from the plan detail.
        fun showPlan(activity: PlanDetailActivity, plan: PlanDetail) {
            activity.binding.titleText.text = plan.title
        }

        fun showPaywall(activity: PlanDetailActivity) {
            activity.startActivity(Intent(activity, SubscriptionWebViewActivity::class.java))
        }

        fun showMessage(activity: PlanDetailActivity, message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
