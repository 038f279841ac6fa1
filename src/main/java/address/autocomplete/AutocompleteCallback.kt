/*
 * A single function object with two jobs, picked by the constructor that built it and stored in
 * mode. In mode 0 it receives a LazyListScope and adds one clickable AddressItem per autocomplete
 * result, passing the tapped result to the callback. In mode 1 it receives a String message and
 * hands it to the callback, or shows it in the AlertView when no callback was given.
 */
package address.autocomplete

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.model.address.MapsAutocompleteResult
import app.screen.NavArgsFallbackFunction
import app.ui.alert.AlertView
import app.ui.theme.LocalDimensions

internal class AutocompleteCallback : (Any) -> Unit {

    /**
     * Holds the result list in mode 0 and the AlertView in mode 1; invoke casts it back according
     * to mode.
     */
    private val body: Any?
    private val onMessage: ((Any?) -> Unit)?
    private val mode: Int

    @Suppress("UNCHECKED_CAST")
    constructor(
        addressItemCallback: ((Any?) -> Unit)?,
        list: List<MapsAutocompleteResult>
    ) {
        this.mode = 0
        this.body = list
        this.onMessage = addressItemCallback
    }

    constructor(onMessage: ((Any?) -> Unit)?, alertView: AlertView?) {
        this.mode = 1
        this.onMessage = onMessage
        this.body = alertView
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                receiver as LazyListScope
                val body = this.body as List<MapsAutocompleteResult>
                val onMessage = this.onMessage
                // Each item's key comes from this function, and the !! makes a null key throw.
                val itemKey = NavArgsFallbackFunction(3)
                receiver.items(body.size, { index ->
                    itemKey.invoke(body[index])!!
                }, { null }, { adapterIndex ->

                    val innerObj = body[adapterIndex]
                    AddressItem(
                        innerObj, modifier = Modifier
                            .clickable {
                                onMessage?.invoke(innerObj)
                            }
                            .padding(
                                horizontal = LocalDimensions.current.elementSpacing.medium
                            )
                    )
                })
            }
            1 -> {
                val message = receiver as String
                val onMessage = this.onMessage
                // A callback takes priority over the alert, and the message is dropped if both are
                // null.
                if (onMessage != null) {
                    onMessage(message)
                } else {
                    (this.body as AlertView?)?.showMessage(message)
                }
            }
        }
    }

}
