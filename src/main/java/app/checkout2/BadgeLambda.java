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
 * Repeats LabelWithBadge with the held modifier, title, badge and onClick. The changedObject
 * argument is never read.
 */
public final class BadgeLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedText title;
    public final InfoBadge badge;
    public final Action onClick;
    public final int changed;

    public BadgeLambda(Modifier modifier, AnnotatedText title, InfoBadge badge, Action onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.badge = badge;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The stored flags are reused with bit 1 set on every call.
        int updatedChanged = ChangedFlags.update(changed | 1);
        InfoBadge badge = this.badge;
        Action onClick = this.onClick;
        TimeSlotKt.LabelWithBadge(modifier, title, badge, onClick, composer, updatedChanged);
        return UnitResult.VALUE;
    }
}
