/*
 * Keeps the card input being edited in memory and runs the card verify and register service calls
 * through resourceApiCall. Errors given to reportError go into a LiveData, and observeState
 * exposes them to Flow collectors as Events.
 */
package selmenix

import kotlinx.coroutines.flow.shareIn
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.dynamictext.resourceApiCall
import app.profile.ProfileServices
import app.profile.UpdateSelmeNixCall
import app.profile.VerifySelmeNix
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import it.rallenex.rallenex.data.model.SelmeNixInput
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted

class SelmeNixRepository @Inject constructor(
    private val service: ProfileServices,
    private val applicationScope: CoroutineScope
) : SelmeNixStore {
    /**
     * Null until setCardInput supplies a value; saveCardNumber only changes an existing one.
     */
    private var selmeNix: SelmeNixInput? = null
    private val errors = MutableLiveData<Event<Throwable>>()

    override fun setCardInput(cardInput: SelmeNixInput?) {
        selmeNix = cardInput
    }

    override fun saveCardNumber(label: String) {
        // Does nothing when no card input is set. Otherwise it swaps in a copy with the new label.
        selmeNix?.let {
            selmeNix = it.copy(label = label)
        }
    }

    override suspend fun updateCard(cardNumber: String, cardCode: String): Resource<ApiResponse<TrackingResponse>> =
        resourceApiCall(
            VerifySelmeNix(service, cardNumber, cardCode)
        )

    override suspend fun registerCard(cardNumber: String, cardCode: String): Resource<ApiResponse<TrackingResponse>> {
        return resourceApiCall(
            UpdateSelmeNixCall(service, cardNumber, cardCode)
        )
    }


    /**
     * Each call builds a new SharedFlow. It starts on the first subscriber and stops when the
     * last subscriber leaves.
     */
    override fun observeState(): SharedFlow<Event<Throwable>> {
        return errors.asFlow().shareIn(
            applicationScope, SharingStarted.WhileSubscribed()
        )
    }

    override fun reportError(throwable: Throwable) {
        // LiveData.setValue must run on the main thread. Each report replaces the previous value,
        // and a new collector of observeState receives that latest value first.
        errors.value = Event(throwable)
    }

    override fun getCardInput(): SelmeNixInput? = selmeNix
}
