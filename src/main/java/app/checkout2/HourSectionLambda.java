/*
 * Stores the arguments of either an HourSection call or an OptionItemRow call in shared untyped
 * fields. invoke replays the chosen call with the composer passed to it.
 */
package app.checkout2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.availabilities.Hour;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.cart.replaceability.CartReplaceabilityKt;
import app.cart.replaceability.OptionItem;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import core.FunctionType;
import kotlin.Function;
import kotlin.Unit;

// Restart lambda shared by two composables; kind selects which one is called again.
public final class HourSectionLambda implements Function2 {
    /**
     * Fixed by the constructor used: 0 for the hour overload and 1 for the option-item overload.
     * invoke casts the fields according to it.
     */
    public final int kind;
    /**
     * Holds the Modifier for kind 0 and the OptionItem for kind 1.
     */
    public final Object first;
    /**
     * Holds the Hour for kind 0 and the Function0 action for kind 1.
     */
    public final Object second;
    public final boolean flag;
    /**
     * A Function1 hour callback for kind 0, or a Function2 content lambda for kind 1.
     */
    public final Function callback;
    public final int changed;

    public HourSectionLambda(Modifier modifier, Hour hour, boolean flag, Function1 onHourSelected, int changed) {
        kind = 0;
        this.first = modifier;
        this.second = hour;
        this.flag = flag;
        callback = onHourSelected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // Both branches set bit 0 on the saved flags and normalise them; the flags
                    // argument to invoke is unused.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    boolean flag = this.flag;
                    Function1 onHourSelected = (Function1) callback;
                    TimeSlotKt.HourSection((Modifier) first, (Hour) second, flag, onHourSelected, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The casts only hold for objects built by the second constructor, which
                    // stores the action in second and the content lambda in callback.
                    CartReplaceabilityKt.OptionItemRow((OptionItem) first, flag, (Function0) second, (Function2) callback, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    public HourSectionLambda(OptionItem item, boolean flag, Function0 action, Function2 content, int changed) {
        kind = 1;
        this.first = item;
        this.flag = flag;
        this.second = action;
        callback = content;
        this.changed = changed;
    }
}
