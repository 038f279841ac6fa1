/*
 * Restart body shared by two composables, with kind choosing which one is called. The Modifier
 * constructor sets kind 0 and replays OutlinedFrame. The Text constructor sets kind 1 and replays
 * AvailabilityStatus. The fields are typed loosely and cast back according to kind, so each
 * constructor's pairing of value and type is what makes the casts in invoke valid.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import availability.ui.AvailabilityWidgetKt;
import it.rallenex.rallenex.data.model.Text;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchBodyContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. The switch sends any value other than 0 to
     * AvailabilityStatus.
     */
    public final int kind;
    public final int changed;
    /**
     * Holds a Modifier when kind is 0 and a Text when kind is 1.
     */
    public final Object subject;
    /**
     * Holds the content ComposableLambda for kind 0 and a Function1 for kind 1.
     */
    public final Function done;
    public final boolean passed;

    /**
     * Registered by OutlinedFrame at the end of its restart group, with the flag word it
     * originally received.
     */
    public DispatchBodyContent(Modifier modifier, boolean z, androidx.compose.runtime.internal.ComposableLambda composableLambda, int changed) {
        this.kind = 0;
        this.subject = modifier;
        this.passed = z;
        this.done = composableLambda;
        this.changed = changed;
    }

    public DispatchBodyContent(boolean z, Text text, Function1 function1, int changed) {
        this.kind = 1;
        this.passed = z;
        this.subject = text;
        this.done = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object num) {
        Composer composer = (Composer) composerObject;
        // kind selects which composable this restart lambda re-invokes
        switch (this.kind) {
            case 0:
                // Setting bit 0 forces OutlinedFrame to run its body rather than skip.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OutlinedFrameKt.OutlinedFrame((Modifier) this.subject, this.passed, (androidx.compose.runtime.internal.ComposableLambda) this.done, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Same forcing as the other branch, applied to the AvailabilityStatus flag word.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AvailabilityWidgetKt.AvailabilityStatus(this.passed, (Text) this.subject, (Function1) this.done, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
