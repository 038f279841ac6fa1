/*
 * Holds the arguments of an InfoTextToggle call (the enabled flag, the text, the click callback
 * and the changed flags) and replays that call when invoked with a Composer.
 */
package app.product.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import it.rallenex.rallenex.data.model.Text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean $enabled;
    public final Text $text;
    public final Function1 $onClick;
    public final int $changed;

    public ToggleLambda(boolean enabled, Text text, Function1 onClick, int changed) {
        this.$enabled = enabled;
        this.$text = text;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting the second argument to Integer throws ClassCastException for any other boxed
        // type.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int it) {
        // The flags are the captured value with bit 0 set; the int argument named it is not read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ManualProductScreenKt.InfoTextToggle(this.$enabled, this.$text, this.$onClick, $composer, changedFlags);
    }
}
