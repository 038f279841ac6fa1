/*
 * A ViewModel exposing fidelityResult, a MutableLiveData that starts with no value and holds
 * Event-wrapped GooglePayResult values.
 */
package app.checkout3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.checkout.state.GooglePayResult;
import app.resource.Event;

public final class SelmeNixViewModel extends ViewModel {
    public final MutableLiveData<Event<GooglePayResult>> fidelityResult = new MutableLiveData<>();
}
