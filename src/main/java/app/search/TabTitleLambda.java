/*
 * Replays one PageIndicator.showPageIndicator call when invoked with a Composer and an int,
 * passing the stored two strings, two ints and Function1. It sends updateChangedFlags($$changed |
 * 1) and no defaults word.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TabTitleLambda implements Function2 {
    public final int $height;

    public final Function1 $onSearch;
    public final String $tabContent;

    public final String $text;

    public final int $width;
    public final int $$changed;

    /**
     * text and tabContent are both String, and width and height are both int, so swapped positions
     * still compile.
     */
    public TabTitleLambda(String text, String tabContent, int width, int height, Function1 onSearch, int changed) {
        this.$text = text;
        this.$tabContent = tabContent;
        this.$width = width;
        this.$height = height;
        this.$onSearch = onSearch;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored 0 becomes updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int height = this.$height;
        Function1 onSearch = this.$onSearch;
        PageIndicator.showPageIndicator(this.$text, this.$tabContent, this.$width, height, onSearch, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
