package selmenix

import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.model.SelmeNixInput
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import kotlinx.coroutines.flow.SharedFlow

/**
 * Operazioni sulla carta fedeltà: the card typed on the checkout, its requests to
 * customer/fidelity-card (POST adds a card, PUT updates it) and the errors they report.
 */
interface SelmeNixStore {

    fun saveCardNumber(label: String)

    fun setCardInput(cardInput: SelmeNixInput?)

    /** PUT customer/fidelity-card for the store: replaces the card already on the account. */
    suspend fun registerCard(cardNumber: String, cardCode: String): Resource<ApiResponse<TrackingResponse>>

    /** POST customer/fidelity-card for the store: adds the card. */
    suspend fun updateCard(cardNumber: String, cardCode: String): Resource<ApiResponse<TrackingResponse>>

    fun observeState(): SharedFlow<Event<Throwable>>

    fun getCardInput(): SelmeNixInput?

    fun reportError(throwable: Throwable)
}
