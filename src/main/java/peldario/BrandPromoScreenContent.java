package peldario;

import kotlin.Unit;

import androidx.lifecycle.viewmodel.CreationExtras;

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
        // changedArg are not 2 or composer.getSkipping() is false.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The key comes from progress through buildKey and is passed with the owner, factory
            // and extras to ViewModelKt.viewModel.
            String key = PeldaRioViewModel.BrandPromoKeyBuilder.INSTANCE.buildKey(progress);
            composer.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.$stable);
            // Without a store owner the lookup cannot proceed, so composition stops here with
            // IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            androidx.lifecycle.ViewModelProvider.Factory hiltFactory = androidx.hilt.navigation.compose.HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
            composer.startReplaceableGroup(1729797275);
            // Owners lacking a default factory get CreationExtras.Empty instead of their own
            // extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel rawViewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(
                    PeldaRioViewModel.class, owner, key, hiltFactory, extras, composer, 36936, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // If ViewModelKt.viewModel returned another ViewModel type, this cast would throw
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
