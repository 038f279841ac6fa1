/*
 * Restart body for UiComponents.TitleBar. It keeps the label, the section content, and the changed
 * and default flag words from the original call, and replays the call with the force bit set.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContentWrapper implements Function2 {
    public final AnnotatedString $label;
    public final Function2 $section1Content;
    public final int $changed;
    public final int $default;

    /**
     * The values are stored in the order TitleBar takes them.
     */
    public LabelContentWrapper(AnnotatedString annotatedText, Function2 function2, int i, int i2) {
        this.$label = annotatedText;
        this.$section1Content = function2;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object composerObject, Object stableMarker) {
        Composer $composer = (Composer) composerObject;
        int $dirty;
        // Bit 0 forces TitleBar to run when replayed, and the default word passes through
        // unchanged.
        $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiComponents.TitleBar(this.$label, this.$section1Content, $composer, $dirty, this.$default);
        return Unit.INSTANCE;
    }
}
