/*
 * Coroutine body that turns card parameters into CreditCardData and starts a second coroutine in
 * the view model's scope to save it; with null parameters it only logs and stops. The create and
 * invoke pair follows the Kotlin suspend-lambda protocol: invoke builds a fresh instance bound to
 * the given completion, then runs invokeSuspend once with Unit. The body has no suspension point
 * and returns Unit as soon as the save coroutine is launched, without waiting for it to finish.
 */
package checkout.payment;

import runtime.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.coroutine.SuspendState;
import logging.Logger2;

import androidx.lifecycle.ViewModelKt;

import com.stripe.android.model.CardParams;

import kotlin.jvm.functions.Function2;

import payment.CreditCardData;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(
   c = "it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodViewModel$saveCardClicked$1",
   f = "CheckoutPaymentMethodViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveCardClickedAction extends SuspendLambda implements Function2 {
   public final CardParams params;
   public final CheckoutPaymentViewModel viewModel;

   public SaveCardClickedAction(CardParams params, CheckoutPaymentViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.params = params;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is ignored; only the completion differs between instances, and the
      // parameters and view model are carried over.
      return (Continuation)(new SaveCardClickedAction(this.params, this.viewModel, completion));
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((SaveCardClickedAction)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any card data is read.
      ResultKt.throwOnFailure($result);
      CardParams cardParams = this.params;
      // Null parameters end the body with a log line, and no save coroutine is started.
      if (cardParams == null) {
         Logger2.instance.log("No CardParams from Stripe");
         return Unit.INSTANCE;
      }
      CreditCardData cardData = new CreditCardData(cardParams);
      CheckoutPaymentViewModel model = this.viewModel;
      // Launching in viewModelScope ties the save to the view model's lifetime, so it is cancelled
      // when the view model is cleared; launch returns at once.
      BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCardCoroutine(model, cardData, null));
      return Unit.INSTANCE;
   }
}
