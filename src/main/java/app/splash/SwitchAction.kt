/*
 * Runs one of six actions, chosen by the integer kind, and casts the target to the type each
 * action needs. Kinds 0 to 2 navigate using links from view-model data. Kinds 3 and 5 call
 * optional hooks. Kind 4 returns the cache data-store file. A target that does not match its kind
 * throws ClassCastException at the cast.
 */
package app.splash

import feature.cartempty.CartEmptyViewModel
import app.di.InjectedApplication
import extensions.logWithDefaults
import helpers.getDataStoreFile
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.splash.SplashFragment
import app.navigation2.AppRoute
import app.ui.compose2.StoreViewModel

class SwitchAction(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Kind 0 does what SplashViewModel.proceed does: nothing happens until the screen data
        // holds a proceed link.
        when (kind) {
            0 -> {
                val splashViewModel =
                    (target as SplashFragment).viewModel
                val proceedLink = splashViewModel.screenData.value?.proceedLink
                if (proceedLink !=
                    null
                ) {
                    // A null or empty stored country sends the user to country selection, and the
                    // proceed link is carried into that route.
                    if (!splashViewModel.statusMessage.isNullOrEmpty()) {
                        splashViewModel.navigationHandler.navigateWithArgs(proceedLink)
                    } else {
                        splashViewModel.navigationHandler.navigateToRoute(
                            AppRoute.CountrySelectionRoute(
                                proceedLink
                            )
                        )
                    }
                }
            }

            1 -> {
                val viewModel = target as StoreViewModel
                // Takes the search link from the header data; if the header has not loaded, or has
                // no link, nothing navigates.
                val link = viewModel.screenDataViewModelDelegate.header.value
                    ?.search?.link
                if (link != null) {
                    viewModel.navigationHandler.navigateWithArgs(link)
                }
            }

            2 -> {
                val viewModel = target as CartEmptyViewModel
                // The action link is passed on unchanged, with no null check in this branch.
                viewModel.navigationHandler.navigateWithArgs(viewModel.cartEmpty.actionLink)
            }

            3 -> {
                (target as CheckoutFragment).recapController?.subscribe()
            }

            4 -> {
                // The only branch that hands back a value: the cache config file
                return (target as InjectedApplication).getDataStoreFile(
                    "everli_cache_config"
                )
            }

            else -> {
                (target as CheckoutPaymentMethodSection).analyticsTracker?.invoke()
            }
        }
        // Every branch except kind 4 ends here, so callers receive Unit from those branches.
        return Unit
    }
}
