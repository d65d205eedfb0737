// Stands in for kotlin.jvm.internal.Ref.ObjectRef: a box whose value a lambda can replace.
package unnamed

class StoreSource(@JvmField var value: Any?)

// The same box under the name MultiStepCoroutine gives it.
typealias Wrapper = StoreSource
