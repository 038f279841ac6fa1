/*
 * Sends one payload to one of several consumers, chosen by the kind fixed at construction. Each
 * branch casts both the consumer and the payload to the types it expects, so a mismatched pair
 * fails with a ClassCastException when invoke runs.
 */
package app.auth

import app.forgotpassword.ForgotPasswordViewModel
import app.registration.RegistrationField
import app.ui.composables.ScreenUpdateListener
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment

class AuthCallbackDispatcher(
    private val consumer: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit.
     */
    override fun invoke(payload: Any?): Any? = when (kind) {
        // Kind 0 closes the dialog first and then passes the response to showResponseMessage. The
        // dialog call is skipped if the view is already gone.
        0 -> {
            val response = payload as AuthenticationResponse
            val owner = consumer as AuthenticationPresenter
            owner.view?.dismissDialog()
            owner.showResponseMessage(response)
            Unit
        }
        1 -> {
            val message = payload as String
            val owner = consumer as ForgotPasswordViewModel
            // errorMessage is reset before recoverPasswordClicked runs, so a value set by that
            // call is not overwritten here.
            owner.errorMessage.value = null
            owner.recoverPasswordClicked(message)
            Unit
        }
        2 -> {
            // Kind 2 forwards the string to a two-argument callback and always tags it as the
            // LAST_NAME field.
            val value = payload as String
            (consumer as Function2<RegistrationField, String, Unit>).invoke(RegistrationField.LAST_NAME, value)
            Unit
        }
        6 -> {
            // Kind 6 passes only the response's error text to the callback, and that callback
            // accepts null.
            val response = payload as ErrorResponse<*>
            (consumer as Function1<String?, Unit>).invoke(response.error)
            Unit
        }
        else -> {
            // Every other kind, including 3 to 5, ends here. The payload is only cast and never
            // read, and the list presenter is asked for its screen data again.
            val listener = consumer as RecoverShoppingListFragment
            payload as ScreenUpdateListener.UpdateType
            listener.listPresenter.getScreenData()
            Unit
        }
    }
}
