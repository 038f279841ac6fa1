/*
 * Replays an AvailabilityContent call for a captured AvailabilityUIState, modifier, enabled flag
 * and two one-argument callbacks, with the Composer taken from the first invoke argument.
 */
package availability;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final AvailabilityUIState state;
    public final Function1 onClick;
    /**
     * The only int carried; invoke ORs in 1 and passes updateChangedFlags of that as the single
     * changed word, with no defaults mask after it.
     */
    public final int changed;
    public final Function1 onLongClick;
    public final Modifier modifier;
    public final boolean enabled;

    public ButtonContentLambda(AvailabilityUIState availabilityUIState, Modifier modifier, boolean enabled, Function1 onClick, Function1 onLongClick, int changed) {
        this.state = availabilityUIState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The second invoke argument is cast to Integer and null-checked, but its value plays no
        // part.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onClick = this.onClick;
        Function1 onLongClick = this.onLongClick;
        AvailabilityKt.AvailabilityContent(this.state, this.modifier, this.enabled, onClick, onLongClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
