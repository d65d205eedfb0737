// Stands in for androidx lifecycle's LifecycleOwner, under the name the decompiled code gives it.
package unnamed

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
