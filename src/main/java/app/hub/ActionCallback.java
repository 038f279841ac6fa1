/*
 * Bundles three no-argument callbacks into one Function0, chosen by the integer kind given at
 * construction, with an untyped target that is cast to match that kind. Kind 0 starts a coroutine
 * on the hub view model's scope that resets its store selection. Kind 1 pops the navigation back
 * stack. Every other kind reads the card form of an add-card fragment, launches a save, and hides
 * the keyboard. Each branch returns Unit.
 */
package app.hub;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.stripe.android.model.CardParams;

import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment;

import logging.Logger2;

import app.helpers.KeyboardUtilsKt;

import nc.AddCreditCardViewModel;
import nc.SaveCreditCardSuspend;

import payment.CreditCardData;

import androidx.navigation.NavController;

public final class ActionCallback implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 are explicit, and any other value, such as 2 or -1,
     * falls through to the card branch.
     */
    public final int kind;
    /**
     * Must match the kind: a HubViewModel for 0, a NavController for 1, and an
     * AddCreditCardFragment otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public ActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                HubViewModel hubViewModel = (HubViewModel) obj;
                // Launched with the empty context and default start, so it runs on the view model
                // scope's own dispatcher and is cancelled with that scope.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(hubViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetStoreSelectionAction(hubViewModel, null));
                return Unit.INSTANCE;
            case 1:
                ((NavController) obj).popBackStack();
                return Unit.INSTANCE;
            default:
                AddCreditCardFragment addCreditCardFragment = (AddCreditCardFragment) obj;
                AddCreditCardViewModel addCreditCardViewModel = addCreditCardFragment.cardFormState;
                // When the fragment has no form view model, no save is launched, but the keyboard
                // is still hidden below.
                if (addCreditCardViewModel != null) {
                    CardParams cardParams = addCreditCardFragment.getBinding22().content.cardForm.getCardParams();
                    // A null result from the Stripe card form means nothing is saved, and the case
                    // is only logged.
                    if (cardParams == null) {
                        Logger2.INSTANCE.log("No CardParams from Stripe");
                    } else {
                        CreditCardData creditCardData = new CreditCardData(cardParams);
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(addCreditCardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCreditCardSuspend(addCreditCardViewModel, creditCardData, null));
                    }
                }
                // Runs whether or not a save was launched; getView is null when the fragment has
                // no view, and hiding is then skipped.
                View view = addCreditCardFragment.getView();
                if (view != null) {
                    KeyboardUtilsKt.hideKeyboard(view, addCreditCardFragment.B(), 2);
                }
                return Unit.INSTANCE;
        }
    }
}
