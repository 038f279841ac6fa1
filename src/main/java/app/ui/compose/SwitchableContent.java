/*
 * Re-invokes one of two composables chosen by kind. Kind 0 draws the screen placeholder with the
 * payload as its Modifier; any other value draws the scrollable days with the payload as the
 * availability view model.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.AvailabilityScreensKt;
import availability.AvailabilityViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchableContent implements Function2 {
    public final Object payload;
    public final int changedFlags;
    public final int kind;

    public SwitchableContent(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        switch (kind) {
            case 0:
                ((Integer) o2).getClass();
                // Setting bit 1 forces the call, so the placeholder is redrawn even when its
                // inputs look unchanged.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ScreenPlaceholders.ScreenPlaceholder((Modifier) payload, composer, i);
                return Unit.INSTANCE;
            // Any non-zero kind lands here. A payload that is not an AvailabilityViewModel makes
            // the cast throw.
            default:
                ((Integer) o2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AvailabilityScreensKt.ScrollableDays((AvailabilityViewModel) payload, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
