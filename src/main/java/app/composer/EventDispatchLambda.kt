/*
 * Runs one of four bodies on its argument, chosen by kind. It forwards focus to a Boolean
 * callback, writes two semantics properties, passes back-gesture progress to a callback of target,
 * or hands target's h value to p1.b as a Float.
 */
package app.composer

import androidx.activity.BackEventCompat
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** One-argument lambda over a captured [target]; [kind] selects the body. */
class EventDispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as Function1<Boolean, Unit>).invoke(
                (p1 as FocusState).hasFocus,
            )
            Unit
        }

        1 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.set(R0.t_2.j, R0.g_2(0))
            // The action wraps target with the constant 2 and is stored through R0.a_2 with null.
            val action = L.z0_2(target as R.Z1_2, 2)
            receiver.set(R0.k_2.t, R0.a_2(null, action))
            Unit
        }

        2 -> {
            val backEvent = p1 as BackEventCompat
            val dispatcher = target as d.n_2
            // Falls back to the last enabled callback when none is in progress.
            var callback = dispatcher.c
            if (callback == null) {
                callback = dispatcher.b.lastOrNull { it.isEnabled }
            }
            // With no callback in progress and no enabled entry in b, the event is dropped
            // silently.
            callback?.handleOnBackProgressed(backEvent)
            Unit
        }

        else -> {
            (p1 as s0.J_2).b(
                ((target as y.l0_2.d_2).h.value as Number).toFloat(),
            )
            Unit
        }
    }
}
