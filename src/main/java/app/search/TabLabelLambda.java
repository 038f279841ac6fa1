/*
 * Keeps the arguments for one SearchBarKt.SearchResultRow call and makes that call again when
 * invoked with a Composer and an int. Only one changed word is used: bit 0 is set in $$changed
 * before updateChangedFlags, and $$default is forwarded as stored.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.compose.AppIcon;
import design.ColorStyle;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

public final class TabLabelLambda implements Function2 {
    public final AppIcon $leadingState;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final ColorStyle $backgroundColor;
    public final ColorStyle $focusedColor;
    public final AnnotatedString $text;
    /**
     * $label is a plain String while $text is an AnnotatedString, so the compiler rejects swapping
     * those two.
     */
    public final String $label;
    public final AppIcon $trailingState;

    public final ColorStyle $labelColor;
    public final int $$changed;
    public final int $$default;

    /**
     * onClick and onLongClick are both kotlin.jvm.functions.Function0, and there are also three ColorStyle and two AppIcon
     * arguments. Swapping same-typed ones compiles but exchanges handlers or colors.
     */
    public TabLabelLambda(AnnotatedString text, AppIcon leadingState, ColorStyle backgroundColor, kotlin.jvm.functions.Function0 onClick, AppIcon trailingState, ColorStyle focusedColor, String label, kotlin.jvm.functions.Function0 onLongClick, ColorStyle labelColor, int changed, int defaults) {
        this.$text = text;
        this.$leadingState = leadingState;
        this.$backgroundColor = backgroundColor;
        this.$onClick = onClick;
        this.$trailingState = trailingState;
        this.$focusedColor = focusedColor;
        this.$label = label;
        this.$onLongClick = onLongClick;
        this.$labelColor = labelColor;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored 0 is sent as updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ColorStyle labelColor = this.$labelColor;
        int defaults = this.$$default;
        // SearchResultRow's parameter order decides this line, from text first to labelColor last,
        // followed by composer, changed and defaults. The constructor happens to use the same
        // order.
        SearchBarKt.SearchResultRow(this.$text, this.$leadingState, this.$backgroundColor, this.$onClick, this.$trailingState, this.$focusedColor, this.$label, this.$onLongClick, labelColor, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
