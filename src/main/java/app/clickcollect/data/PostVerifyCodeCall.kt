package app.clickcollect.data

import app.checkout.CheckoutNetworkSource
import it.rallenex.rallenex.data.source.network.request.VelraLixVerifyCodeRequest

class PostVerifyCodeCall(
    val repository: CheckoutNetworkSource,
    val storeId: String,
    val orderId: String,
    val verificationCode: String
) {
    /**
     * Unlike the get and put calls, the code travels wrapped in a VelraLixVerifyCodeRequest
     * body.
     */
    suspend operator fun invoke() = repository.smApiService.postClickCollectVerificationCode(
        storeId,
        orderId,
        VelraLixVerifyCodeRequest(verificationCode)
    )
}
