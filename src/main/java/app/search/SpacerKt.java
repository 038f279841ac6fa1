/*
 * Emits a drawn area as a restartable composable. It computes change flags for its one modifier
 * argument, and skips when allowed. Otherwise it replaces a left-out modifier with the empty one,
 * remembers a NavDispatchFunction(3) draw callback once, and calls DrawArea.draw. On exit it
 * registers a SpacerRenderer so that recomposition calls drawSpacer again.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.foundation.DrawArea;
import app.screen.NavDispatchFunction;
import app.state.RecomposeScope;

import kotlin.jvm.functions.Function1;

public final class SpacerKt {
    public static final void drawSpacer(Modifier modifier, Composer composer, int mId, int defaultVertical) {
        androidx.compose.runtime.Composer impl = composer.startRestartGroup(182341420);
        // Bit 0 of defaultVertical means the caller left out the modifier.
        int modifierDefaulted = defaultVertical & 1;
        // If the modifier was left out, bits 6 are added. If mId already holds its change bits,
        // they are kept. Otherwise a changed modifier adds 4 and an unchanged one adds 2. For
        // example, mId 0 with an unchanged modifier gives 2.
        int dirtyFlags = modifierDefaulted != 0 ? mId | 6
                : (mId & 6) == 0 ? (impl.changed(modifier) ? 4 : 2) | mId : mId;
        // Low bits 2 (from 2 or 6) allow a skip, but 4 gives 0 and never skips. If mId carries bit
        // 0, the low bits become 3 and skipping is not attempted.
        if ((dirtyFlags & 3) == 2 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                // The replaced modifier is also what the restart lambda captures below, together
                // with the original defaultVertical.
                modifier = Modifier.a_2.a;
            }
            Modifier filledModifier = androidx.compose.foundation.layout.i_2.c(modifier, 1.0F);
            impl.startReplaceGroup(-1061560449);
            Object remembered = impl.rememberedValue();
            // The draw callback is created only on the first composition at this position and
            // reused afterwards.
            if (remembered == Composer.a_2.a) {
                remembered = new NavDispatchFunction(3);
                impl.updateRememberedValue(remembered);
            }
            Function1 onDraw = (Function1) remembered;
            impl.V(false);
            DrawArea.draw(filledModifier, onDraw, impl, 48);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // Registered on every pass, skipped or not, so the next recomposition restarts with
            // the same defaults mask.
            scope.updateScope(new SpacerRenderer(modifier, mId, defaultVertical));
        }
    }
}
