package nc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Event
import payment.ButtonHelpers

/**
 * Hands a card saved on the add-card screen to the screen that opened it, as AddressSaveViewModel
 * does for addresses.
 */
class CreditCardResultViewModel : ViewModel() {
    val cardResult = MutableLiveData<Event<ButtonHelpers?>>()

    /**
     * postValue may be called from any thread; several posts before the main thread runs deliver
     * only the last card.
     */
    fun postCreditCard(card: ButtonHelpers?) {
        cardResult.postValue(Event(card))
    }
}
