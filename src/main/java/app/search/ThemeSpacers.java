/*
 * Eleven composable spacers, each sized from the Dimensions that ThemeLocals.LocalDimensions
 * provides. Every method follows the same sequence: it opens a restart group with its own fixed
 * key, then either skips or emits a Spacer sized by one elementSpacing entry. It then closes the
 * group and registers itself to run again with the same changed value plus bit 0. Methods named
 * spacerWidth call i_2.e and those named spacerHeight call i_2.o. Each letter except H has a Width
 * and a Height method that read the same elementSpacing field.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.theme.Dimensions;
import app.ui.theme.ThemeLocals;
import androidx.compose.runtime.RecomposeScopeImplKt;
import spacing.DimensionsLocalKt;

public final class ThemeSpacers {
    /**
     * Width spacer of elementSpacing.huge. When changed is zero and group.getSkipping() returns true, only
     * group.skipToGroupEnd() runs and no spacer is emitted on that pass.
     */
    public static final void spacerWidthH(Composer composer, final int changed) {
        // Each method has its own key here, and all eleven keys in this class differ, so a new
        // method needs a distinct key.
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-567355961);
        // Any nonzero changed fails this check and always emits the spacer.
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            // Dimensions is consumed on each emitting pass, so a new LocalDimensions value changes
            // the huge spacing used the next time the spacer is emitted.
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.huge));
        }
        // The restart lambda is attached only when group.endRestartGroup() returns non-null; otherwise nothing
        // is registered.
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // Re-runs this spacer when the group is recomposed
            scope.updateScope((restartComposer, flags) -> {
                // The lambda's flags argument is ignored, and the restart always reuses the
                // original changed with bit 0 set; for example, 0 becomes updateChangedFlags(1).
                spacerWidthH((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Emits a Spacer sized by elementSpacing.extraLarge through i_2.o under its own restart
         * group. When changed is 0 and the composer is skipping, it only calls skipToGroupEnd. Its
         * restart lambda calls spacerHeightG again.
         */
        public static final void spacerHeightG(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-1285228856);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.o(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.extraLarge));
        }
        // endRestartGroup is reached on both branches, so the group opened above is always closed.
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerHeightG((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Width counterpart of spacerHeightG: it uses the same elementSpacing.extraLarge value,
         * passed through i_2.e instead of i_2.o, with key -949835430 and a restart lambda that
         * calls spacerWidthG.
         */
        public static final void spacerWidthG(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-949835430);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.extraLarge));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerWidthG((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Emits an elementSpacing.large Spacer through i_2.o. Skip, group close and restart follow
         * the same steps as every other method here, with the restart passing
         * updateChangedFlags(changed | 1).
         */
        public static final void spacerHeightF(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-576733794);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.o(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.large));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerHeightF((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Pairs with spacerHeightF on elementSpacing.large but uses i_2.e. A nonzero changed
         * always emits, and a zero one emits only while the composer is not skipping.
         */
        public static final void spacerWidthF(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(2049781168);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.large));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerWidthF((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Height-named spacer for elementSpacing.medium via i_2.o; it restarts itself through
         * spacerHeightE, so a recomposition re-reads the current Dimensions.
         */
        public static final void spacerHeightE(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-500762767);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.o(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.medium));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerHeightE((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Uses elementSpacing.medium through i_2.e. Its restart lambda must name spacerWidthE,
         * since pointing it at another method would recompose a different spacer in this group.
         */
        public static final void spacerWidthE(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-1597063101);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.medium));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerWidthE((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Spacer for elementSpacing.small via i_2.o, following the same skip check, group close
         * and self-restart as the methods above.
         */
        public static final void spacerHeightD(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-1206673004);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.o(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.small));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerHeightD((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Width-named spacer for elementSpacing.small via i_2.e; the captured changed is final, so
         * the restart lambda can reuse it on later passes.
         */
        public static final void spacerWidthD(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(1830131494);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.small));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerWidthD((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Spacer for elementSpacing.extraSmall via i_2.o. The letters used here run H, G, F, E, D,
         * B, and there is no C method.
         */
        public static final void spacerHeightB(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(1740360425);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.o(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.extraSmall));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                spacerHeightB((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        /**
         * Width counterpart of spacerHeightB on elementSpacing.extraSmall through i_2.e, with key
         * -504229445 and a restart lambda that calls spacerWidthB.
         */
        public static final void spacerWidthB(Composer composer, final int changed) {
        androidx.compose.runtime.Composer group = composer.startRestartGroup(-504229445);
        if (changed == 0 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            DimensionsLocalKt.Spacer(group, androidx.compose.foundation.layout.i_2.e(Modifier.a_2.a, ((Dimensions) group.consume(ThemeLocals.LocalDimensions)).elementSpacing.extraSmall));
        }
        androidx.compose.runtime.ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, flags) -> {
                // As in every method here, the lambda's flags argument is unused and only the
                // captured changed is passed on.
                spacerWidthB((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
        }
