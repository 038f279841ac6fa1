/*
 * A default factory that only ever throws: kind 0 reports a missing SkeletonTheme and any other
 * kind a missing RadiusTheme. ThemeLocals installs kind 0 for the skeleton theme local.
 */
package app.ui.theme;

import kotlin.jvm.functions.Function0;

public final class MissingSkeletonProvider implements Function0 {
    public final int kind;

    public MissingSkeletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("No SkeletonTheme provided");
            default:
                throw new IllegalStateException("No RadiusTheme provided");
        }
    }
}
