package app.checkout2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.InfoBadge;

import kotlin.jvm.functions.Function2;

import callbacks.Action;

import changes.ChangedFlags;

import core.UnitResult;

import text.AnnotatedText;

/**
 * Holds the PriceWithBadges arguments for a repeated call. Unlike PriceColumn, modifier comes
 * after onClick and a trailing defaults value follows the flags.
 */
public final class BadgeRowLambda implements Function2 {
    public final AnnotatedText title;
    public final InfoBadge badge;
    public final AnnotatedText subtitle;
    public final boolean clickable;
    public final boolean enabled;
    public final Action onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BadgeRowLambda(AnnotatedText title, InfoBadge badge, AnnotatedText subtitle, boolean clickable, boolean enabled, Action onClick, Modifier modifier, int changed, int defaults) {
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
        int updatedChanged = ChangedFlags.update(changed | 1);
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        // defaults is passed on untouched; only changed gets its low bit set first. changedObject
        // is ignored.
        TimeSlotKt.PriceWithBadges(title, badge, this.subtitle, clickable, enabled, onClick, modifier, composer, updatedChanged, defaults);
        return UnitResult.VALUE;
    }
}
