/*
 * Runs one of four single-argument callbacks, chosen by caseIndex, and casts receiver and argument
 * to the types that branch needs. One branch removes a Faye listener after a failure. One sets a
 * position provider and calls f. One builds a styled ScreenState from context resources. The last
 * registers a listener in a set and returns a q0_2 object for the pair.
 */
package faye

import Y.M_2
import android.content.Context
import androidx.core.content.ContextCompat
import j1.E_2
import j1.I_2
import kotlin.jvm.internal.Lambda
import screen.ScreenState
import y.l0_2
import y.q0_2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

// Several lambda bodies merged into one class; caseIndex selects the body to run.
class CallbackFunction(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A value, receiver or argument of the wrong type for the chosen case throws
     * ClassCastException; any caseIndex outside 0..2, negatives included, runs the else branch.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The throwable only has its type checked; every call of case 0 removes the
                // listener, whatever the failure was.
                val destructor = value as Throwable
                val appComponent = receiver as ApplicationComponent
                val faye = appComponent.fayeClient
                val channel = argument as FayeChannelListener
                faye.unsubscribe(channel)
                return Unit
            }
            1 -> {
                val effectScope = value as M_2
                val decoration = receiver as E_2
                val positionProvider = argument as I_2
                decoration.setPositionProvider(positionProvider)
                decoration.f()
                return j1.o_2()
            }
            2 -> {
                val state = value as ScreenState
                val context = receiver as Context
                val pill1 = context.getString(2131886823)
                val pill2 = context.getString(2131886896)
                val shape = ContextCompat.getColor(context, 2131035527)
                val line1 = ContextCompat.getColor(context, 2131035528)
                val line2 = ContextCompat.getColor(context, 2131035526)
                val style = argument as ConversationScreenView
                // The view's isEnabled flag is passed as the fourth argument of withStyle, between
                // the two strings and the three colors.
                val colors = style.rendering.state.isEnabled
                return ScreenState.withStyle(state, pill1, pill2, colors, shape, line1, line2)
            }
            else -> {
                val scope = value as M_2
                val host = receiver as l0_2
                val listener = argument as l0_2
                // The listener is added to host's set j before q0_2 is built from the same pair,
                // so the returned object refers to a listener that is already registered.
                val set = host.j
                set.add(listener)
                return q0_2(host, listener)
            }
        }
    }

}
