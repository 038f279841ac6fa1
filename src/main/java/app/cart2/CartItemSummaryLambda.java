package app.cart2;

import Fe.G_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Repeats drawReplacementItem with the captured title, subtitle, label, items, footer and click
 * action.
 */
public final class CartItemSummaryLambda implements Function2 {
    public final Modifier modifier;
    public final T0.b_2 title;
    public final T0.b_2 subtitle;
    public final String label;
    public final List items;
    public final T0.b_2 footer;
    public final Se.a_2 onClick;
    public final int changedBits;
    public final int defaultBits;

    public CartItemSummaryLambda(Modifier modifier, T0.b_2 annotatedText, T0.b_2 annotatedText2, String str, List list, T0.b_2 annotatedText3, Se.a_2 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = annotatedText;
        this.subtitle = annotatedText2;
        this.label = str;
        this.items = list;
        this.footer = annotatedText3;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        num.getClass();
        // Bit 0 of changedBits is forced on, for example 4 becomes 5. defaultBits goes through
        // unchanged.
        int iUpdateChangedFlags = Bh.d_2.F(this.changedBits | 1);
        Se.a_2 function0 = this.onClick;
        int defaults = this.defaultBits;
        CartItemComposablesKt.drawReplacementItem(this.modifier, this.title, this.subtitle, this.label, this.items, this.footer, function0, composer2, iUpdateChangedFlags, defaults);
        return G_2.a;
    }
}
