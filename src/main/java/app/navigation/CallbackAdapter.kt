/*
 * A single function object whose behaviour is chosen by the integer type fixed at construction.
 * Each branch casts target and the argument p to the types that case expects, so a mismatched pair
 * fails with ClassCastException when it is invoked.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationPresenter
import app.list.SearchByBarcodeCoroutine
import app.list.SearchViewModel
import app.logging.Logger as Logger2
import app.navigation2.ResetNavigation
import app.dynamictext.ErrorResponseParser
import app.architecture.UiAction
import com.google.mlkit.vision.barcode.common.Barcode
import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.launch

class CallbackAdapter(private val target: Any, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                val viewModel = target as RooActivityViewModel
                // The reset is launched without waiting, so the navigation below can happen before
                // the reset finishes.
                viewModel.viewModelScope.launch { viewModel.resetUseCase.execute() }
                viewModel.navigationHandler.navigateToRoute(ResetNavigation())
            }
            1 -> {
                val viewModel = target as SearchViewModel
                // A barcode with no raw value becomes an empty string, which is still searched.
                val code = (p as Barcode).rawValue ?: ""
                viewModel.viewModelScope.launch { SearchByBarcodeCoroutine(viewModel, code).run() }
            }
            // The action is dropped silently when the fragment has no view model.
            2 -> (target as WidgetDialogFragment).viewModel?.onAction(p as UiAction)
            3 -> (target as ExtendedCampaignsFragment).viewModel?.onAction(p as UiAction)
            4 -> {
                val error = p as Throwable
                // Both loading indicators are hidden before the parsed message is shown, so the
                // error never appears under a spinner.
                Logger2.logError(error)
                val presenter = target as AuthenticationPresenter
                presenter.loadingView.hide()
                presenter.getView()?.hideLoading()
                presenter.getView()?.showError(ErrorResponseParser.parse(error).message)
            }
            else -> (target as ProductListFragment).searchPresenter.search(p as String, false)
        }
    }
}
