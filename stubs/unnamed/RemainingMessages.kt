// Stands in for the holder of DataStore's SimpleActor message count (remainingMessages).
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class RemainingMessages(@JvmField val count: AtomicInteger)
