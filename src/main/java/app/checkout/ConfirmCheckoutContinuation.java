/*
 * Holds the resume state of the suspending confirmCheckout call on CheckoutMediatorRepository,
 * namely the last result and a label. When resumed, invokeSuspend stores the incoming result and
 * ORs Integer.MIN_VALUE into label. It then calls confirmCheckout again, passing this object as
 * the continuation and null or 0.0 for every other argument.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import data.CheckoutMediatorRepository;

@DebugMetadata(c = "it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository", f = "CheckoutMediatorRepository.kt", l = {95, 116}, m = "confirmCheckout")
public final class ConfirmCheckoutContinuation extends ContinuationImpl {
    public String cartId;
    public String paymentId;
    public final CheckoutMediatorRepository mediator;
    public int label;
    public Object result;
    public CheckoutMediatorRepository repository;

    public ConfirmCheckoutContinuation(CheckoutMediatorRepository mediator, ContinuationImpl completion) {
        super(completion);
        this.mediator = mediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mediator.confirmCheckout(null, null, null, null, null, null, 0.0d, 0.0d, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
