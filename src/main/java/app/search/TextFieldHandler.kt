/*
 * Implements two one-argument callbacks chosen by kind. Kind 0 stores each new TextFieldValue,
 * mirrors its plain text into a string state, and calls the change callback only when that text
 * changed. Other kinds build an order-claim notes route from the route string in arg, the ids
 * matched from it and the URI's query parameters, then navigate to that route.
 */
package app.search

import app.navigation2.AppRoute
import app.navigation2.NavigationHandler
import app.navigation2.RoutePatterns
import app.support.AppUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.User
import java.net.URI

internal class TextFieldHandler(
    private val arg: Any?,
    private val target: Any?,
    private val uri: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val newState = value as TextFieldValue
                val stateHolder = target as MutableState<TextFieldValue>
                // The full value is stored before the text check, so changes that only move the
                // selection still reach state.
                stateHolder.value = newState
                val holder = uri as MutableState<String>
                val oldString = holder.value
                val newString = newState.annotatedString.text
                holder.value = newString
                // Moving the cursor in "abc" keeps both strings equal, so no callback fires.
                if (oldString == newString) {
                    return
                }
                val onValueChange = arg as (String) -> Unit
                onValueChange.invoke(newString)
            }

            else -> {
                // The cast only checks the type, so a non-User value throws before any navigation.
                value as User
                val match = AppUtils.requireMatch(
                    RoutePatterns.routeProfileOrderClaimQuantityNotes,
                    arg as String,
                )
                val orderId = AppUtils.getGroupValue(match, 0)
                val orderDetailId = AppUtils.getGroupValue(match, 1)
                val navigationHandler = target as NavigationHandler
                val navigationArgs = NavigationArgs(navigationHandler.parseQueryParams(uri as URI))
                navigationHandler.navigateToRoute(
                    AppRoute.OrderClaimsNotesRoute(
                        args = navigationArgs,
                        orderId = orderId,
                        orderDetailId = orderDetailId,
                        source = arg as String
                    )
                )
            }
        }
    }
}
