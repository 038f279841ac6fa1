/*
 * Composable content lambda for the shortcut bar. With an owner present, it calls v_2.a with
 * k2.a_2.b(owner) and a remembered lambda built from UserActionProcessorRepository(shortcutBar,
 * 2). With a null owner, it calls ShortcutBarScreen directly with changed flags 0. The labeled
 * block lets the null case close the replace group before that fallback draws.
 */
package app.compose.shortcut;

import kotlin.Unit;

import J9.UserActionProcessorRepository;

import Y.v_2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.u0_2;

import it.rallenex.rallenex.data.model.ShortcutBar;

import kotlin.jvm.functions.Function2;

public final class ShortcutBarContent2 implements Function2 {
    public final u0_2 owner;
    public final ShortcutBar shortcutBar;

    public ShortcutBarContent2(final u0_2 owner, final ShortcutBar shortcutBar) {
        this.owner = owner;
        this.shortcutBar = shortcutBar;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        fallback: {
            composer = (Composer)composerArg;
            // When the low two bits of the changed value are 2 and composer.getSkipping() is true, only
            // composer.skipToGroupEnd() runs and nothing is drawn.
            if ((((Number)changedArg).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            else {
                // The replace group wraps only the owner check, so endReplaceGroup runs in both
                // cases before the fallback draws outside the group.
                composer.startReplaceGroup(1612084319);
                final ShortcutBar shortcutBar = this.shortcutBar;
                final u0_2 owner = this.owner;
                Unit result;
                if (owner == null) {
                    result = null;
                }
                else {
                    v_2.a(k2.a_2.b(owner), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1897056610, true, new UserActionProcessorRepository(shortcutBar, 2), composer), composer, 56);
                    result = Unit.INSTANCE;
                }
                composer.endReplaceGroup();
                // Without an owner the bar is rendered directly.
                if (result == null) {
                    break fallback;
                }
            }
            return Unit.INSTANCE;
        }
        // Reached only through break fallback, which happens when owner was null.
        ShortcutBarKt.ShortcutBarScreen(this.shortcutBar, composer, 0);
        return Unit.INSTANCE;
    }
}
