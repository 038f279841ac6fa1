/*
 * Runs one of three bodies chosen by kind. Kind 0 hands arg a string built from value. Kind 1
 * returns M9.e_2.y for a context and value's a field. Any other kind updates composeRef using
 * value.
 */
package app.composer

import android.content.Context
import kotlin.jvm.internal.Lambda

/** No-argument lambda over two captured values; [kind] selects the body. */
class ContextLambda(val kind: Int, val arg: Any?, val value: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val trim = jg.t_2.F0(value as String).toString()
            (arg as Function1<String, Unit>).invoke(trim)
            Unit
        }

        1 -> {
            val file = M9.e_2.y(
                arg as Context,
                (value as V1.b_2).a,
            )
            file
        }

        else -> {
            val composeRef = arg as W.n_2
            val leftEdgeRef = composeRef.n
            val trackRef = composeRef.d()
            val svgProvider = value
            val track = trackRef.e(svgProvider)
            // A NaN track skips the a and h calls, but g still runs with value in every case.
            if (!track.isNaN()) {
                leftEdgeRef.a(track, 0f)
                composeRef.h(null)
            }
            composeRef.g(svgProvider)
            Unit
        }
    }
}
