/*
 * Re-runs one of three composables, CardContent, Section or ShortcutBar, from four captured slots
 * and a stored changed mask. The general constructor takes an explicit id, while the ShortcutEvent
 * constructor always selects the ShortcutBar branch. invoke casts each slot to the type its target
 * expects, so a slot filled with the wrong type fails only when invoke runs.
 */
package app.components;

import androidx.compose.runtime.Composer;

import app.compose.shortcut.ShortcutBarKt;
import app.compose.shortcut.ShortcutEvent;

import app.search.UiComponents;

import app.ui.compose.AppIcon;

import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Action;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import palette.PaletteColor;

import runtime.Function;
import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

public final class ContentLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Function f$2;
    public final Object f$3;
    public final int f$4;

    /**
     * Meant for ids 0 and 1: callback goes to f$2 and extra to f$3. For id 0, extra must be a
     * Function3 and callback a Function2, and primary must be an AppDaoImpl; for id 1, extra must
     * be a PaletteColor and callback an Action.
     */
    public ContentLambda(Object primary, Object secondary, Object extra, Function callback, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = primary;
        this.f$1 = secondary;
        this.f$3 = extra;
        this.f$2 = callback;
        this.f$4 = changed;
    }

    /**
     * Fixes the id at 2, which invoke handles in its default branch; list is stored in f$3 and
     * onSelect in f$1, the slots that branch reads.
     */
    public ContentLambda(ShortcutEvent event, List list, Action action, Function1 onSelect, int changed) {
        this.$r8$classId = 2;
        this.f$0 = event;
        this.f$3 = list;
        this.f$2 = action;
        this.f$1 = onSelect;
        this.f$4 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch sets the lowest bit of f$4 and passes it through updateChangedFlags; the
        // incoming changed argument is only unboxed and then ignored.
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                Function3 function3 = (Function3) this.f$3;
                Function2 function2 = (Function2) this.f$2;
                // CardContent takes f$3 before f$2, which is the reverse of field order, so extra
                // comes before callback in the call.
                SelmeNixUi.CardContent((AppDaoImpl) this.f$0, (Function1) this.f$1, function3, function2, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                PaletteColor color = (PaletteColor) this.f$3;
                Action action = (Action) this.f$2;
                // f$1 must be an AppIcon here, so for id 1 the secondary constructor argument is
                // the icon and primary is the section's text.
                UiComponents.Section((AnnotatedString) this.f$0, (AppIcon) this.f$1, color, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for id 2 and for any id other than 0 and 1 given to the general constructor.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                Action action = (Action) this.f$2;
                Function1 function1 = (Function1) this.f$1;
                // The list is read from f$3 and the select callback from f$1, matching the
                // ShortcutEvent constructor's layout.
                ShortcutBarKt.ShortcutBar((ShortcutEvent) this.f$0, (List) this.f$3, action, function1, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
