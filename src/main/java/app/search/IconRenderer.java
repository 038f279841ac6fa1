package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.runtime.ComposableLambda;

import kotlin.jvm.functions.Function2;

/**
 * BoxOverlayKt.drawOverlay sets this as the restart block on its recompose scope. It calls
 * drawOverlay again with the same values.
 */
public final class IconRenderer implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final long overlayColor;
    public final float width;
    public final float height;
    public final float radius;
    public final ComposableLambda content;
    public final int flags;
    public final int defaults;

    public IconRenderer(Modifier modifier, long iconColor, long overlayColor, float elevation,
                        float cornerRadius, float borderWidth, ComposableLambda content, int mId, int defaults) {
        this.modifier = modifier;
        this.color = iconColor;
        this.overlayColor = overlayColor;
        this.width = elevation;
        this.height = cornerRadius;
        this.radius = borderWidth;
        this.content = content;
        this.flags = mId;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Setting bit 0 of mId makes drawOverlay keep modifier, clr2 and size as passed, unless
        // impl.getDefaultsInvalid() is true. Without it, those marked in defaults would be reloaded
        // from defaults. The defaults mask is passed on as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableLambda iconContent = this.content;
        BoxOverlayKt.drawOverlay(
                modifier, color, overlayColor, width, height, radius, iconContent, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
