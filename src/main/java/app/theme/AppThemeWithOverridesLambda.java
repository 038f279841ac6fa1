/*
 * Restart callback registered by AppThemeWithOverrides. It holds the resolved theme values,
 * typography, shapes, spacing, content and both integer masks, and replays the call through
 * AppThemeKt.AppThemeWithOverrides with the given composer.
 */
package app.theme;

import kotlin.Unit;
import V.I_2;
import V.Z1_2;
import V.x3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class AppThemeWithOverridesLambda implements Function2 {
    public final ColorScheme colors;
    public final RadiusTheme radius;
    public final DimensionsHolder icons;
    public final TextTheme text;
    public final I_2 typography;
    public final x3_2 shapes;
    public final Z1_2 spacing;
    public final ComposableLambda content;
    public final int changed;
    /**
     * Despite its name, this is the defaults mask; it is passed back unchanged as the last
     * argument so the same parameters count as defaulted on replay.
     */
    public final int changed2;

    public AppThemeWithOverridesLambda(
        ColorScheme colorScheme, RadiusTheme radiusTheme,
        DimensionsHolder dimensionsHolder, TextTheme textTheme,
        I_2 typography, x3_2 shapes, Z1_2 spacing, ComposableLambda content,
        int changed, int changed2) {
        this.colors = colorScheme;
        this.radius = radiusTheme;
        this.icons = dimensionsHolder;
        this.text = textTheme;
        this.typography = typography;
        this.shapes = shapes;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With bit 0 set, default evaluation is skipped while defaults are valid. The
        // already-resolved values captured here are then used as passed, even for parameters
        // flagged in the defaults mask.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(
            this.changed | 1);
        ComposableLambda contentLambda = this.content;
        int defaultsMask = this.changed2;
        AppThemeKt.AppThemeWithOverrides(this.colors, this.radius, this.icons,
            this.text, this.typography, this.shapes, this.spacing,
            contentLambda, composer, iUpdateChangedFlags, defaultsMask);
        return Unit.INSTANCE;
    }
}
