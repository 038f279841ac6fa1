/*
 * Compose restart block shared by two screens; it stores the arguments of one composable call and
 * replays that call from invoke with the given Composer. The card-list constructor fixes kind to 0
 * and the layout constructor fixes it to 1. invoke casts the Object- and Function-typed fields
 * back to the types that constructor stored, then calls PlusCardsKt.CardList or
 * IxmeTecScreenKt.IxmeTecLayout. Kind and the field types are set together in one constructor and
 * are final, so each branch sees only the types it expects.
 */
package plus.changepayment;

import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import availability.AvailabilityUIState;
import it.rallenex.rallenex.data.model.EmptyProductList;
import it.rallenex.rallenex.data.model.Text;
import ixmetec.IxmeTecScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    // 0 renders the card list, otherwise the move-timeslot layout
    public final int kind;
    /**
     * state is an AnnotatedString in both forms; the remaining slot fields change meaning with
     * kind.
     */
    public final AnnotatedString state;
    public final Object leading;
    public final Object center;
    public final Object value1;
    public final Object value2;
    public final boolean enabled;
    public final Function0 slot;
    /**
     * Typed as kotlin.Function so it can hold the card list's Function0 or the layout's Function2;
     * footer likewise holds a Function0 or a Function1.
     */
    public final Function content;
    public final Function1 onLeftClick;
    public final Function1 onRightClick;
    public final Function footer;
    public final int changed;
    /**
     * Second word of change flags, passed through updateChangedFlags as is, while changed has 1
     * ORed in first.
     */
    public final int changed1;

    /**
     * Card-list form: leading and center are AnnotatedString, value1 is a List, value2 is a String,
     * and content and footer are Function0.
     */
    public ScreenLambda(AnnotatedString state, AnnotatedString leading, AnnotatedString center, List value1, String value2, boolean enabled, Function0 slot, Function0 content, Function1 onLeftClick, Function1 onRightClick, Function0 footer, int changed, int changed1) {
        this.kind = 0;
        this.state = state;
        this.leading = leading;
        this.center = center;
        this.value1 = value1;
        this.value2 = value2;
        this.enabled = enabled;
        this.slot = slot;
        this.content = content;
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;
        this.footer = footer;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Layout form: leading is a Modifier, center an EmptyProductList, value1 a Text, value2 an
     * AvailabilityUIState, content a Function2 and footer a Function1.
     */
    public ScreenLambda(Modifier leading, EmptyProductList center, Text value1, AvailabilityUIState value2, AnnotatedString state, boolean enabled, Function1 onLeftClick, Function1 onRightClick, Function0 slot, Function2 content, Function1 footer, int changed, int changed1) {
        this.kind = 1;
        this.leading = leading;
        this.center = center;
        this.value1 = value1;
        this.value2 = value2;
        this.state = state;
        this.enabled = enabled;
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;
        this.slot = slot;
        this.content = content;
        this.footer = footer;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (this.kind == 0) {
            int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            Function1 onRightClick = this.onRightClick;
            Function0 footer = (Function0) this.footer;
            // Arguments go out in the card-list constructor's order, with state first.
            PlusCardsKt.CardList(this.state, (AnnotatedString) this.leading, (AnnotatedString) this.center, (List) this.value1, (String) this.value2, this.enabled, this.slot, (Function0) this.content, this.onLeftClick, onRightClick, footer, composer, i, i2);
            return Unit.INSTANCE;
        } else {
            int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            Function2 content = (Function2) this.content;
            Function1 footer = (Function1) this.footer;
            // Arguments follow the layout constructor's order, so state is passed fifth here
            // although it is the first field.
            IxmeTecScreenKt.IxmeTecLayout((Modifier) this.leading, (EmptyProductList) this.center, (Text) this.value1, (AvailabilityUIState) this.value2, this.state, this.enabled, this.onLeftClick, this.onRightClick, this.slot, content, footer, composer, i, i2);
            return Unit.INSTANCE;
        }
    }
}
