/*
 * Carries the arguments of one SearchBarKt.SearchFieldWithPlaceholder call and performs it again
 * when invoked with a Composer and an int. The int is unboxed and dropped. The call receives
 * updateChangedFlags of $$changed with bit 0 set, and $$default unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.ui.compose.AppIcon;
import design.ColorStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

public final class TabRowLambda implements Function2 {
    public final AnnotatedString $title;
    public final AppIcon $leadingIcon;
    public final ColorStyle $leadingColors;
    public final kotlin.jvm.functions.Function0 $onLeadingClick;
    public final AnnotatedString $supportingText;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final ColorStyle $trailingColors;

    /**
     * $content is the only Function3 and is passed last, just before the composer.
     */
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    /**
     * This list mixes two AnnotatedString, two ColorStyle and two kotlin.jvm.functions.Function0 arguments. The order must
     * follow the parameters of SearchFieldWithPlaceholder, since a swap between same-typed values
     * still compiles.
     */
    public TabRowLambda(AnnotatedString title, AppIcon leadingIcon, ColorStyle leadingColors, kotlin.jvm.functions.Function0 onLeadingClick, AnnotatedString supportingText, kotlin.jvm.functions.Function0 onClick, ColorStyle trailingColors, Function3 content, int changed, int defaults) {
        this.$title = title;
        this.$leadingIcon = leadingIcon;
        this.$leadingColors = leadingColors;
        this.$onLeadingClick = onLeadingClick;
        this.$supportingText = supportingText;
        this.$onClick = onClick;
        this.$trailingColors = trailingColors;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored $$changed of 0 is forwarded as updateChangedFlags(1), and a stored 6 as
        // updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function3 content = this.$content;
        int defaults = this.$$default;
        // The argument list matches the constructor and field order: title, leadingIcon,
        // leadingColors, onLeadingClick, supportingText, onClick, trailingColors and content,
        // followed by composer, changed and defaults.
        SearchBarKt.SearchFieldWithPlaceholder(this.$title, this.$leadingIcon, this.$leadingColors, this.$onLeadingClick, this.$supportingText, this.$onClick, this.$trailingColors, content, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
