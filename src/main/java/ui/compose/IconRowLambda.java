/*
 * Restart callback for ItemRowSurface: it stores every argument of one call and, when invoked with
 * a Composer, calls ItemRowSurface again with the same values. Only the Composer and the adjusted
 * change flags differ between calls.
 */
package ui.compose;

import E.o0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class IconRowLambda implements Function2 {
    public final DynamicIcon $icon;
    public final int $$changed;
    /**
     * The two AnnotatedString fields are passed as ItemRowSurface's third and fourth arguments, in
     * constructor order.
     */
    public final androidx.compose.ui.text.AnnotatedString $primaryColor;
    public final androidx.compose.ui.text.AnnotatedString $secondaryColor;
    public final o0_2 $style;
    public final long $width;
    public final DynamicIcon this_ItemRowSurface;
    public final Modifier this_with;

    /**
     * Constructor order matches ItemRowSurface's parameter order; dynamicIcon goes to
     * this_ItemRowSurface and dynamicIcon2 to $icon, so swapping them swaps which icon fills which
     * parameter.
     */
    public IconRowLambda(Modifier modifier, o0_2 style, androidx.compose.ui.text.AnnotatedString primaryColor, androidx.compose.ui.text.AnnotatedString secondaryColor, DynamicIcon dynamicIcon, DynamicIcon dynamicIcon2, long j, int i) {
        this.this_with = modifier;
        this.$style = style;
        this.$primaryColor = primaryColor;
        this.$secondaryColor = secondaryColor;
        this.this_ItemRowSurface = dynamicIcon;
        this.$icon = dynamicIcon2;
        this.$width = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // $$changed | 1 sets the low bit; for example captured flags 6 become 7 before
        // updateChangedFlags.
        int iChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.this_with;
        o0_2 style = this.$style;
        androidx.compose.ui.text.AnnotatedString primaryColor = this.$primaryColor;
        androidx.compose.ui.text.AnnotatedString secondaryColor = this.$secondaryColor;
        DynamicIcon dynamicIcon = this.this_ItemRowSurface;
        DynamicIcon dynamicIcon2 = this.$icon;
        long j = this.$width;
        ItemRowComposables.ItemRowSurface(modifier, style, primaryColor, secondaryColor, dynamicIcon, dynamicIcon2, j, composer, iChanged);
        return Unit.INSTANCE;
    }
}
