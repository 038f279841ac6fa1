/*
 * Hands one result value to one of eight UI or view-model actions, chosen by the integer id fixed
 * when the object is built. Each branch casts target and result to the types it needs, so an id
 * paired with the wrong target fails with a ClassCastException only when invoke runs. The actions
 * are: showing or hiding a checkout discount view, opening a link, filling a verification message,
 * updating autocomplete state and searching, forwarding shortcut-bar events, setting a boolean
 * state, storing a dragged position and passing a chosen day on. Every branch returns Unit.
 */
package app.ui.callbacks

import address.autocomplete.AutocompleteAddressViewModel
import address.autocomplete.AutocompleteUiState
import address.autocomplete.SearchTextChangedCoroutine
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.compose.shortcut.ShortcutBarEvent
import app.compose.shortcut.ShortcutBarViewModel
import app.cta.setCallToAction
import app.dynamictext.buildAnnotatedString
import coroutines.CoroutineBuilders
import geometry.FloatUtils
import input.DragEvent
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.feature.checkout.deliveryslot.CheckoutDeliverySlotSection
import it.rallenex.rallenex.feature.checkout.recap.CheckoutRecapSection
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment
import it.rallenex.rallenex.feature.root.RootActivity
import state.MutableFloatValue
import androidx.compose.runtime.MutableState
import strings.StringReplaceUtils
import strings.StringTrimUtils

// Callback whose behaviour is picked by callbackId; target is the object it acts on.
class CheckoutCallbackRouter(
    val target: Any?,
    val callbackId: Int
) : Function1<Any?, Any?> {
    /**
     * Ids 0 to 6 are matched explicitly; any other id, including a negative one, falls to the else
     * branch, which treats the result as a Day.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (callbackId) {
        0 -> {
            val cta = result as CallToAction?
            val discountComposeView = (target as CheckoutRecapSection).discountComposeView
            // A null call-to-action hides the view with GONE, so it takes no layout space, instead
            // of binding anything.
            if (cta != null) {
                setCallToAction(discountComposeView, cta, null, 6)
                discountComposeView.visibility = View.VISIBLE
            } else {
                discountComposeView.visibility = View.GONE
            }
            Unit
        }
        1 -> {
            val updateLink = result as String
            // The link string is parsed as is into a VIEW intent, so the system chooses whichever
            // app handles that URI.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateLink))
            (target as RootActivity).startActivity(intent)
            Unit
        }
        2 -> {
            val list = result as List<DynamicStringComponent>?
            val binding = (target as VerificationCodeFragment).binding
            // The cast accepts null but the !! does not, so a null list throws here before any
            // text is set.
            val text = buildAnnotatedString(list!!, 0L, false, null, 0.0f, 15)
            binding.messageText.setText(text)
            Unit
        }
        3 -> {
            val text = result as String
            val viewModel = target as AutocompleteAddressViewModel
            // This is a compare-and-set retry loop: each pass rereads the state and exits only
            // once the copy built from the value it read is stored, so an update made by someone
            // else in between causes another pass instead of being overwritten.
            do {
                val uiState = viewModel.uiState
                val current = uiState.value
            } while (!uiState.compareAndSet(
                    current,
                    AutocompleteUiState.copyWithDefaults(
                        current as AutocompleteUiState,
                        false,
                        null,
                        false,
                        null,
                        null,
                        null,
                        text,
                        63
                    )
                )
            )
            // Search terms are stripped only from a working copy used for the length check; the
            // unmodified text is what gets stored and searched.
            var cleaned = text
            for (term in viewModel.searchTerms) {
                cleaned = StringReplaceUtils.replace(cleaned, term, "")
            }
            // Without the search terms, fewer than three characters clear the results instead of searching.
            if (StringTrimUtils.trim(cleaned).toString().length < 3) {
                // For example, with no search terms, " ab " trims to "ab", which has length 2, so
                // any running search is cancelled and the results are cleared.
                viewModel.searchJob?.cancel(null)
                viewModel.clearResults()
            } else {
                // The previous job is cancelled before a new one is launched and stored, so only
                // the search for the latest text stays alive and the next change can cancel it.
                viewModel.searchJob?.cancel(null)
                viewModel.searchJob = CoroutineBuilders.launch(
                    viewModel.viewModelScope,
                    viewModel.dispatcher,
                    null,
                    SearchTextChangedCoroutine(viewModel, text, null),
                    2
                )
            }
            Unit
        }
        4 -> {
            val event = result as ShortcutBarEvent
            (target as ShortcutBarViewModel).onEvent(event)
            Unit
        }
        5 -> {
            val enabled = result as Boolean
            (target as MutableState<Boolean>).value = enabled
            Unit
        }
        6 -> {
            val coordinates = result as DragEvent
            // The low 32 bits of the packed size() value are added to the root-space y of the
            // local origin; for example, y 120 plus a low half of 40 gives 160.
            val bottom = FloatUtils.getY(coordinates.localToRoot(0L)) +
                (coordinates.size() and 0xffffffffL).toInt()
            (target as MutableFloatValue).floatValue = bottom
            Unit
        }
        else -> {
            // If selectionListener is null, the chosen day is dropped silently.
            val day = result as Day
            (target as CheckoutDeliverySlotSection).selectionListener?.invoke(day)
            Unit
        }
    }
}
