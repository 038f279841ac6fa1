/*
 * Stores the arguments of one ShowMoreTag call and replays them when Compose invokes it with a
 * composer. The four captured values go out in constructor order, followed by the composer, the
 * stored flags and a trailing 0. Bit 1 is set on the flags and updateChangedFlags normalises them.
 * The integer argument from Compose is checked for null through getClass.
 */
package search2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ClickableTitleContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final AnnotatedString textStyle;
    public final Function0 onClick;
    public final int changedFlags;

    public ClickableTitleContent(Modifier modifier, String title, AnnotatedString textStyle, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        String title = this.title;
        AnnotatedString textStyle = this.textStyle;
        Function0 onClick = this.onClick;
        // Stored flags 4 become 5 here before normalising, whatever p2 held.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // No default mask bit is set: the captured modifier is passed as given.
        FilterComponentsKt.ShowMoreTag(modifier, title, textStyle, onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
