/*
 * Returns a different value per kind. Some kinds return Unit after invoking or updating target,
 * one returns the recycler view inside a conversations list, some return a wrapped or looked-up
 * object, and one returns true after calling l.
 */
package app.composer

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

/** No-argument lambda over a captured [target]; [kind] selects the body. */
class ViewSupplier(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as Function0<*>).invoke()
            Unit
        }

        // findViewById returns null when no child has that id.
        1 -> (target as ConversationsListView).findViewById<RecyclerView>(
            app.bettermessenger.R.id.recyclerView,
        )

        // value is read on each call, so the Function1 held at that moment is the one wrapped.
        2 -> F.h_2((target as Y.n0_2<*>).value as Function1<*, *>)
        3 -> {
            (target as Q.V_2).l()
            true
        }

        4 -> ViewWrapper.wrap((target as Q.o_2).a())
        5 -> O2.d_2.a(target as Context, 2131165981)
        6 -> {
            ((target as ConversationsListScreenView).s.b_5 as Function0<*>).invoke()
            Unit
        }

        else -> {
            (target as y.n_2).f = false
            Unit
        }
    }
}
