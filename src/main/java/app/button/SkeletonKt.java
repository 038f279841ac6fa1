/*
 * Draws a placeholder inside a Compose restart group. It folds the modifier's change state into
 * the changed bits, skips drawing when nothing changed and the composer allows it, and registers
 * itself to rerun with the same modifier.
 */
package app.button;

import app.layout.AppHelpers;

import app.layout.BoxMeasureHelper;

import shape.CornerShapes;

import scope.RecomposeScope;

import app.ui.lambdas.ModifierSwitchLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.b2_2;

public final class SkeletonKt {

    public static final void Skeleton(Modifier modifier, Composer composer, int changed) {
        int dirty;
        androidx.compose.runtime.Composer restartComposer = composer.startRestartGroup(-1483486689);
        // Bits 1 and 2 are filled in only when the caller left them clear. The result is 4 if
        // restartComposer.changed(modifier) is true, otherwise 2.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // For example, changed 0 with an unchanged modifier gives dirty 2, so drawing can be
        // skipped; a changed modifier gives 4, whose low two bits are 0, so the box is laid out.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            BoxMeasureHelper.layout(AppHelpers.shimmer(b2_2.o(androidx.compose.foundation.layout.i_2.l(modifier, 157, 48), CornerShapes.roundedPercent(100)), 0L, 0L, 31), restartComposer, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun receives the caller's original changed value, not dirty.
            endRestartGroup.updateScope(new ModifierSwitchLambda(modifier, changed, 1));
        }
    }
}
