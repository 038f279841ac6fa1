package service

import rest.model.UploadFileDto
import rest.model.UploadFileResponseDto

/**
 * The conversation server of one app and integration: [api] answers for app [appId].
 */
class ConversationService internal constructor(
    internal val api: ConversationApi,
    val appId: String,
    val integrationId: String
) {
    /** Uploads the file [uploadDto] names into [conversationId]; the answer names its message. */
    suspend fun uploadFile(token: String, conversationId: String, uploadDto: UploadFileDto): UploadFileResponseDto =
        api.uploadFile(token, appId, conversationId, uploadDto)
}
