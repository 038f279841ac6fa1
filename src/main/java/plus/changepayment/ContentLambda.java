/*
 * Compose restart block for a card item. The constructor captures every argument of
 * PlusCardsKt.CardItem plus its change flags. invoke replays that call with the Composer it
 * receives and ignores its second argument.
 */
package plus.changepayment;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose.AppIcon;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final AnnotatedString image;
    public final AnnotatedString text;
    public final AnnotatedString center;
    public final boolean enabled;
    public final AppIcon icon;
    public final Function1 onLeftClick;
    public final Function1 onRightClick;
    /**
     * Flags from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags instead of reusing them unchanged.
     */
    public final int changed;

    public ContentLambda(String title, Modifier modifier, AnnotatedString image, AnnotatedString text, AnnotatedString center, boolean enabled, AppIcon icon, Function1 onLeftClick, Function1 onRightClick, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.image = image;
        this.text = text;
        this.center = center;
        this.enabled = enabled;
        this.icon = icon;
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws.
        Composer composer = (Composer) obj;
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onLeftClick = this.onLeftClick;
        Function1 onRightClick = this.onRightClick;
        // The arguments reach CardItem in the constructor's order. Reordering either side changes
        // which value CardItem receives, and the AnnotatedString and Function1 pairs would still
        // compile.
        PlusCardsKt.CardItem(title, modifier, image, text, center, enabled, icon, onLeftClick, onRightClick, composer, i);
        return Unit.INSTANCE;
    }
}
