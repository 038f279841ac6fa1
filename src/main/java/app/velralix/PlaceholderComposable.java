/*
 * Re-invokes one of two placeholder composables chosen by kind, OR-ing bit 1 into the stored
 * changed flags to force the call. Kind 0 calls the permissions placeholder; any other value calls
 * the categories placeholder. The second argument is unboxed but its value is unused.
 */
package app.velralix;

import androidx.compose.runtime.Composer;

import app.compose.root.CategoriesPlaceholderKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import permissions.Permissions;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlaceholderComposable implements Function2 {
    public final int changedFlags;
    public final int kind;

    public PlaceholderComposable(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0:
                Permissions.Placeholder(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                CategoriesPlaceholderKt.CategoriesPlaceholder(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
