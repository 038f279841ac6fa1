/*
 * Stores the arguments of one filterTermChip call and replays them when Compose invokes it with a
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

public final class EnabledClickableContent implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString textStyle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public EnabledClickableContent(Modifier modifier, AnnotatedString textStyle, boolean enabled, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier = this.modifier;
        AnnotatedString textStyle = this.textStyle;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // Stored flags 0 become 1 here before normalising, whatever p2 held.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // No default mask bit is set: the captured modifier is passed as given.
        FilterTermComponentsKtKt.filterTermChip(modifier, textStyle, enabled, onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
