/*
 * A callback object that writes into one shared MutableState<Any?>, with switchIndex fixed at
 * construction to decide how every input is cast and what the state holds afterwards.
 */
package app.zenviren

import androidx.compose.runtime.MutableState
import availability.ui.AvailabilityUIState
import app.dynamictext.buildAnnotatedString
import it.rallenex.rallenex.data.model.Text

// Index 0 stores the typed text in the state; any other index rebuilds the availability state with the given Text
class ZenviRenFieldLambda(
    private val targetState: MutableState<Any?>,
    private val switchIndex: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (switchIndex) {
            0 -> {
                // A non-String input throws ClassCastException here, and with index 0 the state
                // simply holds the last String passed in.
                val value = input as String
                targetState.value = value
            }
            else -> {
                // Both casts require the input to be a Text and the state to already hold an
                // AvailabilityUIState, or invoke throws before anything is written.
                val text = input as Text
                val current = targetState.value as AvailabilityUIState
                // A null text.message gives a null message here rather than an empty annotated
                // string.
                val message = text.message?.let { buildAnnotatedString(it) }

                // Every current field is carried over unchanged except the message and text slots,
                // which take the built message and the raw Text; assigning a new instance is what
                // writes the state.
                targetState.value = AvailabilityUIState(
                    current.link,
                    current.latitude,
                    current.longitude,
                    current.storeId,
                    current.funnelAvailability,
                    current.viewMapTitle,
                    current.linkFirstAvailability,
                    current.title,
                    current.footerLabel,
                    current.footerIcon,
                    current.pickup,
                    current.viewMap,
                    current.content,
                    message,
                    text,
                    current.showFirstAvailability,
                    current.style
                )
            }
        }
    }
}
