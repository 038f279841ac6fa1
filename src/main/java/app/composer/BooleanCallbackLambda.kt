package app.composer

import kotlin.jvm.internal.Lambda

/** One-argument lambda forwarding to a captured [callback]; [kind] selects the body. */
class BooleanCallbackLambda(
    val callback: Function1<*, *>,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (callback as Function1<Any?, Any?>).invoke(p1 as Boolean)
            Unit
        }

        else -> {
            // Maps the lower packed half through the callback into the second packed slot.
            val packed = (p1 as f1.j).a
            // Example: packed = (5 shl 32) or 9 passes 9. The upper 5 is ignored and the first
            // slot is always 0. A lower half of 0xFFFFFFFF arrives as -1.
            val packed1 = ((callback as Function1<Any?, Any?>).invoke((packed and 0xFFFFFFFFL).toInt()) as Number).toInt()
            f1.h_2(A9.a_2.a(0, packed1))
        }
    }
}
