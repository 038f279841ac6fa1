package app.auth

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.forgotpassword.ForgotPasswordViewModel
import app.forgotpassword.RecoverPasswordContinuation
import app.helpers.hideKeyboard
import app.helpers.showKeyboard
import app.registration.RegistrationField
import app.search.ClickAction
import callbacks.Callback
import app.ui.composables.ScreenUpdateListener
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import scopes.CoroutineBuilders

/**
 * One Function1 type serves several unrelated callbacks, selected by kind. Each branch casts
 * consumer and payload to fixed types, so a mismatched pair throws ClassCastException.
 */
class AuthCallbackDispatcher(
    private val consumer: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit except kind 3, which returns the result of the modifier call.
     */
    override fun invoke(payload: Any?): Any? = when (kind) {
        0 -> {
            val response = payload as AuthenticationResponse
            val owner = consumer as AuthenticationPresenter
            // The alert is cleared before navigating to the response's next link.
            owner.view?.dismissDialog()
            owner.showResponseMessage(response)
            Unit
        }
        1 -> {
            val message = payload as String
            val owner = consumer as ForgotPasswordViewModel
            // Any previous error is reset before the recovery coroutine starts.
            owner.errorMessage.value = null
            CoroutineBuilders.launch(owner.viewModelScope, null, null, RecoverPasswordContinuation(owner, message, null), 3)
            Unit
        }
        2 -> {
            val value = payload as String
            (consumer as Function2<RegistrationField, String, Unit>).invoke(RegistrationField.LAST_NAME, value)
            Unit
        }
        3 -> {
            val modifier = payload as Modifier
            val action = consumer as Callback
            androidx.compose.foundation.e_2.b(modifier, false, null, ClickAction(action, 5), 7)
        }
        4 -> {
            val show = payload as Boolean
            val owner = consumer as BrivaRelFragment
            // true shows the keyboard on the input field, false hides it.
            if (show) {
                (owner.getBinding().inputField).showKeyboard()
            } else {
                (owner.getBinding().inputField).hideKeyboard(owner.hostActivity(), 2)
            }
            Unit
        }
        5 -> {
            // Only true acts. false does nothing.
            if (payload as Boolean) {
                (consumer as SoftwareKeyboardController?)?.a()
            }
            Unit
        }
        6 -> {
            val response = payload as ErrorResponse
            (consumer as Function1<String?, Unit>).invoke(response.error)
            Unit
        }
        else -> {
            val listener = consumer as RecoverShoppingListFragment
            payload as ScreenUpdateListener.UpdateType
            listener.listPresenter?.getScreenData(7)
            Unit
        }
    }
}
