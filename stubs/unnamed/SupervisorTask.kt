// Stands in for kotlinx.coroutines' SupervisorJobImpl: a job whose children fail independently.
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

fun SupervisorTask(): CompletableJob = SupervisorJob()
