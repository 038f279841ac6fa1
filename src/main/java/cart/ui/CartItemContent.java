/*
 * Builds a Function2 that re-invokes one of three composables, and the constructor used picks
 * which: AddShoppingListForm (kind 0), QuantityButtons (kind 1) or ScrollToWidgetEffects (kind 2).
 * Each constructor stores its arguments in the six shared Object slots plus flags. invoke casts
 * the slots back in the order its branch expects, so what a slot holds depends on kind. Every
 * branch treats its first argument as the Composer, only type-checks the second as an Integer,
 * derives the changed mask from flags and returns Unit.
 */
package cart.ui;

import kotlin.Unit;

import addtocart.AddToCartComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.architecture.BaseWidgetScreenViewModel;
import app.architecture.WidgetScreenKt;

import app.ui.alert.AlertView;

import it.rallenex.rallenex.data.model.AddToCart;
import it.rallenex.rallenex.data.model.AddToCartLabels;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CartItemContent implements Function2 {

    /**
     * The slots hold different types for each kind; for example, first is a title string for kinds
     * 0 and 1 but the view model for kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object sixth;
    public final Object fifth;
    public final int flags;
    public final Object fourth;
    /**
     * Only the constructors set this, to 0, 1 or 2; any value other than 0 or 1 falls through to
     * the default branch.
     */
    public final int kind;

    /**
     * Builds the QuantityButtons variant; modifier goes into second and title into first, and the
     * kind 1 branch reads them back in that crossed order.
     */
    public CartItemContent(
            Modifier modifier,
            androidx.compose.ui.text.AnnotatedString title,
            AddToCart.QuantityButtonsStyle quantityStyle,
            AddToCartLabels addToCartLabels,
            kotlin.jvm.functions.Function0 increment,
            kotlin.jvm.functions.Function0 decrement,
            int flags
    ) {
        this.kind = 1;
        this.first = title;
        this.second = modifier;
        this.third = quantityStyle;
        this.fourth = addToCartLabels;
        this.fifth = increment;
        this.sixth = decrement;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) changedValue).getClass();

                // ORing 1 sets the lowest bit of the stored mask before the runtime helper adjusts
                // it; with flags = 0 the helper receives 1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                AddShoppingListScreenKt.AddShoppingListForm(
                        (androidx.compose.ui.text.AnnotatedString) this.first, (androidx.compose.ui.text.AnnotatedString) this.second, (androidx.compose.ui.text.AnnotatedString) this.third, (androidx.compose.ui.text.AnnotatedString) this.fourth,
                        (androidx.compose.ui.text.AnnotatedString) this.fifth, (Function1) this.sixth, composer1, changed
                );

                return Unit.INSTANCE;

                case 1:
                Composer composer2 = (Composer) composer;
                ((Integer) changedValue).getClass();

                int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                AddToCartComposablesKt.QuantityButtons(
                        (Modifier) this.second, (androidx.compose.ui.text.AnnotatedString) this.first, (AddToCart.QuantityButtonsStyle) this.third,
                        (AddToCartLabels) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.sixth, composer2, changed1
                );

                return Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changedValue).getClass();

                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                // The argument order does not follow the slot names: sixth is passed before third
                // and fourth, which matches where the kind 2 constructor stored each callback.
                WidgetScreenKt.ScrollToWidgetEffects(
                        (BaseWidgetScreenViewModel) this.first,
                        (AlertView) this.second,
                        (Function1) this.sixth,
                        (Function1) this.third,
                        (Function1) this.fourth,
                        (Function3) this.fifth,
                        composer3,
                        changed2
                );

                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the ScrollToWidgetEffects variant; focusIdsSource goes into sixth, so all six slots
     * are filled for the default branch.
     */
    public CartItemContent(
            BaseWidgetScreenViewModel viewModel,
            AlertView alertView,
            Function1 focusIdsSource,
            Function1 scrollToWidgetAction,
            Function1 widgetIdProvider,
            Function3 widgetDataProvider,
            int flags
    ) {
        this.kind = 2;
        this.first = viewModel;
        this.second = alertView;
        this.sixth = focusIdsSource;
        this.third = scrollToWidgetAction;
        this.fourth = widgetIdProvider;
        this.fifth = widgetDataProvider;
        this.flags = flags;
    }

    /**
     * Builds the AddShoppingListForm variant, with the five strings in first through fifth in
     * order and the query callback in sixth.
     */
    public CartItemContent(
            androidx.compose.ui.text.AnnotatedString title,
            androidx.compose.ui.text.AnnotatedString button,
            androidx.compose.ui.text.AnnotatedString search,
            androidx.compose.ui.text.AnnotatedString subtitle,
            androidx.compose.ui.text.AnnotatedString placeholder,
            Function1 onQueryChanged,
            int flags
    ) {
        this.kind = 0;
        this.first = title;
        this.second = button;
        this.third = search;
        this.fourth = subtitle;
        this.fifth = placeholder;
        this.sixth = onQueryChanged;
        this.flags = flags;
    }
}
