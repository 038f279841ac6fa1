/*
 * Holds the resume state for WelcomeViewModel.googleAuthentication. When resumed it saves the
 * result, marks label and re-enters googleAuthentication with the captured view model, null and
 * itself.
 */
package welcome;

import Le.ContinuationImpl;

import Le.DebugMetadata;

@DebugMetadata(c = "it.rallenex.rallenex.feature.authentication.welcome.WelcomeViewModel", f = "WelcomeViewModel.kt", l = {120}, m = "googleAuthentication")
public final class GoogleAuthenticationContinuation extends ContinuationImpl {
    public WelcomeViewModel savedViewModel;
    public Object result;
    public int label;
    public final WelcomeViewModel viewModel;

    public GoogleAuthenticationContinuation(WelcomeViewModel welcomeViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = welcomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR touches just the sign bit, so a label of 0 becomes 0x80000000 and the other bits
        // keep their value.
        this.label |= Integer.MIN_VALUE;
        return WelcomeViewModel.googleAuthentication(viewModel, null, this);
    }
}
