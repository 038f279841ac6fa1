package app.bridge3

import helpers.cancel
import java.io.Closeable
import jobs.JobFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Coroutines launched in this scope run on Main.immediate, and close() cancels them all.
 */
class CoroutineScopeHolder(ignored: Int) : CoroutineScope, Closeable {
    override val coroutineContext: CoroutineContext = JobFactory.create() + Dispatchers.Main.immediate

    constructor() : this(0)

    override fun close() {
        coroutineContext.cancel(null)
    }
}
