/*
 * Lists the users the current user has blocked. onCreate inflates the binding and calls
 * loadBlockedUsers. That method puts the screen into a loading state, showing only the spinner,
 * and hands the rest to ScreenLoadCoroutine kind 1 in the activity's lifecycle scope.
 */
package com.ixlarel.social.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixlarel.social.data.ApiService
import kotlinx.coroutines.launch
import unnamed.ApiProvider
import unnamed.BlockedUsersBinding
import unnamed.ScreenLoadCoroutine

/** The users I blocked, each with an unblock button (ActionCallback case 1). */
class BlockedUsersActivity : AppCompatActivity() {
    lateinit var binding: BlockedUsersBinding
    val service: ApiService = ApiProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadBlockedUsers()
    }

    /** Shows the spinner alone, then loads the list (ScreenLoadCoroutine kind 1). */
    fun loadBlockedUsers() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        // The coroutine is cancelled if the activity is destroyed before it finishes, so a late
        // response cannot touch the views.
        lifecycleScope.launch { ScreenLoadCoroutine(1, this@BlockedUsersActivity).run() }
    }
}
