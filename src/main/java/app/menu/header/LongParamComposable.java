/*
 * Restart lambda that redraws the header title and subtitle texts by calling HeaderTexts again
 * with the long value and the two texts captured at construction.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

// Lambda of Header Texts
public final class LongParamComposable implements Function2 {
    public final long color;
    public final AnnotatedString title;
    public final AnnotatedString subtitle;
    public final int changed;

    public LongParamComposable(long j, AnnotatedString annotatedText, AnnotatedString annotatedText2, int i) {
        this.color = j;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are ignored. The stored flags with bit 0 set force HeaderTexts to run
        // again instead of skipping.
        MenuHeaderWidgetKt.HeaderTexts(this.color, this.title, this.subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
