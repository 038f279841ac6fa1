/*
 * Installs the app theme for a composable subtree. AppTheme always supplies the built-in colors,
 * radius, icons and text objects and forwards to AppThemeWithOverrides. That function resolves any
 * argument flagged in its defaults mask from the current composition locals, provides four theme
 * values through the locals declared here, and renders content through ScaffoldContentLambda. Both
 * functions record which arguments changed in a bitmask with one three-bit slot per parameter.
 * They skip their body when nothing changed and the composer allows it, and register a restart
 * lambda that replays the same call.
 */
package app.theme;

import V.I_2;
import V.J_2;
import V.Z1_2;
import V.a2_2;
import V.x3_2;
import V.y3_2;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Composer;
import app.buttonui.IconThemeLambda;
import app.ui.theme.MissingSkeletonProvider;
import app.ui.theme.MissingThemeProvider;
import androidx.compose.runtime.internal.ComposableLambda;

public final class AppThemeKt {
    /**
     * Holds the ColorScheme that AppThemeWithOverrides provides from its colors argument;
     * ThemeLocals.currentColors reads it back.
     */
    public static final StaticProvidableCompositionLocal LocalColors;

    /**
     * Holds the RadiusTheme paired with the radius argument of AppThemeWithOverrides and read back
     * by ThemeLocals.currentRadius.
     */
    public static final StaticProvidableCompositionLocal LocalRadiusTheme;

    /**
     * Despite its name, this carries the TextTheme: AppThemeWithOverrides provides its text
     * argument here and reads text defaults from it, and reading it with no provider throws
     * through MissingTextThemeProvider.
     */
    public static final StaticProvidableCompositionLocal LocalRadius;

    /**
     * Carries the DimensionsHolder passed as the icons argument, which holds icon sizes and icon
     * colors.
     */
    public static final StaticProvidableCompositionLocal LocalIcons;

    static {
        // Each factory is consulted only when its local is read with no enclosing provider
        // supplying a value.
        MissingThemeProvider defaultFactory = new MissingThemeProvider(1);
        LocalColors = new StaticProvidableCompositionLocal<>(
            defaultFactory);
        MissingSkeletonProvider defaultFactory2 = new MissingSkeletonProvider(1);
        LocalRadiusTheme = new StaticProvidableCompositionLocal<>(
            defaultFactory2);
        MissingTextThemeProvider defaultFactory3 = new MissingTextThemeProvider();
        LocalRadius = new StaticProvidableCompositionLocal<>(
            defaultFactory3);
        IconThemeLambda defaultFactory4 = new IconThemeLambda(1);
        LocalIcons = new StaticProvidableCompositionLocal<>(
            defaultFactory4);
    }

    /**
     * Because it always passes the static defaults with an empty defaults mask, nesting AppTheme
     * resets the colors, radius, icons and text locals for its subtree. Only typography and
     * content are compared for changes; the shapes and spacing slots are marked unchanged up front
     * because their incoming values are replaced while defaults are evaluated.
     */
    public static final void AppTheme(I_2 typography, x3_2 shapes, Z1_2 spacing, ComposableLambda content, Composer composer, int changed) {
        int dirty;
        androidx.compose.runtime.Composer composerImplStartRestartGroup = composer.startRestartGroup(
            2048528032);
        // Slot 0 (bits 1-3) is typography: 4 means changed and 2 means unchanged; a nonzero slot
        // from the caller is taken as is.
        if ((changed & 6) == 0) {
            dirty = (composerImplStartRestartGroup.changed(typography) ? 4 : 2)
                | changed;
        } else {
            dirty = changed;
        }
        // Shapes and spacing get the unchanged values 16 and 128 without any changed() call.
        if ((changed & 48) == 0) {
            dirty |= 16;
        }
        if ((changed & 384) == 0) {
            dirty |= 128;
        }
        if ((changed & 3072) == 0) {
            // Content is compared by instance; 2048 marks it changed and 1024 unchanged.
            dirty |= composerImplStartRestartGroup.changedInstance(content) ? 2048 : 1024;
        }
        // Mask 1171 tests bit 0 and the low bit of each of the four slots, and 1170 requires all
        // four unchanged with bit 0 clear. For example, if content changed its slot holds 2048,
        // bit 10 is clear, the test fails and the body runs.
        if ((dirty & 1171) == 1170
            && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
        } else {
            // Default evaluation sits in its own group so that a restart which trusts earlier
            // defaults can skip it with skipToGroupEnd.
            composerImplStartRestartGroup.startDefaults();
            int dirtyWithoutDefaults;
            // Shapes and spacing are read from the current locals whenever defaults are computed.
            if ((changed & 1) == 0
                || composerImplStartRestartGroup.getDefaultsInvalid()) {
                shapes = (x3_2) composerImplStartRestartGroup.consume(y3_2.a_5);
                spacing = (Z1_2) composerImplStartRestartGroup.consume(a2_2.a_5);
                // Clearing 1008 (bits 4-9) drops the shapes and spacing slots so they are not
                // forwarded as known unchanged; the callee then compares those two arguments
                // itself.
                dirtyWithoutDefaults = dirty & ~1008;
            } else {
                // With bit 0 set and defaults still valid, the previous defaults group is skipped
                // and the shapes and spacing passed in by the restart lambda are kept.
                composerImplStartRestartGroup.skipToGroupEnd();
                dirtyWithoutDefaults = dirty & ~1008;
            }
            composerImplStartRestartGroup.endDefaults();
            // These static defaults are the same instances on every call, which is why the callee
            // receives their slots as static.
            ColorScheme colorScheme = ThemeColors.defaultColors;
            RadiusTheme radiusTheme = DefaultRadius.defaultRadius;
            DimensionsHolder dimensionsHolder = DefaultIcons.defaultIcons;
            TextTheme textTheme = DefaultTextTheme.defaultTextTheme;
            // Shifting by 12 moves each slot to where the callee expects it: typography goes from
            // bits 1-3 to 13-15 (mask 57344) and content from bits 10-12 to 22-24 (mask 29360128).
            // For example, an unchanged typography flag of 2 becomes 8192, the callee's unchanged
            // value. The constant 3510 (6+48+384+3072) sets both low bits in each of the first
            // four slots, and defaults 0 means every argument is used as passed.
            int shiftedDirty = dirtyWithoutDefaults << 12;
            AppThemeWithOverrides(colorScheme, radiusTheme, dimensionsHolder,
                textTheme, typography, shapes, spacing, content,
                composerImplStartRestartGroup, 57344 & shiftedDirty | 3510 | (shiftedDirty & 29360128),
                0);
        }
        // A non-null scope means this group can be restarted; the lambda replays this call with
        // the captured arguments and the original flags.
        androidx.compose.runtime.ScopeUpdateScope recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope(new AppThemeLambda(
                typography, shapes, spacing, content, changed));
        }
    }

    /**
     * Bit i of defaults (1, 2, 4 up to 64, for colors through spacing) means argument i is ignored
     * and read from its local instead, and its change slot is then marked unchanged without
     * comparing. Content has no default bit. The four theme objects become locals, while
     * typography, spacing and shapes travel as arguments into ScaffoldContentLambda.
     */
    public static final void AppThemeWithOverrides(
        ColorScheme colors,
        RadiusTheme radius,
        DimensionsHolder icons,
        TextTheme text,
        I_2 typography, x3_2 shapes, Z1_2 spacing, ComposableLambda content, Composer composer, int changed,
        int defaults) {
        int dirty;
        Object comExpConsume;
        androidx.compose.runtime.Composer composerImplStartRestartGroup = composer.startRestartGroup(
            -382678857);
        // Each of these blocks fills one three-bit slot. It compares the argument only when the
        // caller left the slot at zero and the argument's default bit is clear; a defaulted
        // argument always counts as unchanged. Example: defaults = 2 with a zero caller slot gives
        // radius the value 16 without calling changed(radius).
        if ((changed & 6) == 0) {
            int flag;
            if ((defaults & 1) == 0) {
                flag = composerImplStartRestartGroup.changed(colors) ? 4 : 2;
            } else {
                flag = 2;
            }
            dirty = flag | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            int flag;
            if ((defaults & 2) == 0) {
                flag = composerImplStartRestartGroup.changed(radius) ? 32 : 16;
            } else {
                flag = 16;
            }
            dirty |= flag;
        }
        if ((changed & 384) == 0) {
            int flag;
            if ((defaults & 4) == 0) {
                flag = composerImplStartRestartGroup.changed(icons) ? 256 : 128;
            } else {
                flag = 128;
            }
            dirty |= flag;
        }
        if ((changed & 3072) == 0) {
            int flag;
            if ((defaults & 8) == 0) {
                flag = composerImplStartRestartGroup.changed(text) ? 2048 : 1024;
            } else {
                flag = 1024;
            }
            dirty |= flag;
        }
        if ((changed & 24576) == 0) {
            int flag;
            if ((defaults & 16) == 0) {
                flag = composerImplStartRestartGroup.changed(typography) ? 16384 : 8192;
            } else {
                flag = 8192;
            }
            dirty |= flag;
        }
        if ((changed & 196608) == 0) {
            int flag;
            if ((defaults & 32) == 0) {
                flag = composerImplStartRestartGroup.changed(shapes) ? 131072 : 65536;
            } else {
                flag = 65536;
            }
            dirty |= flag;
        }
        if ((changed & 1572864) == 0) {
            int flag;
            if ((defaults & 64) == 0) {
                flag = composerImplStartRestartGroup.changed(spacing) ? 1048576 : 524288;
            } else {
                flag = 524288;
            }
            dirty |= flag;
        }
        // The content slot (bits 22-24) is folded in only for this test. 4793490 requires the low
        // bit of all eight slots to be set and bit 0 to be clear; 4793491 is the same mask plus
        // bit 0.
        if ((((changed & 12582912) == 0
                ? dirty | (composerImplStartRestartGroup.changedInstance(content) ? 8388608 : 4194304)
                : dirty) & 4793491) == 4793490
            && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
        } else {
            composerImplStartRestartGroup.startDefaults();
            // The locals are paired by what they carry, so text goes to LocalRadius and radius
            // goes to LocalRadiusTheme.
            StaticProvidableCompositionLocal compositionLocal = LocalRadius;
            StaticProvidableCompositionLocal compositionLocal2 = LocalIcons;
            StaticProvidableCompositionLocal compositionLocal3 = LocalRadiusTheme;
            StaticProvidableCompositionLocal compositionLocal4 = LocalColors;
            // Defaults are evaluated only on a fresh call or when the composer marks them invalid;
            // a restart with bit 0 set keeps the values captured in AppThemeWithOverridesLambda.
            if ((changed & 1) == 0
                || composerImplStartRestartGroup.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(compositionLocal4);
                    colors = (ColorScheme) comExpConsume;
                }
                if ((defaults & 2) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(compositionLocal3);
                    radius = (RadiusTheme) comExpConsume;
                }
                if ((defaults & 4) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(compositionLocal2);
                    icons = (DimensionsHolder) comExpConsume;
                }
                if ((defaults & 8) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(compositionLocal);
                    text = (TextTheme) comExpConsume;
                }
                if ((defaults & 16) != 0) {
                    // Typography, shapes and spacing defaults come from J_2.a_5, y3_2.a_5 and
                    // a2_2.a_5, which this function reads but never provides again.
                    comExpConsume = composerImplStartRestartGroup.consume(J_2.a_5);
                    typography = (I_2) comExpConsume;
                }
                if ((defaults & 32) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(y3_2.a_5);
                    shapes = (x3_2) comExpConsume;
                }
                if ((defaults & 64) != 0) {
                    comExpConsume = composerImplStartRestartGroup.consume(a2_2.a_5);
                    spacing = (Z1_2) comExpConsume;
                }
            } else {
                composerImplStartRestartGroup.skipToGroupEnd();
            }
            composerImplStartRestartGroup.endDefaults();
            // Inside content, any read of LocalColors, LocalRadiusTheme, LocalRadius or LocalIcons
            // sees these four values.
            ProvidedValue providedValueProvides = compositionLocal4.provides(colors);
            ProvidedValue providedValueProvides2 = compositionLocal3.provides(radius);
            ProvidedValue providedValueProvides3 = compositionLocal.provides(text);
            ProvidedValue providedValueProvides4 = compositionLocal2.provides(
                icons);
            ProvidedValue[] values = {providedValueProvides,
                providedValueProvides2, providedValueProvides3,
                providedValueProvides4};
            // The lambda is remembered under a fixed key; the ScaffoldContentLambda built on each
            // run carries the current typography, spacing, shapes and content.
            ComposableLambda composableLambdaImplComposableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1939282935, true,
                new ScaffoldContentLambda(typography, spacing,
                    shapes, content), composerImplStartRestartGroup, 54);
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, (kotlin.jvm.functions.Function2) composableLambdaImplComposableLambda,
                composerImplStartRestartGroup, 56);
        }
        androidx.compose.runtime.ScopeUpdateScope recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The lambda captures the resolved values, not the raw arguments, so a restart with
            // bit 0 set skips default evaluation and reuses them.
            recomposeScopeEndRestartGroup.updateScope(new AppThemeWithOverridesLambda(
                colors, radius, icons, text, typography, shapes, spacing, content,
                changed, defaults));
        }
    }
}
