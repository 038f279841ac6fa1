/*
 * Wraps a newly created single-thread executor in an e0_2; get delegates to provide, so every call
 * creates a separate executor and never reuses one.
 */
package app.runtime

import H9.d_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.k_2
import qg.e0_2

class SingleThreadDispatcherProvider(
    private val source: k_2,
) : d_2 {

    override fun get(): Any {
        return provide(source)
    }

    companion object {
        @JvmStatic
        fun provide(source: k_2): e0_2 {
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            return e0_2(executor)
        }
    }
}
