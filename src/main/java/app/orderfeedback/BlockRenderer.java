/*
 * Renders one content block inside a composition, choosing the composable by id: 0 draws an order
 * feedback screen, 1 an accordion, and anything else a cart footer with its view model. The block
 * is kept as a Widget and cast to the subtype its branch needs, so an id that does not match the
 * block's real type fails with ClassCastException. The first argument is the Composer and the
 * second an Integer of change bits that every branch tests before drawing.
 */
package app.orderfeedback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import accordion.AccordionKt;

import feature.cartfooter.CartFooterKt;
import feature.cartfooter.CartFooterViewModel;

import it.rallenex.rallenex.data.model.Accordion;
import it.rallenex.rallenex.data.model.CartFooter;
import it.rallenex.rallenex.data.model.OrderFeedback;
import it.rallenex.rallenex.data.model.Widget;

import kotlin.jvm.functions.Function2;

// Composable content lambda for a block; skips when the composer allows it
public final class BlockRenderer implements Function2 {
    public final int id;
    /**
     * Kept as the shared Widget type; only the branch chosen by id casts it.
     */
    public final Widget block;

    public BlockRenderer(Widget widget, int id) {
        this.id = id;
        this.block = widget;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) p1;
                // The branch goes to composer.skipToGroupEnd() only when the low two bits equal 2 and
                // composer.getSkipping() is true. For example, 6 & 3 = 2 may skip, while 3 & 3 = 3 always
                // draws.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    OrderFeedbackScreens.OrderFeedbackScreen(((OrderFeedback) this.block), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                // Same skip test as case 0, so an accordion is also left as is when the bits allow
                // skipping.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    AccordionKt.Accordion(((Accordion) this.block), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    CartFooter cartFooter = (CartFooter) this.block;
                    // The widget id is read before the groups open and is later handed to the view
                    // model lookup.
                    String s = cartFooter.widgetId;
                    // Each composer.e call with a fixed key here is balanced by one composer.endReplaceableGroup()
                    // below; add or remove them only in pairs.
                    composer.startReplaceableGroup(1890788296);
                    // Looks up the ViewModelStoreOwner for this composition; a null result stops
                    // rendering with IllegalStateException instead of going on without an owner.
                    ViewModelStoreOwner owner = k2.a_2.a(composer);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    C9.d_2 factory = f2.a_2.a(owner, composer);
                    composer.startReplaceableGroup(1729797275);
                    // An owner that supplies its own default creation extras has them used; any
                    // other owner gets the fallback j2.a_2.a_3.b.
                    j2.a_2 extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : j2.a_2.a_3.b;
                    // The widget id, owner, factory and extras all go into this call, whose result
                    // is cast to CartFooterViewModel below.
                    ViewModel viewModel = k2.b_2.c(CartFooterViewModel.class, owner, s, factory, extras, composer);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    // Draws the footer with the cart footer data and the view model obtained
                    // above, after both groups are closed.
                    CartFooterKt.CartFooterContent(cartFooter, ((CartFooterViewModel) viewModel), composer, 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
