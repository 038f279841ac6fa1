/*
 * Routes one untyped callback argument to one of twelve actions on an untyped target, chosen by
 * caseIndex. The actions include building styled text, navigating, setting an input error, wiring
 * auth callbacks, handling a product-list error, updating cart state and registering UI actions.
 * Each branch casts target and input to the types it needs, so a mismatched pair fails with
 * ClassCastException when invoked. Branch 0 returns the built text, branch 8 returns what its call
 * returns, and the rest return Unit.
 */
package app.feature.pickingcompleted

import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.UiAction
import app.auth.AuthCallbackDispatcher
import app.auth.AuthenticationPresenter
import app.cart2.CartItemViewModel
import app.dynamictext.ErrorResponseParser
import app.dynamictext.toSpannableWithDefaults
import app.livedata.LiveDataBuilder
import ixmetec.IxmeTecViewModel
import app.navigation2.AppRoute
import app.navigation2.NavigationHandler
import app.navigation2.ResetNavigation
import app.search.ForwardingCallback
import app.text.span.ExtendedSpans
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import kotlinx.coroutines.launch

/** Shared single-argument callback; [caseIndex] selects which action runs on [target]. */
class DispatchingLambda(val target: Any, val caseIndex: Int): (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any caseIndex outside 0 to 10, negative values included, falls to the else branch.
        return when (caseIndex) {
            0 -> {
                // This cast is unchecked, so a list with another element type is not caught here
                // and fails only when one of its elements is read.
                val list = input as List<DynamicStringComponent>
                (target as PickingCompletedFragment).context.toSpannableWithDefaults(2, list)
            }

            1 -> {
                (target as ExtendedSpans).extend(input as T0.C_2)
                Unit
            }

            2 -> {
                (target as WidgetDialogFragment).viewModel.handleButton(input as Widget?)
                Unit
            }

            3 -> {
                (target as ExtendedCampaignsFragment).watchViewModel.addToWatch(input as String, false)
                Unit
            }

            4 -> {
                val link = input as String?
                val navigationHandler = target as NavigationHandler
                // A null link resets navigation instead of opening a store list.
                if (link == null) {
                    navigationHandler.navigateToRoute(ResetNavigation())
                } else {
                    // Builds the store-list path from the link, so link "12" gives
                    // "locations/12/stores". The link is also passed to the route on its own.
                    val url = String.format("locations/%s/stores", link)
                    navigationHandler.navigateToRoute(AppRoute.HubRoute(NavigationArgs(), link, null, url))
                }
                Unit
            }

            5 -> {
                (target as AddressVerificationFragment).binding.input.error = input as String
                Unit
            }

            6 -> {
                val builder = input as LiveDataBuilder
                val presenter = target as AuthenticationPresenter
                // The presenter receives both outcomes of the builder: success goes through
                // AuthCallbackDispatcher case 0 and errors go through ForwardingCallback case 3.
                builder.onSuccess = AuthCallbackDispatcher(presenter, 0)
                builder.onError = ForwardingCallback(presenter, 3)
                Unit
            }

            7 -> {
                val error = input as Throwable
                val response = ErrorResponseParser.parse(error)
                // next_link counts only when productSelector is a map holding a String under that
                // key; any other shape yields null.
                val nextLink = (response.productSelector as Map<*, *>?)?.get("next_link") as? String
                val fragment = target as ProductListFragment
                // An empty string is treated like a missing link, so the parsed error message is
                // shown instead.
                if (!nextLink.isNullOrEmpty()) {
                    fragment.navigator.navigateToDeeplink(nextLink)
                    fragment.navigator.clear(null, null)
                } else {
                    fragment.showMessage(response.error)
                }
                Unit
            }

            8 -> {
                androidx.compose.foundation.a_2.b(input as Modifier, l4.b_2.w, target as K.g_2)
            }

            9 -> {
                val active = input as Boolean
                val viewModel = target as CartItemViewModel
                val currentState = viewModel.getState()
                // State is updated synchronously before the listener is told, so the UI reflects
                // the toggle while the listener call is still pending.
                viewModel.uiState.value = currentState.copy(notReplaceableSelected = active)
                // The listener runs in a coroutine in viewModelScope, so it is cancelled if the
                // view model is cleared before it completes.
                viewModel.viewModelScope.launch { viewModel.listener.onNotReplaceableChanged(active) }
                Unit
            }

            10 -> {
                (target as BaseWidgetScreenViewModel).register(input as UiAction)
                Unit
            }

            else -> {
                (target as IxmeTecViewModel).register(input as UiAction)
                Unit
            }
        }
    }

}
