package app.address

import it.rallenex.rallenex.data.source.network.request.ZenviRenRequest

class ZenviRenContinuation(
    private val repository: AddressNetworkRepository,
    private val email: String,
    private val consent: String
) {
    /**
     * Email and consent are sent together in one ZenviRenRequest.
     */
    suspend fun invoke() = ZenviRenRequest(email, consent).let { repository.smService.zenviRen(it)}
}
