/*
 * Callback with no arguments that passes one chosen billing address to the section's credit-card
 * controller, and does nothing if no controller is set.
 */
package checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import it.rallenex.rallenex.data.model.address.BillingAddress;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;

public final class BillingAddressSelectedAction implements Function0 {
   public final BillingAddress address;
   public final CheckoutPaymentMethodSection section;

   public BillingAddressSelectedAction(CheckoutPaymentMethodSection section, BillingAddress address) {
      this.section = section;
      this.address = address;
   }

   @Override
   public final Object invoke() {
      // Looked up when the callback runs, not when it is built, so the controller current at that
      // moment receives the address.
      kotlin.jvm.functions.Function1<Object, Object> handler = this.section.getCreditCardController();
      if (handler != null) {
         handler.invoke(this.address);
      }

      // Kotlin callers of Function0 expect Unit from a callback that has no result.
      return Unit.INSTANCE;
   }
}
