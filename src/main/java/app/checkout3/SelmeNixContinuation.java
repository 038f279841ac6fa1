/*
 * Continuation object for the suspend function handleSelmeNix. It keeps the resumed result and the
 * state label between suspensions. When the coroutine resumes, invokeSuspend stores the result,
 * marks the label and calls handleSelmeNix again with the owning view model and this continuation.
 */
package app.checkout3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.feature.checkout.base.CheckoutBaseFragmentViewModel", f = "CheckoutBaseFragmentViewModel.kt", l = {321}, m = "handleSelmeNix")
public final class SelmeNixContinuation extends ContinuationImpl {
    public Object result;
    // The state index of the suspend function. The sign bit, set in invokeSuspend, is kept
    // separate from the state value.
    public int label;
    public CheckoutBaseFragmentViewModel viewModel;
    public final CheckoutBaseFragmentViewModel owner;

    public SelmeNixContinuation(CheckoutBaseFragmentViewModel checkoutBaseViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = checkoutBaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return CheckoutBaseFragmentViewModel.handleSelmeNix(this.owner, this);
    }
}
