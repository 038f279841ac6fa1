/*
 * Body that AppThemeWithOverrides runs inside its CompositionLocalProvider. It hands typography,
 * spacing, shapes and the caller's content to v0_2.a, so those three values reach content as
 * arguments rather than through the locals provided alongside it.
 */
package app.theme;

import kotlin.Unit;
import V.I_2;
import V.Z1_2;
import V.v0_2;
import V.x3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {
    public final I_2 typography;
    public final Z1_2 spacing;
    public final x3_2 shapes;
    public final ComposableLambda content;

    public ScaffoldContentLambda(
        I_2 typography, Z1_2 spacing, x3_2 shapes, ComposableLambda content) {
        this.typography = typography;
        this.spacing = spacing;
        this.shapes = shapes;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two flag bits equal 2 (bit 1 set, bit 0 clear) and
        // the composer can skip. For example, flags 2 skip, while flags 0 or 3 run the body.
        if ((((Number) obj2).intValue() & 3) == 2
            && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableLambda contentLambda = this.content;
            // Both trailing int arguments are zero, so no change information about these values is
            // passed on.
            v0_2.a(this.typography, this.spacing, this.shapes,
                contentLambda, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
