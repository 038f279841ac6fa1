package peldario;

import Fe.Unit;

import j2.CreationExtras;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelStoreOwner;

import it.rallenex.rallenex.data.model.PeldaRio;

import kotlin.jvm.functions.Function2;

/**
 * Ottiene il view model con una chiave legata alla promo e compone il widget.
 */
public final class BrandPromoScreenContent implements Function2 {

    public final PeldaRio progress;
    public final Modifier modifier;
    public final boolean enabled;

    public BrandPromoScreenContent(PeldaRio progress, Modifier modifier, boolean enabled) {
        this.progress = progress;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The view model is looked up and the widget composed whenever the low two bits of
        // changedArg are not 2 or composer.t() is false.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.t()) {
            composer.x();
        } else {
            // The key comes from progress through buildKey and is passed with the owner, factory
            // and extras to k2.b_2.c.
            String key = PeldaRioViewModel.Companion.buildKey(progress);
            composer.e(1890788296);
            ViewModelStoreOwner owner = k2.a_2.a(composer);
            // Without a store owner the lookup cannot proceed, so composition stops here with
            // IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            C9.d_2 hiltFactory = f2.a_2.a(owner, composer);
            composer.e(1729797275);
            // Owners lacking a default factory get CreationExtras.Empty instead of their own
            // extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel rawViewModel = k2.b_2.c(
                    PeldaRioViewModel.class, owner, key, hiltFactory, extras, composer);
            composer.I();
            composer.I();
            // If k2.b_2.c returned another ViewModel type, this cast would throw
            // ClassCastException.
            PeldaRioViewModel viewModel = (PeldaRioViewModel) rawViewModel;
            Modifier modifier = this.modifier;
            // The widget is always called with both flag words 0, whatever changedArg held.
            PeldaRioWidgetKt.PeldaRioWidget(progress, modifier, enabled,
                    viewModel, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
