/*
 * Re-runs LabelWithBadge with the modifier, title, badge and click handler it captured, so Compose
 * can restart that call from its recompose scope.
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

public final class BadgeLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString title;
    public final InfoBadge badge;
    public final Function0 onClick;
    public final int changed;

    public BadgeLambda(Modifier modifier, AnnotatedString title, InfoBadge badge, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.badge = badge;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Bit 0 is set on the captured flags before updateChangedFlags normalises them. The second
        // invoke argument is ignored, so every restart uses the flags saved at creation.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        InfoBadge badge = this.badge;
        Function0 onClick = this.onClick;
        TimeSlotKt.LabelWithBadge(modifier, title, badge, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
