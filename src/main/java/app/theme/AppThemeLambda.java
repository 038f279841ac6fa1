/*
 * Restart callback that AppTheme registers with the runtime: it stores the call's arguments and
 * change flags, and when invoked with a composer it calls AppTheme again with them.
 */
package app.theme;

import kotlin.Unit;
import V.I_2;
import V.Z1_2;
import V.x3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class AppThemeLambda implements Function2 {
    public final I_2 typography;
    public final x3_2 shapes;
    public final Z1_2 spacing;
    public final ComposableLambda content;
    /**
     * The original change flags of the call; bit 0 is added to them on replay.
     */
    public final int changed;

    public AppThemeLambda(I_2 typography, x3_2 shapes, Z1_2 spacing, ComposableLambda content, int changed) {
        this.typography = typography;
        this.shapes = shapes;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 makes AppTheme skip default evaluation while defaults are valid, so the
        // captured shapes and spacing are kept. It also rules out the skip shortcut, whose test
        // needs bit 0 clear.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(
            this.changed | 1);
        ComposableLambda contentLambda = this.content;
        AppThemeKt.AppTheme(this.typography, this.shapes, this.spacing, contentLambda, composer,
            iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
