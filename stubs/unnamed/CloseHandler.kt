// Stands in for the close handler of kotlinx awaitClose, an R8-merged lambda (kind 1): when the
// channel closes it resumes the waiting call.
package unnamed

class CloseHandler(kind: Int, private val call: CancellableCall) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.resumeWith(Result.success(Unit))
    }
}
