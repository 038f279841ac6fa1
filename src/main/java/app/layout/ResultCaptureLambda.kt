package app.layout

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Kind 0 stores the measured placeable in [target]; other kinds store a node whose flags match,
 * replacing an earlier one only when both flags are set.
 */
class ResultCaptureLambda(
    private val target: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            target.element = p1 as I0.g0_2
            Unit
        }
        else -> {
            val node = p1 as E0.s_2
            val selectionRef = target
            val current = selectionRef.element
            // The first match needs only q, while a replacement needs both p and q. A non-matching
            // node leaves the ref as it was.
            if (current == null && node.q) {
                selectionRef.element = node
            } else if (current != null && node.p && node.q) {
                selectionRef.element = node
            }
            // Always returns true for every non-zero kind.
            true
        }
    }
}
