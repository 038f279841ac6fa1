/*
 * One-argument function whose branch is chosen by kind, with each branch casting captured and p1
 * to the types it needs. Kinds 0, 1, 2, 3 and 5 and the fallback return Unit, while kinds 4 and 6
 * return whatever their calls return.
 */
package app.ui.kit

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class MultiActionLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 is the semantics block that AnimatedItemContent attaches: it stores a mode of 0
        // under R0.t_2.j and an action built from the captured FadeItem.
        0 -> {
            val receiver = p1 as R0.A_2
            val key = R0.t_2.j
            val mode = R0.g_2(0)
            receiver.e(key, mode)
            val action = Rf.e_2(captured as FadeItem, 1)
            receiver.e(R0.k_2.t, R0.a_2(null, action))
            Unit
        }
        1 -> {
            val state = captured as y.l0_2.d_2
            (p1 as s0.J_2).b((state.h.value as Number).toFloat())
            Unit
        }
        2 -> {
            val id = p1 as String
            com.onetrust.otpublishers.headless.UI.fragment.l0_2.D
            (captured as com.onetrust.otpublishers.headless.UI.fragment.l0_2).J(id, "iab")
            Unit
        }
        3 -> {
            // The argument comes from the view's tag under a fixed id; a tag that is null or not a
            // Q2.a_2 makes the cast throw.
            val binding = (p1 as View).getTag(2131296459) as Q2.a_2
            (captured as Function1<Any?, Any?>).invoke(binding)
            Unit
        }
        4 -> jg.t_2.v0(captured as String, p1 as Ye.g_2)
        5 -> {
            val shown = p1 as Boolean
            val view = captured as ConversationScreenView
            val entry = view.a.x.f
            // The derived value reaches view.a.r only when the entry exists and p1 is true.
            if (entry != null && shown) {
                val value = Ge.t_2.g0(entry.l).f
                view.a.r.invoke(value)
            }
            Unit
        }
        6 -> y.t0_2(captured as y.l0_2)
        else -> {
            // Any kind outside 0 to 6 lands here, and w.u runs only while w.t is true.
            val w: z.a_2 = captured as z.x_2
            if (w.t) {
                w.u.invoke()
            }
            Unit
        }
    }
}
