package app.cart.replacement

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.actions.PushUiCallback
import app.screen.NavRouteFunction
import app.screendata.logWithDefaults
import app.ui.kit.ResultListener
import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment
import productdetails.ProductDetailsViewModel

// Shared no-argument callback; [branch] selects what is done with [target].
class SwitchAction(
    private val target:    Any,
    private val branch:             Int
) : () -> Unit {
    /**
     * target must have the type its branch casts to, or the cast throws ClassCastException. Any
     * branch value other than 0, 1 or 2 takes the last path.
     */
    override fun invoke() {
        when (branch) {
            0    -> (target as NavController).popBackStack()
            1      -> {
                val vm = (target as ProductDetailsViewModel)
                // Nothing is logged when deepLink is null.
                vm.currentState.deepLink?.let { nav -> vm.navigationHandler.logWithDefaults(nav) }
            }
            2    -> (target as MutableState<Any?>).value = null
            else -> {
                val p = (target as RegistrationFragment)
                p.appleSignInHandler.signIn(
                    p.parentFragmentManager,
                    ResultListener(
                        onSuccess = PushUiCallback(p, 6),
                        onError   = NavRouteFunction(15)
                    )
                )
            }
        }
    }
}
