/*
 * Stores the arguments for AboutScreenKt.TextFieldWithLabel so that Compose can call this object
 * later with a Composer and draw the same text field again. invoke casts its first argument to
 * Composer and null-checks its second argument. It builds a new changed word from changedBits,
 * then passes all fields to the callee in constructor order.
 */
package app.about;

import Fe.G_2;

import app.ui.kit.SearchState;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final String text;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextChange;
    public final int flags;
    public final Function1 onValueChange;
    public final Shape shape;
    public final SearchState style;
    public final long containerColor;
    public final int changedBits;
    public final int defaultBits;

    public TextComposableLambda(String str, int i, int i2, Function1 function1, int i3, Function1 function12, Shape shape, SearchState searchState, long j, int i4, int i5) {
        this.text = str;
        this.maxLines = i;
        this.minLines = i2;
        this.onTextChange = function1;
        this.flags = i3;
        this.onValueChange = function12;
        this.shape = shape;
        this.style = searchState;
        this.containerColor = j;
        this.changedBits = i4;
        this.defaultBits = i5;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        num.getClass();
        // Bit 0 is ORed into changedBits before the call to Bh.d_2.F. In Compose changed words,
        // that bit is the force flag, so the text field is drawn again rather than skipped.
        int iUpdateChangedFlags = Bh.d_2.F(this.changedBits | 1);
        long j = this.containerColor;
        // defaultBits is passed through as it is. Only the changed word is rebuilt before the
        // call.
        int defaults = this.defaultBits;
        AboutScreenKt.TextFieldWithLabel(this.text, this.maxLines, this.minLines, this.onTextChange, this.flags, this.onValueChange, this.shape, this.style, j, composer2, iUpdateChangedFlags, defaults);
        return G_2.a;
    }
}
