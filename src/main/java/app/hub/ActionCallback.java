package app.hub;

import Fe.G_2;

import Se.a_2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.stripe.android.model.CardParams;

import it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment;

import logging.Logger2;

import app.helpers.KeyboardUtilsKt;

import nc.AddCreditCardViewModel;
import nc.SaveCreditCardSuspend;

import payment.CreditCardData;

import androidx.navigation.e_2;

/**
 * kind selects both the action and the cast of target: 0 expects a HubViewModel, 1 an e_2, and any
 * other value the card fragment.
 */
public final class ActionCallback implements a_2 {
    public final int kind;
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
                // The store reset runs on the view model's scope, so it is cancelled together with
                // that view model.
                qg.g_2.b(ViewModelKt.getViewModelScope(hubViewModel), null, null, new ResetStoreSelectionAction(hubViewModel, null), 3);
                return G_2.a;
            case 1:
                ((e_2) obj).q();
                return G_2.a;
            default:
                AddCreditCardFragment addCreditCardFragment = (AddCreditCardFragment) obj;
                AddCreditCardViewModel addCreditCardViewModel = addCreditCardFragment.cardFormState;
                // Nothing is saved without a view model or card params. A missing card only logs.
                if (addCreditCardViewModel != null) {
                    CardParams cardParams = addCreditCardFragment.getBinding22().content.cardForm.getCardParams();
                    if (cardParams == null) {
                        Logger2.INSTANCE.log("No CardParams from Stripe");
                    } else {
                        CreditCardData creditCardData = new CreditCardData(cardParams);
                        qg.g_2.b(ViewModelKt.getViewModelScope(addCreditCardViewModel), null, null, new SaveCreditCardSuspend(addCreditCardViewModel, creditCardData, null), 3);
                    }
                }
                // The keyboard is hidden whether or not a save was launched. A fragment with no
                // view skips this step.
                View view = addCreditCardFragment.getView();
                if (view != null) {
                    KeyboardUtilsKt.hideKeyboard(view, addCreditCardFragment.B(), 2);
                }
                return G_2.a;
        }
    }
}
