package voucher.api

import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.checkout.EdenredVouchersPayload
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * The checkout's meal vouchers (Edenred) of a store: the chosen vouchers are sent and the server
 * answers with the vouchers it applied.
 */
interface VoucherRepository {
    suspend fun fetchVouchers(
        primaryId: String,
        secondaryId: String,
        edenredVouchersPayload: EdenredVouchersPayload,
    ): Resource<ApiResponse<EdenredVouchersPayload>>
}

/** PUT locations/{locationId}/stores/{storeId}/checkout/vouchers/edenred. */
class VoucherNetworkRepository(private val smApiService: SmApiService) : VoucherRepository {
    override suspend fun fetchVouchers(
        primaryId: String,
        secondaryId: String,
        edenredVouchersPayload: EdenredVouchersPayload,
    ): Resource<ApiResponse<EdenredVouchersPayload>> =
        resourceApiCall { smApiService.updateMealVouchers(primaryId, secondaryId, edenredVouchersPayload) }
}
