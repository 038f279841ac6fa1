/*
 * Renders the availability modal body as a Compose content lambda. On each call it reads the
 * current UI state from the view model and draws either the full availability screen or only a
 * title text, depending on the content subtype. The state is read on every call, so a
 * recomposition always picks up the latest content.
 */
package app.availability;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Lambda of State composable
public final class StateContentFunction implements Function2 {
    public final AvailabilityViewModel viewModel;

    public StateContentFunction(AvailabilityViewModel availabilityViewModel) {
        this.viewModel = availabilityViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping, so a recomposition with unchanged inputs reuses the previous output.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            AvailabilityViewModel availabilityViewModel = this.viewModel;
            AvailabilityModalUIState.Content content = ((AvailabilityModalUIState) availabilityViewModel.getState()).content;
            if (content instanceof AvailabilityModalUIState.Content.AvailableContent) {
                composer.startReplaceableGroup(-210568780);
                AvailabilityModalKt.AvailabilityModalScreen(availabilityViewModel, composer, 0);
                composer.endReplaceableGroup();
            } else if (content instanceof AvailabilityModalUIState.Content.TextContent) {
                composer.startReplaceableGroup(-210565699);
                AvailabilityModalKt.ModalTitle(((AvailabilityModalUIState.Content.TextContent) content).text, composer, 0);
                composer.endReplaceableGroup();
            } else {
                // Any other content subtype still opens and closes a group, keeping the group
                // structure balanced, before it throws. A new subtype therefore needs its own
                // branch here.
                composer.startReplaceableGroup(-210572325);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
