/*
 * Resume state for the suspending confirmEditOrderCheckout on CheckoutMediatorRepository.
 * invokeSuspend saves the incoming result and sets the sign bit of label. It then re-enters
 * confirmEditOrderCheckout, passing itself as the continuation and null for each of the five other
 * arguments.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import data.CheckoutMediatorRepository;

@DebugMetadata(c = "it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository", f = "CheckoutMediatorRepository.kt", l = {127, 133}, m = "confirmEditOrderCheckout")
public final class ConfirmEditOrderContinuation extends ContinuationImpl {
    public String cartId;
    public String paymentId;
    public final CheckoutMediatorRepository mediator;
    public int label;
    public Object result;
    public CheckoutMediatorRepository repository;

    public ConfirmEditOrderContinuation(CheckoutMediatorRepository mediator, ContinuationImpl completion) {
        super(completion);
        this.mediator = mediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mediator.confirmEditOrderCheckout(null, null, null, null, null, this);
    }
}
