// Stands in for kotlinx.coroutines' DispatchedContinuation as a reusable continuation: it hands over
// the CancellableCall it used last, if any.
package unnamed

interface ReusableContinuation {
    fun claimReusable(): CancellableCall?
}
