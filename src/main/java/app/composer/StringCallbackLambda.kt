package app.composer

import kotlin.jvm.internal.Lambda

/** One-argument lambda forwarding to a captured [callback]; [kind] selects the body. */
class StringCallbackLambda(
    val callback: Function1<*, *>,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val s = p1 as String
            (callback as Function1<Any?, Any?>).invoke(s)
            Unit
        }

        else -> {
            // Maps the upper packed half through the callback into the first packed slot.
            val packed = (p1 as f1.j).a
            // Example: packed = (5 shl 32) or 9 passes 5 to the callback. The lower 9 is ignored,
            // and the second slot is always 0.
            val packed1 = ((callback as Function1<Any?, Any?>).invoke((packed shr 32).toInt()) as Number).toInt()
            f1.h_2(A9.a_2.a(packed1, 0))
        }
    }
}
