/*
 * Runs one of five actions, chosen by the integer kind, each time it is invoked with no arguments.
 * Each action first casts the stored target to the type it needs, so target and kind must be
 * paired correctly when the object is built. The actions cover splash login, setting a Compose
 * flag, hiding the keyboard, reloading the empty cart and submitting checkout notes.
 */
package app.splash

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import feature.cartempty.CartEmptyViewModel
import extensions.logWithDefaults
import helpers.hideKeyboard
import it.rallenex.rallenex.feature.authentication.forgotpassword.ForgotPasswordFragment
import it.rallenex.rallenex.feature.checkout.notes.NormeLioSection
import it.rallenex.rallenex.feature.splash.SplashFragment

/**
 * Kinds 0 to 3 are fixed; any other value casts target to NormeLioSection. A wrong target
 * throws ClassCastException.
 */
class CallbackAction(
    private val target: Any,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Kind 0 does what SplashViewModel.login does: it does nothing until screen data has
        // loaded and holds a login link.
        when (kind) {
            0 -> {
                val splashViewModel =
                    (target as SplashFragment).viewModel
                val loginButton = splashViewModel.screenData.value?.loginLink
                if (loginButton != null) {
                    splashViewModel.navigationHandler.navigateWithArgs(loginButton)
                }
            }

            // Kind 1 sets the shared flag to true; type arguments are erased, so only the
            // MutableState part of this cast is checked at run time.
            1 -> {
                (target as MutableState<Boolean>).value = true
            }

            2 -> {
                val fragment = target as ForgotPasswordFragment
                val root = fragment.binding.root
                // Hides the keyboard through the fragment's root view, given the fragment's
                // activity.
                root.hideKeyboard(fragment.getRootActivity())
            }

            3 -> {
                val viewModel = target as CartEmptyViewModel
                val cartEmpty = viewModel.cartEmpty
                val locationId = cartEmpty.locationId
                // Both ids must be non-null, otherwise no cart retrieval starts and nothing else
                // happens.
                if (locationId != null) {
                    val storeId = cartEmpty.storeId
                    if (storeId != null) {
                        // The retrieval runs in viewModelScope, so it is cancelled if the view
                        // model is cleared first.
                        viewModel.viewModelScope.launch {
                            viewModel.retrieveCart(
                                locationId,
                                storeId
                            )
                        }
                    }
                }
            }

            else -> {
                val section =
                    target as NormeLioSection
                // A null presenter skips sending the notes text, but the keyboard is still hidden
                // afterwards.
                section.presenter?.invoke(
                    section.notesInput.text.toString()
                )
                section.hideKeyboard()
            }
        }
    }
}
