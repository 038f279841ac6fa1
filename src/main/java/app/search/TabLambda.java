/*
 * Repeats a TabContentKt.TabContent call when invoked with a Composer and an int, passing the
 * stored modifier, tabs string and two Function2 slots. It sends updateChangedFlags($$changed | 1)
 * and the stored defaults.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TabLambda implements Function2 {
    public final Function2 $content;
    public final Function2 $divider;

    public final Modifier $modifier;
    public final String $tabs;
    public final int $$changed;
    public final int $$default;

    /**
     * divider and content are both Function2, so passing them in the wrong order still compiles
     * and swaps the two slots.
     */
    public TabLambda(Modifier modifier, String tabs, Function2 divider, Function2 content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$tabs = tabs;
        this.$divider = divider;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function2 content = this.$content;
        int defaults = this.$$default;
        TabContentKt.TabContent(this.$modifier, this.$tabs, this.$divider, content, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
