/*
 * Runs one of three callbacks chosen by kind: kind 0 passes the received token and the stored
 * extra string to the push handler's updatePushInstance, kind 1 pops the navigation back stack and
 * then runs an optional follow-up, and any other kind adds one lazy-list row for each element of a
 * list held in a MutableState.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import storetabs.StoreTabsContent
import app.compose.StoreTabsViewModel
import kotlin.jvm.functions.Function1

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class ActionCallback(
    val kind: Int,
    val source: Any?,
    val extra: Any?
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val oldToken = p as String
                (source as PushNotificationHandlerImplementation).updatePushInstance(
                    extra as String,
                    oldToken
                )
            }
            1 -> {
                (source as androidx.navigation.NavController).popBackStack()
                (extra as Function0<*>?)?.invoke()
            }
            else -> {
                // The list is read from the state when the lazy content runs, and the content type
                // and the row renderer both capture that same list.
                val data = (source as MutableState<*>).value as List<*>
                val itemCount = data.size
                val contentType = StoreTabsContent.ItemAt(StoreTabsContent.NullResultFunction.instance, data)
                val itemRenderer = StoreTabsContent.ItemRowRenderer(data, extra as StoreTabsViewModel)
                (p as LazyListScope).items(
                    itemCount,
                    null,
                    contentType,
                    g0.a_2(true, -632812321, itemRenderer)
                )
            }
        }
    }
}
