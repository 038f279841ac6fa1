/*
 * Composable slot body whose single payload and callback are interpreted by the mode fixed at
 * construction. Both branches take the composer and change flags from the two arguments. They skip
 * to the group end when the low two bits equal 2 and the composer may skip.
 */
package app.search;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Showcase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import composable.ComposableLambda;
import composable.ComposableLambdas;
import core.FunctionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import image.gallery.ui.ShowcaseWidgetKt;
import material.ActionButton;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Two-mode slot body. Mode 0 draws an action button for an AnnotatedString payload; any other mode
 * draws ShowcaseWidget for a Showcase payload. The payload and callback types must match the mode,
 * or the casts throw.
 */
public final class SlotContentLambda implements Function2 {
    public final int mode;
    public final Object payload;
    public final FunctionType callback;

    /**
     * callback is stored as FunctionType and narrowed only when drawn: to Function0 in mode 0, to
     * Function1 otherwise.
     */
    public SlotContentLambda(Object payload, FunctionType callback, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int n = ((Number) p2).intValue();
                if ((n & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A null payload draws nothing in mode 0, so the button appears only when
                    // there is a label.
                    AnnotatedString t = (AnnotatedString) payload;
                    if (t != null) {
                        // ButtonLambda kind 0 receives the label; the lambda is remembered under a
                        // constant key at this call site and passed as the button content.
                        ComposableLambda contentLambda = ComposableLambdas.composableLambda(-2136545471, new ButtonLambda(t, 0), composer);
                        ActionButton.actionButton((Function0) callback, null, false, null, null, null, contentLambda, composer, 805306368, 510);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        final Composer $composer = (Composer) p1;
        final int $changedC0 = ((Number) p2).intValue();
        if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The payload is passed on without a null check, so a null Showcase reaches
            // ShowcaseWidget as is.
            ShowcaseWidgetKt.ShowcaseWidget((Showcase) payload, (Function1) callback, $composer, 0);
        }
        return Unit.INSTANCE;
    }
}
