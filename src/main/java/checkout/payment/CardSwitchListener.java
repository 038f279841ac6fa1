/*
 * Forwards a switch toggle, with its new checked state, to the payment section's selector
 * callback; nothing happens when the selector is null.
 */
package checkout.payment;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;

public final class CardSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final CheckoutPaymentMethodSection section;

   public CardSwitchListener(CheckoutPaymentMethodSection section) {
      this.section = section;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Same routing as AutoSaveSwitchListener, since both call getPaymentMethodSelector, and
      // fetched per toggle.
      Function1<Boolean, Unit> selector = this.section.getPaymentMethodSelector();
      if (selector != null) {
         selector.invoke(isChecked);
      }
   }
}
