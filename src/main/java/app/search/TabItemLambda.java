/*
 * Replays a SearchBar.searchBar call from the arguments it captured; this is not the
 * SearchBarKt.SearchBar that TabFieldLambda uses. Invoking it with a Composer and an int unboxes
 * and ignores the int, derives both changed words and forwards the stored defaults.
 */
package app.search;

import app.ui.kit.SortOption;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.layout.ButtonStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import ui.FieldOptions;

public final class TabItemLambda implements Function2 {
    public final ButtonStyle $colors;
    public final Function3 $content;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $enabled;
    public final Function1 $onSearch;
    public final SortOption $sortOption;

    public final FieldOptions $interactionSource;

    public final AnnotatedString $label;

    /**
     * $elevation is the only float here and is passed straight through with no range check.
     */
    public final float $elevation;

    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final String $text;

    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * onSearch and onValueChange are both Function1 and sit apart in the list; swapping them
     * compiles and exchanges the two handlers.
     */
    public TabItemLambda(Modifier modifier, boolean enabled, AnnotatedString label, ButtonStyle colors, float elevation, String text, SortOption sortOption, Function1 onSearch, kotlin.jvm.functions.Function0 onClick, Function1 onValueChange, Function3 content, FieldOptions interactionSource, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$label = label;
        this.$colors = colors;
        this.$elevation = elevation;
        this.$text = text;
        this.$sortOption = sortOption;
        this.$onSearch = onSearch;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$content = content;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word has bit 0 set, so stored values of 0 and 0 become
        // updateChangedFlags(1) and updateChangedFlags(0).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        FieldOptions interactionSource = this.$interactionSource;
        int defaults = this.$$default;
        // Arguments follow the constructor order, including the float $elevation between colors
        // and text, followed by composer, changed, changed1 and defaults.
        SearchBar.searchBar(this.$modifier, this.$enabled, this.$label, this.$colors, this.$elevation, this.$text, this.$sortOption, this.$onSearch, this.$onClick, this.$onValueChange, this.$content, interactionSource, composer, changed, changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
