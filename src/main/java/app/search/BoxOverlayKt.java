package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.runtime.ComposableLambda;
import app.runtime.ComposableLambdas;
import app.state.RecomposeScope;
import app.ui.kit.ColorPalette;
import app.ui.kit.ContentColors;
import app.ui.kit.SurfaceDefaults;
import app.ui.kit.Surfaces;

public final class BoxOverlayKt {
    /**
     * Draws shape content on a surface. Each argument's bits come from mId when the caller
     * supplied them; otherwise they come from comparing against the stored value. defaults holds 1, 4
     * and 8 for modifier, clr2 and size when the caller left them out, so they take their defaults.
     */
    public static final void drawOverlay(Modifier modifier, long clr, long clr2, float size, float startAngle, float sweep, ComposableLambda shape, Composer composer, int mId, int defaults) {
        androidx.compose.runtime.Composer impl = composer.startRestartGroup(-91044756);
        // Arguments left out get fixed bits; the others are compared against stored values.
        int dirtyFlags = mId;
        if ((defaults & 1) != 0) {
            dirtyFlags |= 6;
        } else if ((mId & 6) == 0) {
            dirtyFlags |= impl.changed(modifier) ? 4 : 2;
        }
        if ((mId & 0x30) == 0) {
            dirtyFlags |= impl.j(clr) ? 32 : 16;
        }
        if ((mId & 0x180) == 0) {
            dirtyFlags |= (defaults & 4) == 0 && impl.j(clr2) ? 0x100 : 0x80;
        }
        if ((mId & 0xc00) == 0) {
            dirtyFlags |= (defaults & 8) == 0 && impl.changed(size) ? 0x800 : 0x400;
        }
        if ((mId & 0x6000) == 0) {
            dirtyFlags |= impl.changed(startAngle) ? 0x4000 : 0x2000;
        }
        if ((mId & 0x30000) == 0) {
            dirtyFlags |= impl.changed(sweep) ? 0x20000 : 0x10000;
        }
        if ((mId & 0x180000) == 0) {
            dirtyFlags |= impl.changedInstance(shape) ? 0x100000 : 0x80000;
        }
        Modifier actualModifier;
        // When skipping, nothing is drawn and the restart block keeps the incoming modifier.
        if ((dirtyFlags & 0x92493) == 599186 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            actualModifier = modifier;
        } else {
            impl.startDefaults();
            int contentFlags;
            // Without bit 0 in mId, or when impl.getDefaultsInvalid() is true, the modifier, clr2 and
            // size that defaults marks as left out are replaced by defaults.
            if ((mId & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                contentFlags = dirtyFlags & ~0x1f80;
                actualModifier = modifier;
            } else {
                // Default arguments
                Modifier.a_2 defaultModifier = Modifier.a_2.a;
                // clr2 is derived from clr through the current palette, so it follows clr.
                if ((defaults & 4) != 0) clr2 = ContentColors.contentColorFor((ColorPalette) impl.consume(ContentColors.localPalette), clr);
                if ((defaults & 8) != 0) size = SurfaceDefaults.elevation;
                contentFlags = dirtyFlags & ~0x1f80;
                actualModifier = (defaults & 1) != 0 ? defaultModifier : modifier;
            }
            impl.endDefaults();
            Surfaces.surface(actualModifier, null, clr, clr2, size, 0.0F, null,
                    ComposableLambdas.composableLambda(-1321284793, new OverlayContent(sweep, startAngle, shape), impl), impl,
                    contentFlags & 0xe | 0xc00000 | contentFlags << 3 & 0x380, 98);
        }
        // The restart block captures the values after defaults were applied, so a replay passes
        // the resolved modifier, clr2 and size.
        androidx.compose.runtime.ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconRenderer(actualModifier, clr, clr2, size, startAngle, sweep, shape, mId, defaults));
        }
    }
}
