/*
 * Wraps one of two composable calls in a Function2 so that Compose can call it again when a
 * recompose scope restarts. Variant 0 draws a modal title from an AnnotatedString, and any other
 * variant draws a subscription box screen. The changed flags captured at construction are replayed
 * on each call.
 */
package app.availability;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.AnnotatedString;
import app.ui.content2.SubscriptionBoxKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import it.rallenex.rallenex.data.model.SubscriptionBox;

import kotlin.jvm.functions.Function2;

// Lambdas of the ModalTitle and SubscriptionBoxScreen composables
public final class SubscriptionBoxContentFunction implements Function2 {
    public final int variant;
    /**
     * Must be an AnnotatedString for variant 0 and a SubscriptionBox for any other variant; a
     * mismatch throws ClassCastException in invoke.
     */
    public final Object contentData;
    public final int changed;

    public SubscriptionBoxContentFunction(int changed, int variant, Object contentData) {
        this.variant = variant;
        this.contentData = contentData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Setting bit 0 of the stored flags before updateChangedFlags marks the call as
                // forced. For example, a stored 0 becomes 1, so the callee recomposes instead of
                // skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AvailabilityModalKt.ModalTitle((AnnotatedString) this.contentData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionBoxKt.SubscriptionBoxScreen((SubscriptionBox) this.contentData, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
