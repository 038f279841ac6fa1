/*
 * Packs five one-argument callbacks into one Kotlin function reference, chosen by a variant number
 * fixed at construction. The constructors give FunctionReferenceImpl an owner class, name and JVM
 * signature to describe the reference. invoke() casts the stored receiver and the argument to what
 * that variant expects. Variants 0 and 1 call suspend screen loaders, 2 fills the address
 * verification views, 3 updates consent state and 4 sets a toolbar title.
 */
package app.bridge3

import androidx.appcompat.widget.Toolbar
import app.dynamictext.toAnnotatedText
import app.screen.ScreenRepository
import consent.ui.ConsentViewModel
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class AddressVerificationCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    // Selects which bound reference invoke() dispatches to.
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        // This constructor always builds variant 2, the view binder, with metadata the caller
        // supplies; the two-argument constructor has no entry of its own for 2.
        this.variant = 2
    }

    /**
     * Arity is 1 and flags are 0. The three when blocks match up per variant, so variant 3 reports
     * ConsentViewModel, onMarketingChange and (Z)V, which means a method that takes a boolean and
     * returns nothing.
     */
    constructor(receiver: Any?, variant: Int) :
        super(
            1,
            receiver,
            when (variant) {
                1 -> ScreenRepository::class.java
                3 -> ConsentViewModel::class.java
                4 -> Toolbar::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "addressVerification"
                1 -> "updateRequired"
                3 -> "onMarketingChange"
                4 -> "setTitle"
                else -> "addressVerification"
            },
            when (variant) {
                0 -> "addressVerification(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                1 -> "updateRequired(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                3 -> "onMarketingChange(Z)V"
                4 -> "setTitle(Ljava/lang/CharSequence;)V"
                else -> "addressVerification(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // The continuation is the suspend call's last parameter, and the result is either the
            // loaded value or the coroutine suspension marker, returned unchanged.
            0 -> (receiver as ScreenRepository).addressVerification(p1 as Continuation<Any?>)
            1 -> (receiver as ScreenRepository).updateRequired(p1 as Continuation<Any?>)
            // Both button texts pass through toAnnotatedText, and the other texts are assigned as
            // they are. The block ends in an assignment, so invoke returns Unit.
            2 -> {
                val screen = p1 as AddressVerificationScreen
                val fragment = receiver as AddressVerificationFragment
                val binding = fragment.binding
                binding.header.toolbar.title = screen.title
                binding.description.text = screen.description
                binding.inputLayout.hint = screen.fieldCode
                binding.cancelButton.text = screen.buttonResend.toAnnotatedText()
                binding.resendCode.text = screen.resendCode
                binding.submitButton.text = screen.buttonConfirm.toAnnotatedText()
            }

            3 -> {
                val viewModel = receiver as ConsentViewModel
                val isChecked = p1 as Boolean
                // Writes a copy of the whole state with only the marketing flag changed, so the
                // other consent flags keep their values. A null argument fails the Boolean cast
                // before anything is written.
                viewModel.uiState.value = viewModel.currentState().copy(isMarketingChecked = isChecked)
            }

            else -> {
                (receiver as Toolbar).title = p1 as CharSequence?
            }
        }
    }
}
