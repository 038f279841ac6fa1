/*
 * Sends one shared (Any?) -> Unit callback to different screens by an integer type code, casting
 * the target and the incoming value to the types that branch expects. The branches open a claim
 * issue's link, clear search suggestions, show a login response, step a web view back, react to
 * product-list updates, validate a floor value, or expand and collapse checkout notes. A target or
 * value of the wrong type, or a null value, throws at the cast.
 */
package app.checkout.ui

import address2.AddressFormViewModel
import androidx.lifecycle.viewModelScope
import app.ui.composables.ScreenUpdateListener.UpdateType
import it.rallenex.rallenex.data.model.address.FloorValue
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.web.WebFragment
import kotlinx.coroutines.launch
import app.auth.AuthenticationPresenter as LoginPresenter
import app.list.removeSuggestionsCoroutine
import app.model.Endpoint as ScreenName
import app.list.SearchViewModel

// Shared callback whose behaviour and target type depend on [type].
class ClickHandler(private val target: Any, private val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            // Type 0 acts only when the issue has a link; an issue without one is ignored.
            0 -> {
                val item = value as ClaimIssue
                val viewModel = target as OrderClaimsModalViewModel
                val link = item.link
                if (link != null) {
                    val navigator = viewModel.navigationHandler
                    // The modal is closed before navigating to the link.
                    navigator.navigate(null, null)
                    navigator.navigateWithArgs(link)
                }
            }
            // Types 1 and 4 ignore every UpdateType that is not matched below.
            1 -> {
                val event = value as UpdateType
                when (event) {
                    UpdateType.CLEAR_SEARCH_SUGGESTIONS -> {
                        val viewModel = target as SearchViewModel
                        // Clearing runs as a coroutine in the view model's scope, so it is
                        // cancelled if that scope ends first.
                        viewModel.viewModelScope.launch {
                            viewModel.removeSuggestionsCoroutine()
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val response = value as AuthenticationResponse
                val presenter = target as LoginPresenter
                // The dialog is dismissed only when the presenter has a view, but the response
                // message is shown either way.
                presenter.view?.dismissDialog()
                presenter.showResponseMessage(response)
            }
            // Type 3 ignores its value and only steps the web view back.
            3 -> {
                (target as WebFragment).webBinding.webView.goBack()
            }
            4 -> {
                val event = value as UpdateType
                val fragment = target as ProductListFragment
                when (event) {
                    UpdateType.MULTI_BRAND_PROMO_UPDATE -> {
                        fragment.listViewModel?.loadData(ScreenName.PRODUCT_LIST_UPDATE)
                    }
                    UpdateType.REPLACEMENT_PRODUCT_UPDATE -> {
                        fragment.navigationHandler.navigate("checkout?storeArgs={storeArgs}&link={link}", false)
                    }
                    else -> {}
                }
            }
            5 -> {
                val floorValue = value as FloorValue
                (target as AddressFormViewModel<*>).validateFloor(floorValue.value)
            }
            else -> {
                // Every code not listed above, negative ones included, lands here and needs a
                // Boolean: true expands the notes and scrolls to them, and false collapses them.
                val isExpanded = value as Boolean
                val fragment = target as CheckoutFragment
                if (isExpanded) {
                    fragment.notesViewModel.expand()
                    fragment.scrollToSection(fragment.binding.notesSection)
                } else {
                    fragment.notesViewModel.collapse()
                }
            }
        }
    }
}
