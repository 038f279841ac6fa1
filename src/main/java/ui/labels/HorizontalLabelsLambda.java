/*
 * Content block that draws the captured labels through v_2.a around the view model state, or
 * directly when that state is null. Both paths end in horizontalLabelsWidget with the same labels
 * and onEvent; the wrapped path reaches it through OfferComposableLambda kind 0.
 */
package ui.labels;

import kotlin.Unit;

import Y.v_2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.u0_2;

import it.rallenex.rallenex.data.model.HorizontalLabels;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.architecture.UiAction;

/**
 * Draws the horizontal labels, inside the given view model store owner when there is one.
 */
public final class HorizontalLabelsLambda implements Function2 {
    public final u0_2 viewModelState;
    public final HorizontalLabels labels;
    public final Function1<UiAction, G_2> onEvent;

    public HorizontalLabelsLambda(u0_2 viewModelState, HorizontalLabels labels, Function1<? super UiAction, G_2> onEvent) {
        this.viewModelState = viewModelState;
        this.labels = labels;
        this.onEvent = (Function1<UiAction, G_2>) onEvent;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        Composer composer = (Composer) composerArg;
        Function1<UiAction, G_2> onEvent = this.onEvent;
        HorizontalLabels labels = this.labels;
        u0_2 viewModelState = this.viewModelState;
        // Uses the flags passed to invoke, unlike the restart lambdas: low bits equal to 2 with a
        // skipping composer skip the whole body.
        if ((((Number) composerVar).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            G_2 unit = null;
            // The replace group opens and closes on every call that is not skipped, whether or not
            // the state is present, so start and end always pair.
            composer.startReplaceGroup(847381037);
            if (viewModelState != null) {

                v_2.a(k2.a_2.b(viewModelState),
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1939710663, true, new OfferComposableLambda(labels, onEvent, 0), composer),
                        composer,56
                );

                // Setting unit records that the wrapped path ran, so the fallback below is
                // skipped.
                unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();

            // Reached only with a null state; this call sits outside the replace group and passes
            // 0 as its flags.
            if (unit == null) {
                LabelsWidgetKt.horizontalLabelsWidget(labels, onEvent, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
