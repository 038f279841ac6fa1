/*
 * Holds the suspended state of CheckoutFragmentViewModel.getCheckoutData. When resumed, it stores
 * the incoming result and calls getCheckoutData again with itself, so the function continues from
 * the point recorded in label.
 */
package checkout;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "it.rallenex.rallenex.feature.checkout.CheckoutFragmentViewModel",
        f = "CheckoutFragmentViewModel.kt",
        l = {410},
        m = "getCheckoutData"
)
public final class CheckoutDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    // This is the view model whose getCheckoutData is re-entered on every resume, and it is fixed
    // at construction.
    public final CheckoutFragmentViewModel viewModel;

    public CheckoutDataContinuation(CheckoutFragmentViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getCheckoutData(null, this);
    }
}
