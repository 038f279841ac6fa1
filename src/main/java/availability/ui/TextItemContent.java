/*
 * Stores the arguments of one AvailabilityTextRow call and replays them when Compose invokes it
 * with a composer. The seven captured values go out in constructor order, then the composer and
 * the stored flags. Bit 1 is set on those flags and updateChangedFlags normalises them. The
 * integer argument is unboxed and discarded, so it must be a non-null Integer.
 */
package availability.ui;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.model.Text;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextItemContent implements Function2 {

    public final AnnotatedString titleStyle;
    public final boolean enabled;
    public final Text text;
    public final AnnotatedString textStyle;
    public final DynamicIcon icon;
    public final Function0 onClick;
    /**
     * Set from the constructor's function1 parameter and passed seventh to AvailabilityTextRow.
     */
    public final Function1 onValueChange;
    public final int changedFlags;

    public TextItemContent(AnnotatedString titleStyle, boolean enabled, Text text, AnnotatedString textStyle, DynamicIcon icon, Function0 onClick, Function1 function1, int changedFlags) {
        this.titleStyle = titleStyle;
        this.enabled = enabled;
        this.text = text;
        this.textStyle = textStyle;
        this.icon = icon;
        this.onClick = onClick;
        this.onValueChange = function1;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        AnnotatedString titleStyle = this.titleStyle;
        boolean enabled = this.enabled;
        Text text = this.text;
        AnnotatedString textStyle = this.textStyle;
        DynamicIcon icon = this.icon;
        Function0 onClick = this.onClick;
        Function1 function1 = this.onValueChange;
        // Stored flags 2 become 3 before normalising, and p2 plays no part.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AvailabilityWidgetKt.AvailabilityTextRow(titleStyle, enabled, text, textStyle, icon, onClick, function1, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
