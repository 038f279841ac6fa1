/*
 * Stores the arguments of one CallToActionKt.MessageColumn call: the icon, texts, color, Button, a
 * nested composable and three click callbacks. It issues that call again when invoked with a new
 * Composer. Both masks go through updateChangedFlags, and the change mask also gets its lowest bit
 * set so the call recomposes.
 */
package app.cta;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final Modifier $modifier;
    public final DynamicIcon $icon;
    public final AnnotatedString $title;
    public final AnnotatedString $subtitle;
    public final WidgetTextStyle.BaseWidgetCompanion $textStyle;
    public final AnnotatedString $badge;
    public final long $color;
    public final Button $button;
    /**
     * Nested two-argument composable, handed to MessageColumn as it is; this class never invokes
     * it.
     */
    public final Function2 $content;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    /**
     * The three Function0 fields share one type, so only their position in the call decides which
     * slot of MessageColumn each one fills.
     */
    public final Function0 $onAltClick;
    public final int $$changed;
    public final int $$default;

    public IconButtonLambda(Modifier modifier, DynamicIcon dynamicIcon, AnnotatedString title, AnnotatedString subtitle, WidgetTextStyle.BaseWidgetCompanion textStyle, AnnotatedString badge, long color, Button button, Function2 content, Function0 onClick, Function0 onLongClick, Function0 onAltClick, int changed, int defaults) {
        this.$modifier = modifier;
        this.$icon = dynamicIcon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$textStyle = textStyle;
        this.$badge = badge;
        this.$color = color;
        this.$button = button;
        this.$content = content;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onAltClick = onAltClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        DynamicIcon dynamicIcon = this.$icon;
        // The default mask goes through updateChangedFlags without the forced bit being added.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // Title, subtitle and badge are all AnnotatedString, so the compiler cannot catch a swap
        // among them. Keep this order in step with MessageColumn.
        CallToActionKt.MessageColumn(modifier, dynamicIcon, this.$title, this.$subtitle, this.$textStyle, this.$badge, this.$color, this.$button, this.$content, this.$onClick, this.$onLongClick, this.$onAltClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
