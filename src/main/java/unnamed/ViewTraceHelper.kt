/*
 * Declares an abstract base of view-control methods that subclasses implement, with open members
 * that default to no-op, false or null. Its companion holds unrelated static helpers: index checks
 * that build messages with LenientFormat, wrappers over android.os.Trace, coroutine-context and
 * Flow utilities, and lookups for a NavController or a lifecycle-bound scope. Mutable companion
 * fields cache results shared across calls. isTraceEnabled fills traceTag and isTagEnabledMethod
 * on its first call below API 29. setSuppressLayout clears reflectionAvailable after a
 * NoSuchMethodError.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ln
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

abstract class ViewTraceHelper {

    /**
     * The open members below return nothing, false or null unless overridden, so a subclass
     * overrides only the ones it supports.
     */
    open fun reset() {}

    open fun dispatchKeyEvent(event: KeyEvent): Boolean = false

    open fun isAvailable(): Boolean = false

    open fun isInitialized(): Boolean = false

    open fun isAttached(): Boolean = false

    open fun getHandler(host: ActionMode.Callback): ActionMode? = null

    abstract fun setHomeButtonEnabled(enable: Boolean)

    abstract fun setHomeButtonVisible(visible: Boolean)

    abstract fun setShowHideAnimationEnabled(enabled: Boolean)

    abstract fun setHideOnContentScrollEnabled(hideOnContentScroll: Boolean)

    abstract fun setTitleText(title: String)

    abstract fun setSubtitleText(subtitle: CharSequence)

    abstract fun isShowingPanel(): Boolean

    abstract fun setElevated(elevated: Boolean)

    abstract fun getNavigationItemCount(): Int

    abstract fun getThemedContext(): Context

    abstract fun onConfigurationChanged()

    abstract fun onError(throwable: Throwable)

    abstract fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean

    abstract fun addTab(tab: SimpleActor)

    abstract fun getHeight(): Int

    companion object {
        @JvmField
        var executor: ExecutorService? = null

        /**
         * Holds the TRACE_TAG_APP value read by reflection in isTraceEnabled. It stays 0 until
         * that lookup runs on a pre-29 device.
         */
        @JvmField
        var traceTag: Long = 0L

        /**
         * Holds the cached isTagEnabled Method. While it is null, isTraceEnabled repeats the
         * reflective lookup on each call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Cleared after the first NoSuchMethodError, after which setSuppressLayout does nothing on
         * pre-29 devices.
         */
        @JvmField
        var reflectionAvailable = true

        @JvmField
        val lock = Any()

        @JvmField
        val REMOTE_ADDR_KEY = AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR")

        @JvmField
        val LOCAL_ADDR_KEY = AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR")

        @JvmField
        val SSL_SESSION_KEY = AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION")

        @JvmField
        val NO_VALUE = Symbol("NO_VALUE", 3)

        @JvmStatic
        fun setSuppressLayout(group: ViewGroup, suppress: Boolean) {
            // From API 29 the method is public, so it is called directly and the flag is never
            // consulted.
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(suppress)
                return
            }
            // Older releases may still have the method; stop trying once it is missing
            if (reflectionAvailable) {
                try {
                    group.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    reflectionAvailable = false
                }
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Passes only for 0 <= index < size. For example, index 5 with size 3 gives "index (5)
            // must be less than size (3)", and index -1 gives "index (-1) must not be negative".
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    // 15 is the length of the "negative size: " prefix, so the first argument
                    // equals the full message length, for example 17 for size -5.
                    ArgumentErrors.fail(size.toString().length + 15, size, "negative size: ")
                    return
                }
                message = LenientFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = LenientFormat.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Valid only when 0 <= start <= end <= size. The start index is judged first. With
            // start 4, end 2 and size 10, both are in range, so the end-before-start message is
            // used. With start 2, end 12 and size 10, badPositionIndex reports the end index.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            LenientFormat.format(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else {
                            badPositionIndex("end index", end, size)
                        }
                    } else {
                        badPositionIndex("start index", start, size)
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(
            description: String,
            index: Int,
            size: Int,
        ): String? {
            // A negative index is reported before size is examined, so index -1 with size -2 still
            // yields the "must not be negative" message.
            if (index < 0) {
                return LenientFormat.format("%s (%s) must not be negative", description, index)
            }
            if (size >= 0) {
                return LenientFormat.format(
                    "%s (%s) must not be greater than size (%s)",
                    description,
                    index,
                    size,
                )
            }
            // Reached only for a negative size with a non-negative index; the 15 again matches the
            // prefix length.
            ArgumentErrors.fail(size.toString().length + 15, size, "negative size: ")
            return null
        }

        /**
         * Stores [value] in a ring buffer whose size is a power of two.
         */
        @JvmStatic
        fun setSlot(array: Array<Any?>, index: Long, value: Any?) {
            // Masking with size - 1 wraps the index only when size is a power of two. For example,
            // size 8 and index 10 give slot 10 and 7 = 2. The Long is truncated to Int before
            // masking.
            array[index.toInt() and array.size - 1] = value
        }

        /**
         * Suspends until the producer's channel is closed, then runs [block].
         */
        @JvmStatic
        suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
            // The current coroutine's Job must be the producer scope itself, so a call from a
            // coroutine nested inside the producer is rejected.
            if (coroutineContext[Job] !== scope) {
                ErrorHelpers.fail("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // The lambda returns call.awaitResult(). If that is the suspension marker, the
                // coroutine pauses until the close handler resumes the call; any other value
                // continues at once.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val call = CancellableCall(1, continuation.intercepted())
                    call.prepare()
                    (scope as ChannelProducer).channel.invokeOnClose(CloseHandler(1, call))
                    call.awaitResult()
                }
            } finally {
                // Runs in finally, so block also runs when the wait ends through cancellation or
                // an exception.
                block()
            }
        }

        @JvmStatic
        fun beginSection(sectionName: String) {
            // Trace section names are limited to 127 characters
            Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
        }

        @JvmStatic
        fun findNavigationController(view: View): NavController? {
            // generateSequence applies PARENT_VIEW repeatedly from view until it yields null. The
            // first non-null VIEW_CONTROLLER result along that chain is returned, so the closest
            // view holding a controller wins.
            val controller = generateSequence(view, NavigationLambdas.PARENT_VIEW)
                .mapNotNull(NavigationLambdas.VIEW_CONTROLLER)
                .firstOrNull() as NavController?
            if (controller != null) {
                return controller
            }
            // When no view in the chain yields a controller, failWithSubject receives the view
            // with the message parts, and null is returned.
            ErrorHelpers.failWithSubject(view, " does not have a NavController set", "View ")
            return null
        }

        /**
         * Returns [flow] itself when the requested buffering changes nothing, otherwise wraps it.
         */
        @JvmStatic
        fun fuseFlow(
            flow: SharedFlow<*>,
            context: CoroutineContext,
            capacity: Int,
            overflow: BufferOverflow,
        ): Flow<*> {
            // Only capacity 0 or -3 combined with SUSPEND returns flow unchanged. For example,
            // capacity 64 with SUSPEND is wrapped, and so is capacity 0 with DROP_OLDEST.
            if (capacity != 0 && capacity != -3 || overflow != BufferOverflow.SUSPEND) {
                return FusedFlow(flow, context, capacity, overflow)
            }
            return flow
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // A single element answers get only for its own key.
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleBoundScope {
            val lifecycle = owner.lifecycle
            val ref = lifecycle.scopeRef
            // Loops so that a scope stored by another thread between reads is returned rather than
            // a second one being installed.
            while (true) {
                val existing = ref.get() as LifecycleBoundScope?
                if (existing != null) {
                    return existing
                }
                // SupervisorJob keeps one failing child from cancelling the whole scope, and
                // Main.immediate becomes the dispatcher.
                val context = addContext(SupervisorJob(), Dispatchers.Main.immediate)
                val newScope = LifecycleBoundScope(lifecycle, context)
                // compareAndSet from null lets only one caller install its scope, and only that
                // caller launches the LifecycleScopeTask. The inner loop retries while the slot is
                // still empty. Once another thread has filled it, the outer loop returns that
                // scope and drops the unused one.
                do {
                    if (ref.compareAndSet(null, newScope)) {
                        Launcher.launch(
                            newScope,
                            Dispatchers.Main.immediate,
                            LifecycleScopeTask(newScope, null, 1),
                            2
                        )
                        return newScope
                    }
                } while (ref.get() == null)
            }
        }

        @JvmStatic
        fun getOrCreateContinuation(continuation: Continuation<*>): CancellableCall {
            // A non-reusable continuation always gets a new call built with argument 1. A reusable
            // one first offers an instance through claimReusable. That instance is returned if
            // resetForReuse succeeds; otherwise a new call built with argument 2 is returned.
            if (continuation !is ReusableContinuation) {
                return CancellableCall(1, continuation)
            }
            val reused = continuation.claimReusable()
            if (reused != null && reused.resetForReuse()) {
                return reused
            }
            return CancellableCall(2, continuation)
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // API 29 and later expose Trace.isEnabled directly, so no reflection is needed.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // The first successful lookup caches both the tag and the Method, so later calls
                // only invoke. If getMethod fails after getField succeeds, traceTag is set but the
                // lookup repeats next time.
                if (isTagEnabledMethod == null) {
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // Errors thrown inside isTagEnabled arrive wrapped in InvocationTargetException. A
                // RuntimeException cause is rethrown as is, and other causes go to
                // ErrorHelpers.rethrow. Lookup failures are only logged, and the method returns
                // false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    ErrorHelpers.rethrow(cause)
                    return false
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun logBase(value: Double, base: Double): Double =
            if (base <= 0.0 || base == 1.0) Double.NaN else ln(value) / ln(base)

        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removing the element's own key leaves an empty context, and removing any other key
            // leaves the element unchanged.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun addContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) element
            else context.fold<CoroutineContext>(element, ContextCombiner(3))
    }
}
