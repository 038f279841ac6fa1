/*
 * Acts as a no-argument callback whose behaviour is chosen by the integer kind given at
 * construction. Each branch casts the stored element and it to the types that branch expects, so a
 * mismatched pair fails at run time. Kinds 0 and 3 pass it to element as the argument. Kind 1
 * checks a typed verification code and starts verifying it. Kind 2 runs element and then clears a
 * state holder.
 */
package app.infobadge

import androidx.lifecycle.viewModelScope
import app.state.MutableStateHolder
import app.view.binding.VerificationBinding
import productui.BrandPromoCampaignUIState
import it.rallenex.rallenex.data.model.search.FilterTitle
import it.rallenex.rallenex.feature.velralix.verification.VerificationCodeFragment
import kotlinx.coroutines.launch

class BadgeAction(kind: Int, element: Any?, it: Any?) : Function0<Unit> {
    private val element: Any?
    private val kind: Int
    private val it: Any?
    override fun invoke() {
        when (this.kind) {
            0 -> 
            (this.element as (String) -> Unit)(this.it as String)
            1 -> {
                // If the fragment's view model or its args are null, the click does nothing.
                val viewModel = (this.element as VerificationCodeFragment).viewModel
                if (viewModel != null) {
                    val args = viewModel.args
                    if (args != null) {
                        val code = (this.it as VerificationBinding).codeInput.text.toString()
                        val orderId = args.orderId
                        val pickUpToken = args.pickUpToken
                        val codeError = viewModel.codeError
                        // An empty code shows the form's error message instead of being sent
                        codeError.value = if (code.length != 0) null else viewModel.form.value?.emptyCodeMessage
                        // Verification starts only when the empty-code check left no error; it
                        // runs on the view model's scope, which is cancelled when the view model
                        // is cleared.
                        if (codeError.value == null) {
                            viewModel.viewModelScope.launch {
                                viewModel.verifyCode(orderId, pickUpToken, code)
                            }
                        }
                    }
                }
            }
            // The callback runs first and the holder is cleared afterwards, in that order.
            2 -> {
                (this.element as (() -> Unit))()
                (this.it as MutableStateHolder).value = null
            }
            // Any kind other than 0 to 3 falls through to the last branch, where a null element
            // makes the call a no-op.
            3 -> 
            (this.element as (FilterTitle) -> Unit)(this.it as FilterTitle)
            else -> 
            (this.element as ((BrandPromoCampaignUIState) -> Unit)?)?.invoke(this.it as BrandPromoCampaignUIState)
        }
    }

    init {
        this.kind = kind
        this.element = element
        this.it = it
    }
}
