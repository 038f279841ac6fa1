/*
 * Composable body that shows a CallToAction through CallToActionKt.CallToActionContent, using the
 * plain Modifier and the two stored click handlers. It draws nothing when the incoming change mask
 * lets the composer skip.
 */
package app.cta;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.CallToAction;

import kotlin.jvm.functions.Function2;

public final class CallToActionLambda implements Function2 {
    public final CallToAction $callToAction;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onLongClick;

    public CallToActionLambda(CallToAction callToAction, Function0<Unit> onClick, Function0<Unit> onLongClick) {
        this.$callToAction = callToAction;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        // Calling skipToGroupEnd before returning keeps the composer's group structure intact
        // without emitting any content.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The 1, 390 and 0 are fixed arguments; they do not vary with the stored values or the
        // incoming mask.
        CallToActionKt.CallToActionContent(Modifier.Companion, this.$callToAction, 1, this.$onClick, this.$onLongClick, composer, 390, 0);
        return Unit.INSTANCE;
    }
}
