/*
 * Draws one of five pieces of UI from a single stored value, chosen by kind: an Image, a String
 * handed to g3_2.c, a StoreHeader, a Table, or the meal voucher section of a CheckoutFragment.
 * Each branch first checks the incoming flags and the Composer's skipping state, and calls
 * skipToGroupEnd instead of drawing when both allow it. The voucher branch reads two states from
 * the fragment's view model, remembers five view-model method references and one fragment action
 * across recompositions, and passes them all to MealVouchersSection.
 */
package app.components2;

import kotlin.Unit;

import R.g3_2;

import kotlin.jvm.functions.Function0;

import reflect.ActionFunction;

import belrarix.BelraRixComposables;

import brivarel.ReceiverFunction1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$a_2$a;

import app.barcodesearch.CloseClickReference;

import app.flowrow.FlowRowActionFunction;

import app.navigation2.SwitchableAction;

import app.storeheader.StoreHeaderKt;

import app.voucher.CheckoutMealVoucherSectionUiState;
import app.voucher.CheckoutMealVouchersSectionViewModel;
import app.voucher.MealVouchersKt;

import checkout.CheckoutLocationHandler;
import checkout.CheckoutVoucherHandler;

import checkout.ui.CheckoutExpandableHeaderUIState;

import it.rallenex.rallenex.data.model.Image;
import it.rallenex.rallenex.data.model.StoreHeader;
import it.rallenex.rallenex.data.model.Table;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatcher implements Function2 {
    /**
     * Holds an object whose type depends on kind; a mismatched value makes the cast inside invoke
     * throw ClassCastException.
     */
    public final Object value;
    public final int kind;

    public ScreenDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the low two flag bits equal 2 and the Composer is skipping. Flags
                // of 6 give 6 & 3 = 2, so a skipping Composer jumps to the group end, while flags
                // of 1 give 1 and always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes the image with size 0 and a null style, 0 as the flags, and the
                    // literal 6 in the defaults position.
                    ImageComposables.ImageView((Image) this.value, 0.0f, null, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Only the string is supplied; every other argument is null, zero or false,
                    // with fixed integers in the final three positions.
                    g3_2.c((String) this.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    StoreHeaderKt.StoreHeader((StoreHeader) this.value, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    BelraRixComposables.renderTable((Table) this.value, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 4 and any other unlisted value treat the stored value as a CheckoutFragment.
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    CheckoutFragment checkoutFragment = (CheckoutFragment) this.value;
                    // The header and section states are read before any remembered callbacks are
                    // built, so they are taken from the view model at this composition.
                    CheckoutExpandableHeaderUIState checkoutExpandableHeaderUIState = checkoutFragment.getMealVoucherViewModel().currentState();
                    CheckoutMealVoucherSectionUiState checkoutMealVoucherSectionUiState = checkoutFragment.getMealVoucherViewModel().getSectionState();
                    CheckoutMealVouchersSectionViewModel mealVoucherViewModel = checkoutFragment.getMealVoucherViewModel();
                    // Each startReplaceGroup/endReplaceGroup pair, with its own constant key,
                    // wraps one remember step. The groups must keep this order and stay balanced,
                    // because remembered values are matched by their position in the composition.
                    composer5.startReplaceGroup(1674796355);
                    boolean l = composer5.changedInstance(mealVoucherViewModel);
                    Object objF = composer5.rememberedValue();
                    Composer$a_2$a composerEmpty = Composer.a_2.a;
                    // A new reference is built only when changedInstance sees a different view
                    // model or the slot still holds Composer.a_2.a. Otherwise the stored reference
                    // is reused, which keeps the callback identity stable across recompositions.
                    if (l || objF == composerEmpty) {
                        // The reference binds onLoginClicked by name and JVM signature on the view
                        // model captured just above.
                        objF = new FlowRowActionFunction(0, mealVoucherViewModel, CheckoutMealVouchersSectionViewModel.class, "onLoginClicked", "onLoginClicked()V", 0);
                        composer5.updateRememberedValue(objF);
                    }
                    ActionFunction actionFunction = (ActionFunction) objF;
                    composer5.endReplaceGroup();
                    CheckoutMealVouchersSectionViewModel mealVoucherViewModel2 = checkoutFragment.getMealVoucherViewModel();
                    composer5.startReplaceGroup(1674798786);
                    boolean l2 = composer5.changedInstance(mealVoucherViewModel2);
                    Object objF2 = composer5.rememberedValue();
                    if (l2 || objF2 == composerEmpty) {
                        // Same pattern for headerClicked, checked against a fresh
                        // getMealVoucherViewModel call.
                        objF2 = new CloseClickReference(0, mealVoucherViewModel2, CheckoutMealVouchersSectionViewModel.class, "headerClicked", "headerClicked()V", 0);
                        composer5.updateRememberedValue(objF2);
                    }
                    ActionFunction actionFunction2 = (ActionFunction) objF2;
                    composer5.endReplaceGroup();
                    CheckoutMealVouchersSectionViewModel mealVoucherViewModel3 = checkoutFragment.getMealVoucherViewModel();
                    composer5.startReplaceGroup(1674801380);
                    boolean l3 = composer5.changedInstance(mealVoucherViewModel3);
                    Object objF3 = composer5.rememberedValue();
                    if (l3 || objF3 == composerEmpty) {
                        // Binds onLogoutClicked the same way.
                        objF3 = new CheckoutVoucherHandler(0, mealVoucherViewModel3, CheckoutMealVouchersSectionViewModel.class, "onLogoutClicked", "onLogoutClicked()V", 0);
                        composer5.updateRememberedValue(objF3);
                    }
                    ActionFunction actionFunction3 = (ActionFunction) objF3;
                    composer5.endReplaceGroup();
                    CheckoutMealVouchersSectionViewModel mealVoucherViewModel4 = checkoutFragment.getMealVoucherViewModel();
                    composer5.startReplaceGroup(1674804102);
                    boolean l4 = composer5.changedInstance(mealVoucherViewModel4);
                    Object objF4 = composer5.rememberedValue();
                    if (l4 || objF4 == composerEmpty) {
                        // The decrease and increase references take one Voucher argument, so they
                        // are used as Function1 rather than Function0.
                        objF4 = new CheckoutLocationHandler(1, mealVoucherViewModel4, CheckoutMealVouchersSectionViewModel.class, "onDecreaseClicked", "onDecreaseClicked(Lit/rallenex/rallenex/feature/checkout/mealvouchers/Voucher;)Lkotlin/Unit;", 8);
                        composer5.updateRememberedValue(objF4);
                    }
                    Function1 onDecreaseClicked = (Function1) objF4;
                    composer5.endReplaceGroup();
                    CheckoutMealVouchersSectionViewModel mealVoucherViewModel5 = checkoutFragment.getMealVoucherViewModel();
                    composer5.startReplaceGroup(1674806886);
                    boolean l5 = composer5.changedInstance(mealVoucherViewModel5);
                    Object objF5 = composer5.rememberedValue();
                    if (l5 || objF5 == composerEmpty) {
                        objF5 = new ReceiverFunction1(1, mealVoucherViewModel5, CheckoutMealVouchersSectionViewModel.class, "onIncreaseClicked", "onIncreaseClicked(Lit/rallenex/rallenex/feature/checkout/mealvouchers/Voucher;)Lkotlin/Unit;", 8, 1);
                        composer5.updateRememberedValue(objF5);
                    }
                    Function1 onIncreaseClicked = (Function1) objF5;
                    composer5.endReplaceGroup();
                    // These casts succeed only if the remembered references also implement
                    // Function0. The header action is passed first, then login, then logout,
                    // matching MealVouchersSection's argument order.
                    Function0 function0 = (Function0) actionFunction2;
                    Function0 function02 = (Function0) actionFunction;
                    Function0 function03 = (Function0) actionFunction3;
                    composer5.startReplaceGroup(1674809572);
                    // This last group keys on the fragment rather than the view model and
                    // remembers a SwitchableAction of kind 2 built from it.
                    boolean lH = composer5.changedInstance(checkoutFragment);
                    Object objF6 = composer5.rememberedValue();
                    if (lH || objF6 == composerEmpty) {
                        objF6 = new SwitchableAction(checkoutFragment, 2);
                        composer5.updateRememberedValue(objF6);
                    }
                    composer5.endReplaceGroup();
                    MealVouchersKt.MealVouchersSection(checkoutExpandableHeaderUIState, checkoutMealVoucherSectionUiState, function0, function02, function03, (Function0) objF6, onDecreaseClicked, onIncreaseClicked, composer5, 0);
                    return Unit.INSTANCE;
                }
                // Reached only when the checkout branch's skip condition held, since the drawing
                // path returns earlier.
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
