package app.auth

import androidx.compose.ui.Modifier
import app.architecture.UiAction
import app.dynamictext.toErrorResponse
import app.dynamictext.toSpannableWithDefaults
import app.helpers.SharedHelpers
import app.search.TapAction
import callbacks.Callback
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.checkout.NormeLioSelection
import it.rallenex.rallenex.data.model.search.FilterItem
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.data.model.search.SortTerm
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import app.logging.Logger as Logger2

/**
 * Same dispatch pattern as AuthCallbackDispatcher: kind picks the branch, and consumer and payload
 * must match the types it casts to.
 */
class ResultCallbackDispatcher(
    private val consumer: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(payload: Any?): Any? = when (kind) {
        // The error is logged, then the alert is replaced by the error text parsed from the
        // throwable.
        0 -> {
            val error = payload as Throwable
            Logger2.d(error)
            val owner = consumer as AuthenticationPresenter
            owner.view?.dismissDialog()
            owner.view?.showMessage((error).toErrorResponse().error)
            Unit
        }
        1 -> {
            val event = payload as UiAction
            (consumer as ProductListFragment).listViewModel?.register(event)
            Unit
        }
        // This makes consumer the only selected sort option. For example, with [A(selected), B, C]
        // and consumer B, the result is [A false, B true, C false]. A non-SortTerm payload, or an
        // option not in the list, is returned unchanged, so no selection is cleared.
        2 -> {
            val sortTerm = payload as FilterItem
            if (sortTerm is SortTerm) {
                val options: List<SortByValues> = sortTerm.values
                val candidate = consumer as SortByValues
                if (options.contains(candidate)) {
                    val mapped =
                        sortTerm.values.map { option ->
                            if (option == candidate) {
                                // Options are copied rather than mutated, so the original sortTerm
                                // keeps its state.
                                option.copy(selected = true)
                            } else {
                                option.copy(selected = false)
                            }
                        }
                    sortTerm.copy(values = mapped) as FilterItem
                } else {
                    payload
                }
            } else {
                payload
            }
        }
        3 -> {
            val modifier = payload as Modifier
            val action = consumer as Callback
            androidx.compose.foundation.e_2.b(modifier, false, null, TapAction(action, 3), 7)
        }
        4 -> {
            val response = payload as ErrorResponse
            val owner = consumer as CheckoutFragment
            // Progress is hidden before the message is posted. Each entry of a non-null errors map
            // is shown on the delivery address form, and a null map skips this step.
            owner.hideProgress()
            UiEvents.postMessage(response.error)
            response.errors?.entries?.forEach { error ->
                owner.deliveryAddressForm?.showFieldError(error)
            }
            Unit
        }
        5 -> {
            val notes = payload as NormeLioSelection?
            val notesTitle = notes?.title
            val notesSubtitle = notes?.subtitle
            val owner = consumer as EditOrderCheckoutFragment
            val adapter = owner.getBinding().notesSection
            // The frame is activated only when the notes title is non-empty.
            adapter.frame.isActivated = !notesTitle.isNullOrEmpty()
            SharedHelpers.bindTextAndVisibility(adapter.subtitleText, notesTitle, owner.getBinding().notesTitleContainer)
            val subtitleText =
                notesSubtitle?.let {
                    toSpannableWithDefaults(owner.context, 2, it)
                }
            owner.getBinding().notesSection.titleText.let {
                SharedHelpers.bindTextAndVisibility(it, subtitleText, it)
            }
            Unit
        }
        else -> {
            // true dismisses the alert, false clears it.
            val handled = payload as Boolean
            val owner = consumer as RecoverShoppingListFragment
            if (handled) {
                owner.dismissAlert()
            } else {
                owner.clearAlert()
            }
            Unit
        }
    }
}
