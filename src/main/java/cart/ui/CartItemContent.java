package cart.ui;

import Fe.G_2;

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

/**
 * kind selects the call: 0 is AddShoppingListForm, 1 is QuantityButtons, any other value is
 * ScrollToWidgetEffects.
 */
public final class CartItemContent implements Function2 {

    /**
     * Fields are generic slots, and each constructor fills them in its own order. invoke casts
     * them back per kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Fe.f_2 sixth;
    public final Object fifth;
    public final int flags;
    public final Object fourth;
    public final int kind;

    public CartItemContent(
            Modifier modifier,
            T0.b_2 title,
            AddToCart.QuantityButtonsStyle quantityStyle,
            AddToCartLabels addToCartLabels,
            Se.a_2 increment,
            Se.a_2 decrement,
            int flags
    ) {
        // The title goes into first and the modifier into second. Case 1 reads them back in
        // swapped positions.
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
        // If a constructor's field order changes without a matching change to its case, the casts
        // throw ClassCastException.
        switch (kind) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) changedValue).getClass();

                // Sets bit 1 on the stored flags before passing them on.
                int changed = Bh.d_2.F(this.flags | 1);

                AddShoppingListScreenKt.AddShoppingListForm(
                        (T0.b_2) this.first, (T0.b_2) this.second, (T0.b_2) this.third, (T0.b_2) this.fourth,
                        (T0.b_2) this.fifth, (Function1) this.sixth, composer1, changed
                );

                return G_2.a;

                case 1:
                Composer composer2 = (Composer) composer;
                ((Integer) changedValue).getClass();

                int changed1 = Bh.d_2.F(this.flags | 1);

                AddToCartComposablesKt.QuantityButtons(
                        (Modifier) this.second, (T0.b_2) this.first, (AddToCart.QuantityButtonsStyle) this.third,
                        (AddToCartLabels) this.fourth, (Se.a_2) this.fifth, (Se.a_2) this.sixth, composer2, changed1
                );

                return G_2.a;

            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changedValue).getClass();

                int changed2 = Bh.d_2.F(this.flags | 1);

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

                return G_2.a;
        }
    }

    public CartItemContent(
            BaseWidgetScreenViewModel viewModel,
            AlertView alertView,
            Function1 focusIdsSource,
            Function1 scrollToWidgetAction,
            Function1 widgetIdProvider,
            Function3 widgetDataProvider,
            int flags
    ) {
        // focusIdsSource is stored in sixth, not third. The default branch passes it first among
        // the functions.
        this.kind = 2;
        this.first = viewModel;
        this.second = alertView;
        this.sixth = focusIdsSource;
        this.third = scrollToWidgetAction;
        this.fourth = widgetIdProvider;
        this.fifth = widgetDataProvider;
        this.flags = flags;
    }

    public CartItemContent(
            T0.b_2 title,
            T0.b_2 button,
            T0.b_2 search,
            T0.b_2 subtitle,
            T0.b_2 placeholder,
            Function1 onQueryChanged,
            int flags
    ) {
        // All six slots are read in constructor order by case 0.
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
