/*
 * Returns the shared S_2.a from both get and the static provide; each path passes it to w_2.l
 * before returning it.
 */
package app.runtime

import Af.w_2
import H9.d_2
import kotlin.jvm.internal.k_2
import qg.S_2
import xg.c_2

internal class MainDispatcherProvider : d_2 {

    override fun get(): Any {
        val logger = S_2.a
        w_2.l(logger)
        return logger
    }

    companion object {
        @JvmStatic
        fun provide(module: k_2): c_2 {
            val dispatcher = S_2.a
            w_2.l(dispatcher)
            return dispatcher
        }
    }
}
