/*
 * Serves as a two-argument callback chosen by kind: 0 makes a Modifier clickable, passing the link
 * to the callback held in target; any other value treats the arguments as email and password and
 * starts a sign-in on the LoginViewModel in target. The casts throw if kind and the argument types
 * don't match.
 */
package app.hub

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.resource.Event
import app.login.EmailLoginCoroutine
import app.login.LoginViewModel
import kotlinx.coroutines.launch

class HeaderAction(val target: Any, val kind: Int) : Function2<Any?, Any?, Any> {

    // kind 0: clickable link modifier; otherwise: email/password sign-in
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val link = p2 as String
                @Suppress("UNCHECKED_CAST")
                val onLinkClick = target as (String) -> Unit
                modifier.clickable { onLinkClick(link) }
            }
            else -> {
                val email = p1 as String
                val password = p2 as String
                val vm = target as LoginViewModel
                // Clears the previous error events so old messages don't stay up during the new
                // attempt.
                vm.fieldErrors.value = Event(null)
                vm.emailErrorState.value = Event(null)
                vm.passwordErrorState.value = Event(null)
                vm.viewModelScope.launch(block = EmailLoginCoroutine(vm, email, password))
                Unit
            }
        }
    }
}
