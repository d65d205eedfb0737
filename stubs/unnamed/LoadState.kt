// Stands in for androidx DataStore's State and its kinds: the data read with its hash and version
// (Data), a failed read (ReadException), not read yet (UnInitialized) and closed for good (Final).
package unnamed

sealed class LoadState(@JvmField val version: Int)

class ValueSnapshot(@JvmField val valueHash: Int, version: Int, @JvmField val value: Any?) : LoadState(version)

class LoadFailure(@JvmField val error: Throwable, version: Int) : LoadState(version)

object UninitializedState : LoadState(-1)

class FinalState : LoadState(Int.MAX_VALUE)
