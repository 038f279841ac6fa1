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
 * Holds every PriceColumn argument so the call can be repeated with the same values. The
 * changedObject passed to invoke is never read.
 */
public final class InfoBadgeLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedText title;
    public final InfoBadge badge;
    public final AnnotatedText subtitle;
    public final boolean clickable;
    public final boolean enabled;
    public final Action onClick;
    public final int changed;

    public InfoBadgeLambda(Modifier modifier, AnnotatedText title, InfoBadge badge, AnnotatedText subtitle, boolean clickable, boolean enabled, Action onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.badge = badge;
        this.subtitle = subtitle;
        this.clickable = clickable;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Only the stored changed flags, with bit 1 set, reach PriceColumn. The other fields pass
        // through unchanged.
        int updatedChanged = ChangedFlags.update(changed | 1);
        boolean enabled = this.enabled;
        Action onClick = this.onClick;
        TimeSlotKt.PriceColumn(modifier, title, badge, subtitle, clickable, enabled, onClick, composer, updatedChanged);
        return UnitResult.VALUE;
    }
}
