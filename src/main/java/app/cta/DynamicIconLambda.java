/*
 * Composable body that lays out a message row via CallToActionKt.MessageRow from a DynamicIcon, a
 * title, a subtitle, a badge and a Button, passing the link, click and long-click callbacks
 * through. The row is drawn whenever the composer cannot skip; otherwise the whole group is
 * skipped.
 */
package app.cta;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class DynamicIconLambda implements Function2 {
    public final DynamicIcon $icon;
    public final AnnotatedString $title;
    public final AnnotatedString $subtitle;
    public final WidgetTextStyle.BaseWidgetCompanion $style;
    public final AnnotatedString $badge;
    public final Button $button;
    /**
     * Callback that receives two Strings; it is stored with a narrower type than the constructor
     * accepts.
     */
    public final Function2<String, String, Unit> $onLink;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onLongClick;

    public DynamicIconLambda(DynamicIcon icon, AnnotatedString title, AnnotatedString subtitle, WidgetTextStyle.BaseWidgetCompanion style,
                             AnnotatedString badge, Button button,
                             Function2<? super String, ? super String, Unit> onLink, Function0<Unit> onClick,
                             Function0<Unit> onLongClick) {
        this.$icon = icon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$style = style;
        this.$badge = badge;
        this.$button = button;
        // Narrowing the wildcard type is an unchecked cast. Because generics are erased, it
        // changes only the static type and does nothing at runtime.
        this.$onLink = (Function2<String, String, Unit>) onLink;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The leading null and the null between onClick and onLongClick leave those two slots
            // empty. The constants 805306368, 0 and 1 are fixed and never depend on p2.
            CallToActionKt.MessageRow(null, this.$icon, this.$title, this.$subtitle, this.$style,
                    this.$badge, this.$button, this.$onLink, this.$onClick, null, this.$onLongClick,
                    composer, 805306368, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
