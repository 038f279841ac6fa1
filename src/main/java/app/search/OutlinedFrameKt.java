/*
 * Composable that draws its content in a CardSurface. The corners are rounded with the theme's
 * medium radius, the elevation comes from the theme's dimensions, and the container colour and
 * 1-width border depend on the enabled flag. It works out which of its three parameters changed,
 * skips when none did, and registers a DispatchBodyContent as its restart body.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.border.BorderStrokes;
import app.ui.color.ColorDefaults;
import app.ui.material.CardSurface;
import app.ui.shape.CornerShapes;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;

public final class OutlinedFrameKt {
    public static final void OutlinedFrame(Modifier modifier, boolean enabled, androidx.compose.runtime.internal.ComposableLambda composableLambda, Composer $composer, int $changed) {
        int $dirty;
        int $dirty2;
        androidx.compose.runtime.internal.ComposableLambda composableLambda2 = composableLambda;
        Composer offsetAnimatorStartRestartGroup = $composer.startRestartGroup(872613070);
        $dirty = $changed;
        // Parameters the caller did not classify are checked here. A changed modifier sets 4 and
        // an unchanged one sets 2. enabled sets 32 or 16, and the content lambda sets 256 or 128.
        if (($changed & 6) == 0) {
            if (offsetAnimatorStartRestartGroup.changed(modifier)) {
                $dirty2 = 4;
            } else {
                $dirty2 = 2;
            }
            $dirty |= $dirty2;
        }
        if (($changed & 48) == 0) {
            $dirty |= offsetAnimatorStartRestartGroup.changed(enabled) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= offsetAnimatorStartRestartGroup.changedInstance(composableLambda2) ? 256 : 128;
        }
        // 147 masks the force bit and the three "unchanged" bits. For example, with all three
        // unchanged, dirty is 2|16|128 = 146, and 146 XOR 146 = 0, so it skips if allowed. If
        // enabled changed, dirty is 162, the mask gives 130, and 130 XOR 146 = 16, so the body
        // runs.
        if ((($dirty & 147) ^ 146) == 0 && offsetAnimatorStartRestartGroup.getSkipping()) {
            offsetAnimatorStartRestartGroup.skipToGroupEnd();
        } else {
            // Enabled uses enabledContainer with a defaultColor border. Disabled uses
            // disabledContainer with a disabledColor border. The flag word keeps the modifier's
            // bits 1–3 and shifts the lambda's bits 7–9 left by 12 into bits 19–21.
            CardSurface.Surface(modifier,
                    CornerShapes.roundedCorners(app.theme.ThemeLocals.currentRadius(offsetAnimatorStartRestartGroup).medium),
                    enabled ? ColorDefaults.enabledContainer : ColorDefaults.disabledContainer,
                    enabled ? BorderStrokes.create(ColorDefaults.defaultColor, 1) : BorderStrokes.create(ColorDefaults.disabledColor, 1),
                    ((Dimensions) offsetAnimatorStartRestartGroup.consume(ThemeLocals.dimensionsLocal)).elevation.value,
                    composableLambda2, offsetAnimatorStartRestartGroup,
                    ($dirty & 0xe) | ($dirty << 12 & 0x380000), 8);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = offsetAnimatorStartRestartGroup.endRestartGroup();
        // endRestartGroup may return null. The restart body is attached only when it does not, and
        // it is built from the original $changed rather than $dirty.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DispatchBodyContent(modifier, enabled, composableLambda, $changed));
        }
    }
}
