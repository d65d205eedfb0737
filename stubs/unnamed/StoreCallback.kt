// Stands in for kotlin.jvm.internal.Ref.IntRef: a box for an Int (here a version) set in a lambda.
package unnamed

class StoreCallback(@JvmField var value: Int = 0)
