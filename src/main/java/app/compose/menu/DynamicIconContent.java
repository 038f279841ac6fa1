/*
 * Holds the texts, icon, click handler and Compose change flags for one benefits row. When called
 * with a Composer, it draws that row through MenuItemWidgetKt.BenefitsItem with exactly the
 * captured values. All fields are final and set once, so every call draws the same content.
 */
package app.compose.menu;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class DynamicIconContent implements Function2 {
    public final AnnotatedString firstText;
    public final AnnotatedString secondText;
    public final AnnotatedString thirdText;
    public final DynamicIcon icon;
    public final Function0 onClick;
    public final int changed;

    public DynamicIconContent(AnnotatedString firstText, AnnotatedString secondText, AnnotatedString thirdText, DynamicIcon icon, Function0 onClick, int changed) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The integer passed in is unboxed but otherwise ignored; the stored flags, with their
        // lowest bit set, go through updateChangedFlags instead. A second argument that is not an
        // Integer fails the cast.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MenuItemWidgetKt.BenefitsItem(this.firstText, this.secondText, this.thirdText, this.icon, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
