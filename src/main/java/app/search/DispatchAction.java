/*
 * Runs one of six branches picked by kind, each on a target whose required type depends on that
 * kind. A target of another type makes the cast throw ClassCastException. Only kind 4 returns a
 * value of its own, a Dp, and every other branch returns Unit.INSTANCE.
 */
package app.search;

import kotlin.jvm.functions.Function0;
import app.checkout.state.ShowDisclaimerDescription;
import app.resource.Event;
import app.ui.callbacks.CheckoutRecapViewModel;
import core.Unit;
import androidx.compose.ui.unit.Dp;
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;
import lists.ListScrollState;
import reflect.KPropertyArray;
import sheets.SheetController;
import sheets.SheetDestination;
import welcome.WelcomeViewModel;

import java.util.List;

public final class DispatchAction implements Function0 {
  public final int kind;
  public final Object target;

  public DispatchAction(Object target, int kind) {
   this.kind = kind;
    this.target = target;
      }

  @Override
  public final Object invoke() {

    Object smtg = this.target;

    switch(this.kind){
      // Kind 0 does nothing and ignores target.
      case 0: return Unit.INSTANCE;
      case 1: {
        androidx.navigation.e_2 c = (androidx.navigation.e_2 ) smtg;
        c.q();
        return Unit.INSTANCE;
      }
      case 2: {
        // Toggles the sheet: it closes the sheet when it is open and otherwise opens a new
        // SheetDestination.Entry.
        SheetController controller = ((WelcomeViewModel) smtg).sheetController;
        if (controller.isOpen()) {
          controller.close();
        } else {
          controller.open(new SheetDestination.Entry(null, false, null, 7));
        }
        return Unit.INSTANCE;
      }
      case 3: {
        KPropertyArray<Object>[] checkoutProps = CheckoutFragment.propertyDelegates;
        // The target must be a CheckoutPaymentMethodSection. The option button is checked and the
        // selected payment method is set to null.
        CheckoutPaymentMethodSection section = (CheckoutPaymentMethodSection) smtg;
        section.selectionView.setVisibility(0);
        section.optionButton.setChecked(true);
        section.setPaymentMethodSelected(null);
        return Unit.INSTANCE;
      }
      case 4: {
        ListScrollState listState = (ListScrollState) smtg;
        // No elevation while the list is at its very top
        float elevation = listState.firstVisibleIndex() <= 0 && listState.firstVisibleOffset() <= 0 ? (float) 0 : 4;
        return new Dp(elevation);
      }
      // Every kind outside 0 to 4, negatives included, lands here.
      default: {
        KPropertyArray<Object>[] tProp = EditOrderCheckoutFragment.propertyDelegates;
        EditOrderCheckoutFragment feature = (EditOrderCheckoutFragment) smtg;
        CheckoutRecapViewModel tRViewModel = feature.getViewModel();

        CheckoutRecap recap = tRViewModel.recap;
        // Nothing is posted when the recap or its disclaimerBlocks is null. Each successful call
        // posts a new Event, even for the same recap.
        if(recap != null){
           List block = recap.disclaimerBlocks;
           if( block != null){
              ShowDisclaimerDescription showDescription = new ShowDisclaimerDescription(block, recap.disclaimerText);
              Event<ShowDisclaimerDescription> event = new Event<>(showDescription);
              tRViewModel.mutableDisclaimerDescription.setValue(event);
           }
        }
        return Unit.INSTANCE;
      }
    }
  }
}
