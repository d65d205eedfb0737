package unnamed

import androidx.lifecycle.MutableLiveData

/** The view models' LiveData written as set(x), as verifyOtp and loadNearbyPlans do. */
fun <T> MutableLiveData<T>.set(value: T) {
    this.value = value
}
