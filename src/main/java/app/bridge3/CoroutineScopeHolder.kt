/*
 * Provides a coroutine scope on the main dispatcher whose SupervisorJob stops one child's failure
 * from cancelling its siblings; close() cancels that job and all its children.
 */
package app.bridge3

import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CoroutineScopeHolder(ignored: Int) : CoroutineScope, Closeable {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    constructor() : this(0)

    override fun close() {
        coroutineContext.cancel(null)
    }
}
