/*
 * Two composables that draw a checkbox sized by the theme's radioButtonSize, following the Compose
 * restart-group pattern. Each computes change flags for its inputs, skips the body when none
 * changed and the composer may skip, and otherwise calls CheckboxComposables.checkbox. After
 * endRestartGroup each registers a restart lambda (ToggleFieldContent or ToggleLambda) that holds
 * the arguments so the runtime can call it again.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import defaults.ToggleDefaults;
import design.ColorDefaults;
import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;
import kotlin.jvm.functions.Function0;
import material.CheckboxComposables;
import state.RecomposeScope;

public final class ToggleKt {
    public static final void toggleRow(boolean checked, Modifier modifier, boolean enabled, Function0<Unit> onClick, Composer $composer, int $changed, int $default) {
        int $changed0;
        Function0<Unit> onClick$iv;
        boolean enabled$iv;
        Modifier modifier$iv;
        androidx.compose.runtime.Composer $composer3 = $composer.startRestartGroup(-1323139740);
        // When the caller has not supplied checked's flag bits (mask 6), the composer compares the
        // value: 4 marks it changed, 2 unchanged.
        if (($changed & 6) == 0) {
            $changed0 = ($composer3.c(checked) ? 4 : 2) | $changed;
        } else {
            $changed0 = $changed;
        }
        // Default bit 2 means modifier was omitted, so its slot is marked unchanged (48);
        // otherwise the composer compares it, 32 for changed and 16 for unchanged.
        if (($default & 2) != 0) {
            $changed0 |= 48;
        } else if (($changed & 48) == 0) {
            $changed0 |= $composer3.changed(modifier) ? 32 : 16;
        }
        // 384 marks enabled as unchanged without comparing it.
        $changed0 |= 384;
        if (($default & 8) != 0) {
            $changed0 |= 3072;
        } else if (($changed & 3072) == 0) {
            $changed0 |= $composer3.changedInstance(onClick) ? 2048 : 1024;
        }
        // Skip when no input changed and the composer allows skipping
        if (($changed0 & 1171) != 1170 || !$composer3.getSkipping()) {
            // Reached when the skip test fails. Example: checked unchanged (2), modifier omitted
            // (48), enabled 384 and onClick unchanged (1024) sum to 1458, and 1458 & 1171 is 1170,
            // so the body is skipped if the composer allows; with checked changed (4) the sum 1460
            // masks to 1168 and the body runs. An omitted modifier becomes Modifier.a_2.a.
            if (($default & 2) != 0) {
                modifier$iv = Modifier.a_2.a;
            } else {
                modifier$iv = modifier;
            }
            // An omitted onClick reaches the checkbox as null.
            if (($default & 8) != 0) {
                onClick$iv = null;
            } else {
                onClick$iv = onClick;
            }
            Modifier toggleModifier = modifier$iv;
            // radioButtonSize is read from ThemeLocals.dimensionsLocal on each composition and is
            // passed with the modifier to build the checkbox modifier.
            Modifier toggleModifier2 = androidx.compose.foundation.layout.i_2.k(toggleModifier, ((Dimensions) $composer3.consume(ThemeLocals.dimensionsLocal)).radioButtonSize);
            // Remaps flags to the checkbox's parameter slots: checked keeps bits 1-3, onClick's
            // bits 10-12 shift down by 6 to bits 4-6, and enabled's bits 7-9 shift up by 3 to bits
            // 10-12; e.g. onClick changed (2048) becomes 32.
            CheckboxComposables.checkbox(checked, onClick$iv, toggleModifier2, true, null, ToggleDefaults.colors(0, 4, ColorDefaults.backgroundColor, ColorDefaults.borderColor, $composer3), $composer3, $changed0 & 14 | ($changed0 >> 6 & 112) | (($changed0 << 3) & 7168), 16);
            // In this branch enabled is recorded as true for the restart lambda.
            enabled$iv = true;
        } else {
            // When skipped, the arguments as received are kept so the restart lambda replays them
            // unchanged.
            $composer3.skipToGroupEnd();
            modifier$iv = modifier;
            onClick$iv = onClick;
            enabled$iv = enabled;
        }
        // endRestartGroup returns null when no restart scope is needed, and then no lambda is
        // registered.
        androidx.compose.runtime.ScopeUpdateScope scope = $composer3.endRestartGroup();
        if (scope != null) {
            // ToggleFieldContent gets the original $changed and $default, not the computed flags,
            // so a restart recomputes them.
            scope.updateScope = new ToggleFieldContent(checked, modifier$iv, enabled$iv, onClick$iv, $changed, $default);
        }
    }

    public static final void toggleBox(boolean checked, Modifier modifier, boolean enabled, Function0 onClick, Composer $composer, int $changed) {
        int $changed0;
        Modifier modifier$iv;
        boolean enabled$iv;
        androidx.compose.runtime.Composer $composer2 = $composer.startRestartGroup(-587860179);
        if (($changed & 6) == 0) {
            $changed0 = ($composer2.c(checked) ? 4 : 2) | $changed;
        } else {
            $changed0 = $changed;
        }
        // 432 is 48 plus 384: modifier and enabled are marked unchanged without comparison.
        int $changed02 = $changed0 | 432;
        if (($changed & 3072) == 0) {
            $changed02 |= $composer2.changedInstance(onClick) ? 2048 : 1024;
        }
        // Skip when no input changed and the composer allows skipping
        if (($changed02 & 1171) != 1170 || !$composer2.getSkipping()) {
            // The checkbox modifier starts from Modifier.a_2.a here, and the colors use
            // ColorDefaults.textColor where toggleRow uses backgroundColor.
            modifier$iv = Modifier.a_2.a;
            Modifier k = androidx.compose.foundation.layout.i_2.k(modifier$iv, ((Dimensions) $composer2.consume(ThemeLocals.dimensionsLocal)).radioButtonSize);
            // Same flag remap as toggleRow: checked stays in bits 1-3, onClick's bits 10-12 shift
            // down to 4-6, and enabled's bits 7-9 shift up to 10-12.
            CheckboxComposables.checkbox(checked, onClick, k, true, null, ToggleDefaults.colors(0, 4, ColorDefaults.textColor, ColorDefaults.borderColor, $composer2), $composer2, ($changed02 & 14) | (($changed02 >> 6) & 112) | (($changed02 << 3) & 7168), 16);
            enabled$iv = true;
        } else {
            $composer2.skipToGroupEnd();
            modifier$iv = modifier;
            enabled$iv = enabled;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // ToggleLambda captures the original $changed so a restart recomputes the flags.
            scope.updateScope = new ToggleLambda(checked, modifier$iv, enabled$iv, onClick, $changed);
        }
    }
}
