/*
 * Shows the stored nickname and photo and lets the user pick a new photo or open
 * BlockedUsersActivity. The photo picker is registered in a field initializer, because the
 * Activity Result API requires registration before the fragment is created. Its result launches
 * uploadProfilePhoto in the view lifecycle scope.
 */
package com.ixlarel.social.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.ProfileBinding
import unnamed.uploadProfilePhoto

/**
 * My nickname and photo (both as stored in prefs), a button to pick a new photo, which is
 * uploaded at once, and a button to the blocked users.
 */
class ProfileFragment : Fragment() {
    lateinit var binding: ProfileBinding

    /**
     * A cancelled pick gives a null uri, and then nothing happens.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewLifecycleOwner.lifecycleScope.launch { uploadProfilePhoto(this@ProfileFragment, uri) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing nickname shows an empty text.
        binding.nicknameText.text = App.prefs.getString("nickname", "")
        val photoUrl = App.prefs.getString("profile_photo", null)
        // Without a stored URL, the image view keeps whatever its layout sets.
        if (photoUrl != null) Glide.with(this).load(photoUrl).into(binding.profileImage)
        // Any image MIME type is accepted.
        binding.changePhotoButton.setOnClickListener { pickPhoto.launch("image/*") }
        binding.blockedUsersButton.setOnClickListener {
            startActivity(Intent(requireContext(), BlockedUsersActivity::class.java))
        }
    }
}
