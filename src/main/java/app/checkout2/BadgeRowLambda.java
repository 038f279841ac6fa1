/*
 * Holds the full argument set of one PriceWithBadges call and replays it when Compose restarts
 * that scope. The replay uses the composer it is handed plus the stored flags.
 */
package app.checkout2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.InfoBadge;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

public final class BadgeRowLambda implements Function2 {
    public final AnnotatedString title;
    public final InfoBadge badge;
    public final AnnotatedString subtitle;
    public final boolean clickable;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Forwarded untouched as the final PriceWithBadges argument; only changed is rewritten before
     * each replay.
     */
    public final int defaults;

    public BadgeRowLambda(AnnotatedString title, InfoBadge badge, AnnotatedString subtitle, boolean clickable, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.badge = badge;
        this.subtitle = subtitle;
        this.clickable = clickable;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Sets bit 0 on the stored flags and normalises them. The flags argument given to invoke
        // is never read, so a restart cannot pick up newer flags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        TimeSlotKt.PriceWithBadges(title, badge, this.subtitle, clickable, enabled, onClick, modifier, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
