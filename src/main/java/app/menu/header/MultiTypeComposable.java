/*
 * Shares one restart lambda among three composables, chosen by variant: 0 replays ThemedSurface, 1
 * replays LogoutNavigation, and any other value replays AppIconContent. The two Object fields hold
 * different types for each variant, so the constructor arguments must match the variant or invoke
 * throws ClassCastException.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import androidx.compose.ui.text.AnnotatedString;
import app.ui.compose.AppIcon;
import app.ui.icon.AppIconKt;
import app.ui.logout.LogoutScreenKt;
import app.ui.logout.LogoutViewModel;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

// Lambdas of ThemedSurface, LogoutNavigation and AppIconContent
public final class MultiTypeComposable implements Function2 {
    public final int variant;
    public final Object factory;
    public final Object entry;
    public final int changed;

    /**
     * Always builds the AppIcon variant by fixing variant at 2, with the icon stored in factory
     * and the text in entry.
     */
    public MultiTypeComposable(AppIcon appIcon, AnnotatedString annotatedText, int i) {
        this.variant = 2;
        this.factory = appIcon;
        this.entry = annotatedText;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // For variant 0, entry must be an AnnotatedString and factory a Function2, or a
                // ClassCastException is thrown.
                MenuHeaderWidgetKt.ThemedSurface((AnnotatedString) this.entry, (Function2) this.factory, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                // Variant 1 needs a NavBackStackEntry in entry and a LogoutViewModel in factory,
                // otherwise the casts throw.
                LogoutScreenKt.LogoutNavigation((NavBackStackEntry) this.entry, (LogoutViewModel) this.factory, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                AppIconKt.AppIconContent((AppIcon) this.factory, (AnnotatedString) this.entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor that lets the caller pick any variant. The first object becomes entry
     * and the last becomes factory, and the flags come before the variant.
     */
    public MultiTypeComposable(Object obj, int i, int i2, Object obj2) {
        this.variant = i2;
        this.entry = obj;
        this.factory = obj2;
        this.changed = i;
    }
}
