// Stands in for the suspend source of DataStore's SimpleActor: gives the next queued message.
package unnamed

typealias ValueSource = suspend () -> Any?
