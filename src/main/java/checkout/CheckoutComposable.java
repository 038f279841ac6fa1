/*
 * Supplies Compose content for checkout screens: invoke receives the Composer and changed flags,
 * then either skips or emits the screen. For the IxmeTec branch, it reads the view model's current
 * state, remembers five callback objects bound to that view model, and passes them with the state
 * into IxmeTecScreen. Remembered callbacks keep the same identity across recompositions until a
 * different view model instance arrives.
 */
package checkout;

import androidx.compose.runtime.Composer;

import app.bridge3.AddressCallbackAdapter;
import callbacks.CallbackAdapter;
import app.components2.ScreenDispatcher;
import app.feature.pickingcompleted.DispatchingLambda;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import ixmetec.IxmeTecScreenKt;
import ixmetec.IxmeTecUIState;
import ixmetec.IxmeTecViewModel;
import ixmetec.ViewModelStringAction;
import app.bridge3.SelectionCallbacks;
import theme.Theme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 renders the checkout screen inside Theme for a CheckoutFragment owner. Other kinds render
 * IxmeTecScreen for a IxmeTecViewModel owner.
 */
public final class CheckoutComposable implements Function2 {

    /**
     * An owner whose type does not match the kind fails with ClassCastException when invoke runs,
     * not at construction.
     */
    public final int kind;
    public final Object owner;

    public CheckoutComposable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) value;
                // When the low two bits of changedFlags equal 2 and the composer allows skipping,
                // nothing is emitted and the earlier output stays. For example, flags 6 give 6 & 3
                // = 2 and can skip, while flags 0 give 0 and always compose.
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The fragment-bound ScreenDispatcher is wrapped in a remembered composable
                    // lambda and handed to Theme.ThemeContent as its content.
                    Theme.ThemeContent(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1606872407, true, new ScreenDispatcher((CheckoutFragment) this.owner, 4), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IxmeTecViewModel viewModel = (IxmeTecViewModel) this.owner;
                    // The state is read on each composition of this branch, while the callbacks
                    // below can stay the same instances.
                    IxmeTecUIState uiState = (IxmeTecUIState) viewModel.getState();

                    // Each callback is remembered and only rebuilt when the view model changes
                    composer.startReplaceGroup(995426595);
                    boolean changed = composer.changed(viewModel);
                    Object addressRemembered = composer.rememberedValue();
                    // This is the sentinel the composer returns for a slot with no remembered
                    // value yet; each group below compares against it by reference.
                    Object empty = Composer.Companion.getEmpty();
                    // A new adapter is built only when the view model changed or nothing is
                    // remembered yet. Otherwise the stored instance is reused, so
                    // IxmeTecScreen receives the same callback across recompositions.
                    if (changed || addressRemembered == empty) {
                        addressRemembered = new AddressCallbackAdapter(viewModel, 4);
                        composer.updateRememberedValue(addressRemembered);
                    }
                    kotlin.reflect.KFunction addressFunction = (kotlin.reflect.KFunction) addressRemembered;
                    // Every startReplaceGroup is closed by endReplaceGroup before the next group
                    // starts, so each remembered callback keeps its own slot group.
                    composer.endReplaceGroup();
                    Function1 addressCallback = (Function1) addressFunction;

                    composer.startReplaceGroup(995428228);
                    // The same change check repeats in each group, so all five callbacks are
                    // rebuilt together when a different view model is passed.
                    changed = composer.changed(viewModel);
                    Object callbackRemembered = composer.rememberedValue();
                    if (changed || callbackRemembered == empty) {
                        callbackRemembered = new CallbackAdapter(viewModel, 5);
                        composer.updateRememberedValue(callbackRemembered);
                    }
                    kotlin.reflect.KFunction callbackFunction = (kotlin.reflect.KFunction) callbackRemembered;
                    composer.endReplaceGroup();
                    Function1 callback = (Function1) callbackFunction;

                    composer.startReplaceGroup(995429859);
                    changed = composer.changed(viewModel);
                    Object dispatchRemembered = composer.rememberedValue();
                    if (changed || dispatchRemembered == empty) {
                        dispatchRemembered = new DispatchingLambda(viewModel);
                        composer.updateRememberedValue(dispatchRemembered);
                    }
                    kotlin.reflect.KFunction dispatchFunction = (kotlin.reflect.KFunction) dispatchRemembered;
                    composer.endReplaceGroup();
                    kotlin.jvm.functions.Function0 dispatchAction = (kotlin.jvm.functions.Function0) dispatchFunction;

                    composer.startReplaceGroup(995431393);
                    changed = composer.changed(viewModel);
                    Object linkRemembered = composer.rememberedValue();
                    if (changed || linkRemembered == empty) {
                        // Unlike the other groups, this callback is built through
                        // ViewModelStringAction from IxmeTecViewModel.onLinkClick's name and JVM
                        // signature, which takes two String arguments and returns void, so it is
                        // used as a Function2.
                        ViewModelStringAction linkAction = new ViewModelStringAction(2, viewModel, IxmeTecViewModel.class, "onLinkClick", "onLinkClick(Ljava/lang/String;Ljava/lang/String;)V", 0);
                        composer.updateRememberedValue(linkAction);
                        linkRemembered = linkAction;
                    }
                    kotlin.reflect.KFunction linkFunction = (kotlin.reflect.KFunction) linkRemembered;
                    composer.endReplaceGroup();
                    Function2 linkClick = (Function2) linkFunction;

                    composer.startReplaceGroup(995432853);
                    changed = composer.changed(viewModel);
                    Object selectionRemembered = composer.rememberedValue();
                    if (changed || selectionRemembered == empty) {
                        selectionRemembered = new SelectionCallbacks(viewModel, 11);
                        composer.updateRememberedValue(selectionRemembered);
                    }
                    // This value is cast straight to Function1 instead of first passing through
                    // KFunction as the earlier ones do.
                    Function1 selectionCallback = (Function1) selectionRemembered;
                    composer.endReplaceGroup();

                    // The callback order must match IxmeTecScreen's parameters. The trailing
                    // 0 is passed as the changed flags.
                    IxmeTecScreenKt.IxmeTecScreen(uiState, addressCallback, callback, dispatchAction, linkClick, selectionCallback, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
