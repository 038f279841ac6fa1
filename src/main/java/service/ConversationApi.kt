/*
 * Retrofit builds this interface. Each suspend method returns the decoded body itself, so a
 * non-2xx answer surfaces to the caller as an exception, not as a value. The app id is always a
 * path segment. The integration id is sent only as a query parameter on createConversation and
 * getAppUser, and ConversationService holds both ids for its callers.
 */
package service

import login.LoginRequest
import rest.model.AppUserResponseDto
import rest.model.ConversationDto
import rest.model.ConversationsResponseDto
import rest.model.CreateConversationRequest
import rest.model.MessageListResponseDto
import rest.model.ProactiveReferralRequestDto
import rest.model.SendMessageRequestDto
import rest.model.SendMessageResponseDto
import rest.model.UpdateConversationRequestDto
import rest.model.UploadFileDto
import rest.model.UploadFileResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The conversation server's REST API, relative to the integration's base URL. Every call names
 * the user by its Authorization [token].
 */
internal interface ConversationApi {

    /**
     * The server answers with the created conversation.
     */
    @POST("v2/apps/{appId}/conversations")
    suspend fun createConversation(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Query("integrationId") integrationId: String,
        @Body createConversationRequest: CreateConversationRequest
    ): ConversationDto

    /**
     * Fetches the user that the token belongs to, together with that user's conversations.
     */
    @GET("v2/apps/{appId}/appusers/me")
    suspend fun getAppUser(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Query("integrationId") integrationId: String
    ): AppUserResponseDto

    /**
     * Unlike every other method, appId comes before the token here, so positional callers must
     * keep this order.
     */
    @POST("v2/apps/{appId}/login")
    suspend fun loginAppUser(
        @Path("appId") appId: String,
        @Header("Authorization") token: String,
        @Body loginRequest: LoginRequest
    ): AppUserResponseDto

    /**
     * externalId selects whose conversations are listed, and limit caps the number of items in the
     * returned page.
     */
    @GET("v2/apps/{appId}/conversations")
    suspend fun getConversations(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Query("externalId") externalId: String,
        @Query("limit") limit: Int
    ): ConversationsResponseDto

    @GET("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun getConversation(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String
    ): ConversationDto

    /**
     * Returns the conversation as it stands after the update.
     */
    @PUT("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun updateConversation(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body updateConversationRequestDto: UpdateConversationRequestDto
    ): ConversationDto

    /**
     * requestTimestamp goes out as the "before" query parameter. It is a Double, the same type as
     * MessageDto.received.
     */
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") requestTimestamp: Double
    ): MessageListResponseDto

    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body sendMessageRequestDto: SendMessageRequestDto
    ): SendMessageResponseDto

    /**
     * The body carries the referral token and the author joining the conversation, and the answer
     * is the joined conversation.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
    suspend fun proactiveMessageReferral(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body request: ProactiveReferralRequestDto
    ): ConversationDto

    /**
     * The file description travels in the request body, not as a multipart part.
     */
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body uploadFileDto: UploadFileDto
    ): UploadFileResponseDto
}
