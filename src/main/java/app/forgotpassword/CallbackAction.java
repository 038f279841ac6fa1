/*
 * Runs one of two stored callbacks, chosen by kind, when invoked with no arguments. Kind 0 passes
 * the argument as a String to a Function1 target. Any other kind launches SelectPaymentMethod for
 * the argument, as a PaymentMethod, in the target view model's scope.
 */
package app.forgotpassword;

import androidx.lifecycle.ViewModelKt;

import checkout.payment.CheckoutPaymentViewModel;
import checkout.payment.SelectPaymentMethod;

import it.rallenex.rallenex.data.model.checkout.PaymentMethod;

import kotlin.jvm.functions.Function1;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final Object invoke() {
        // The casts assume target and argument match the kind. A mismatch fails with
        // ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke((String) this.argument);
                return kotlin.Unit.INSTANCE;
            default:
                CheckoutPaymentViewModel viewModel = (CheckoutPaymentViewModel) this.target;
                // launch returns at once and its Job is dropped, so the selection runs
                // asynchronously and is cancelled with viewModelScope.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectPaymentMethod(null, (PaymentMethod) this.argument, viewModel));
                return kotlin.Unit.INSTANCE;
        }
    }

    public CallbackAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
