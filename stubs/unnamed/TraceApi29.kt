// Stands in for androidx tracing's TraceApi29Impl: Trace.isEnabled on API 29 and later.
package unnamed

import android.os.Trace

object TraceApi29 {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()
}
