package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlarel.social.data.ApiService
import kotlinx.coroutines.launch

/**
 * The sign-in state shared by the OTP and profile setup screens. phone is the number the last code
 * was sent to, and verifyOtp sends it with the code.
 */
class LoginState : ViewModel() {
    var phone: String = ""
    val api: ApiService = ApiProvider.get()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
    val otpSent = MutableLiveData<Boolean>()
    val isRegistered = MutableLiveData<Boolean>()
    val destination = MutableLiveData<LoginDestination>()
    val registerCompleted = MutableLiveData<Boolean>()

    fun sendOtp(phone: String) {
        this.phone = phone
        viewModelScope.launch { sendOtpCode(this@LoginState, phone) }
    }
}
