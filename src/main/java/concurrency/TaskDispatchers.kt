package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers the screens load their data on.
 */
object TaskDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
}
