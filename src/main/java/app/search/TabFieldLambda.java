/*
 * Stores the arguments of one SearchBarKt.SearchBar call and repeats that call when invoked with a
 * Composer and an int. It forwards two changed words and one defaults word, setting bit 0 only in
 * the first before both pass through updateChangedFlags. The int argument is unboxed and then
 * ignored.
 */
package app.search;

import app.ui.kit.SortOption;
import androidx.compose.runtime.Composer;

import app.layout.ButtonStyle;
import app.ui.compose.AppIcon;
import design.ColorStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import ui.FieldOptions;

public final class TabFieldLambda implements Function2 {
    /**
     * $colors is a ButtonStyle while $iconColors is a ColorStyle, so the compiler rejects any
     * mix-up between those two.
     */
    public final ButtonStyle $colors;
    public final Function3 $content;
    public final Function1 $onSearch;
    public final boolean $enabled;

    public final Function1 $onValueChange;
    public final ColorStyle $iconColors;
    public final kotlin.jvm.functions.Function0 $onIconClick;
    public final AnnotatedString $label;
    public final String $text;
    public final SortOption $sortOption;
    public final AppIcon $icon;
    public final kotlin.jvm.functions.Function0 $onClick;

    public final Function3 $trailingContent;

    public final FieldOptions $interactionSource;
    /**
     * The two changed words map to SearchBar's changed and changed1 parameters; $$default maps to
     * its defaults parameter unchanged.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Same-typed arguments sit apart. onIconClick and onClick are kotlin.jvm.functions.Function0, onSearch and
     * onValueChange are Function1, and content and trailingContent are Function3. A swap within
     * any pair compiles and silently exchanges behaviour.
     */
    public TabFieldLambda(boolean enabled, AppIcon icon, ColorStyle iconColors, kotlin.jvm.functions.Function0 onIconClick, AnnotatedString label, String text, ButtonStyle colors, SortOption sortOption, Function1 onSearch, kotlin.jvm.functions.Function0 onClick, Function1 onValueChange, Function3 content, Function3 trailingContent, FieldOptions interactionSource, int changed, int changed1, int defaults) {
        this.$enabled = enabled;
        this.$icon = icon;
        this.$iconColors = iconColors;
        this.$onIconClick = onIconClick;
        this.$label = label;
        this.$text = text;
        this.$colors = colors;
        this.$sortOption = sortOption;
        this.$onSearch = onSearch;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$content = content;
        this.$trailingContent = trailingContent;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With a stored $$changed of 2 the value sent is updateChangedFlags(3); $$changed1 is
        // never OR-ed with 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        FieldOptions interactionSource = this.$interactionSource;
        int defaults = this.$$default;
        // The call follows the constructor order field for field and ends with interactionSource
        // before the composer. Adding a SearchBar parameter therefore means changing the
        // constructor, the fields and this line together.
        SearchBarKt.SearchBar(this.$enabled, this.$icon, this.$iconColors, this.$onIconClick, this.$label, this.$text, this.$colors, this.$sortOption, this.$onSearch, this.$onClick, this.$onValueChange, this.$content, this.$trailingContent, interactionSource, composer, changed, changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
