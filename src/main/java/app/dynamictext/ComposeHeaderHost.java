/*
 * Compose content lambda that draws the checkout expandable header for one section view model.
 * Each invocation that isn't skipped reads the view model's current state and reports the expanded
 * flag to the callback held in headerView. It then renders CheckoutExpandableHeader with the tag
 * applied to its modifier. Clicks are wired to the view model's headerClicked through an action
 * kept in the composer's remembered slot.
 */
package app.dynamictext;

import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.checkout3.BooleanCallback;
import app.checkout3.SectionViewModel;

import kotlin.Unit;

import app.functions.NoArgCallback;

import app.reflect.ActionFunction;

import checkout.ui.CheckoutExpandableHeaderKt;
import checkout.ui.CheckoutExpandableHeaderUIState;

import kotlin.jvm.functions.Function2;

public final class ComposeHeaderHost implements Function2 {
    public final FrameLayout headerView;
    public final SectionViewModel viewState;
    public final String tag;

    public ComposeHeaderHost(BooleanCallback callback, SectionViewModel viewState, String tag) {
        // The callback is stored cast to FrameLayout and cast back to BooleanCallback in invoke,
        // so the object passed must be both types, or a ClassCastException is thrown here.
        this.headerView = (FrameLayout) callback;
        this.viewState = viewState;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the low two bits of p1 equal 2 and the composer is skipping, neither the callback
        // nor the header runs for this pass.
        if ((((java.lang.Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SectionViewModel viewState = this.viewState;
            boolean isExpanded = viewState.currentState().isExpanded;
            ((BooleanCallback) headerView).onResult(isExpanded);
            CheckoutExpandableHeaderUIState uiState = viewState.currentState();

            // The replace group brackets the remember lookup so that its slot position stays the
            // same on each recomposition.
            composer.startReplaceGroup(-1029210158);
            boolean changed = composer.changedInstance(viewState);
            Object rememberedValue = composer.rememberedValue();

            // Builds the click handler once and reuses it until the view model changes
            if (changed || rememberedValue == Composer.a_2.a) {
                ReceiverAction receiver = new ReceiverAction(0, viewState, SectionViewModel.class, "headerClicked", "headerClicked()V", 0);
                composer.updateRememberedValue(receiver);
                rememberedValue = receiver;
            }
            ActionFunction action = (ActionFunction) rememberedValue;

            composer.endReplaceGroup();
            // The header receives the state read at the second currentState call, which comes
            // after the callback has run.
            CheckoutExpandableHeaderKt.CheckoutExpandableHeader(androidx.compose.ui.platform.e_2.a(Modifier.a_2.a, this.tag), uiState, (NoArgCallback) action, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
