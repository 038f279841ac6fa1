/*
 * Captures every argument of one PriceColumn call, including the subtitle and the clickable and
 * enabled switches. It repeats that call when Compose restarts its scope.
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

public final class InfoBadgeLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString title;
    public final InfoBadge badge;
    public final AnnotatedString subtitle;
    public final boolean clickable;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    /**
     * No argument is checked. onClick may be null, since HourItemContent also hands PriceColumn a
     * null onClick when no callback exists.
     */
    public InfoBadgeLambda(Modifier modifier, AnnotatedString title, InfoBadge badge, AnnotatedString subtitle, boolean clickable, boolean enabled, Function0 onClick, int changed) {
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
        // Bit 0 is set on the stored flags before updateChangedFlags normalises them. The flags
        // value given to invoke is not read, so each replay uses the flags captured at creation.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        TimeSlotKt.PriceColumn(modifier, title, badge, subtitle, clickable, enabled, onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
