/*
 * Wraps the conversation REST API and the realtime Faye client behind suspend calls that build
 * request DTOs from app models and map the responses back to app types such as Conversation, User
 * and Message. Most calls first build a RequestContext from an external id and token through
 * buildRequestContext, then call conversationService.api with conversationService.appId and
 * convert the result. Conversation responses pass through toChatRoomDetail, or toChatRoomNoMap for
 * lists, and then mapMembers. Typing and read events, listening and publishing an uploaded file's
 * message go through sunCoFayeClient instead. The class holds no mutable state; its only own field
 * is a Converter2 used during login.
 */
package app.conversation2

import app.compose.util.mapMembers
import app.compose.util.toChatRoomDetail
import app.compose.util.toChatRoomNoMap
import app.conversation.ClientDtoProvider
import app.message.ActivityData
import app.message.AuthorType
import app.message.Config
import app.message.ConversationEventType
import app.message.Conversation
import app.message.ConversationType
import app.message.ConversationsPagination
import app.message.Credential
import app.message.Message
import app.message.MessageContent
import app.message.MessageList
import app.message.MessageStatus
import app.message.ScreenParams
import app.message.User
import app.message.toAppUser
import app.message.toMessage
import app.message.toSentMessage
import conversation.kit.impl.LorlaVexSettings
import conversation.kit.impl.toUser
import app.message.Jwt.Converter2
import faye.ActionDispatcher
import faye.SunCoFayeClient
import faye.WsActivityEventDataDto
import faye.WsActivityEventDto
import login.LoginRequest
import rest.model.Author
import rest.model.ConversationStartType
import rest.model.CreateConversationRequest
import rest.model.FormField
import rest.model.ProactiveReferralRequestDto
import rest.model.ReferralDataDto
import rest.model.RequestContext
import rest.model.SendMessageDto
import rest.model.SendMessageRequestDto
import rest.model.UpdateConversationRequestDto
import rest.model.Upload
import rest.model.UploadFileDto
import rest.model.UploadMetadata
import service.ConversationService
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.time.LocalDateTime

/**
 * All five collaborators are injected; API calls take their app id from conversationService, while
 * user mapping uses config.app.id.
 */
class ConversationRepository(
    private val lorlaVexSettings: LorlaVexSettings,
    private val config: Config,
    private val sunCoFayeClient: SunCoFayeClient,
    private val conversationService: ConversationService,
    private val clientDtoProvider: ClientDtoProvider
) {

    /**
     * Used only by loginUser, which gets the login external id from the converted JWT.
     */
    private val converter: Converter2 = Converter2()

    /**
     * The context takes appId from lorlaVexSettings, while the API calls use
     * conversationService.appId.
     */
    private fun buildRequestContext(externalId: String?, externalToken: String?): RequestContext {
        val appId = lorlaVexSettings.appId
        return clientDtoProvider.createRequestContext(
            appId = appId,
            appUserId = externalId,
            userSignedToken = externalToken
        )
    }

    suspend fun startConversation(
        token: String,
        type: ConversationType,
        conversationStartId: String?,
        conversationStartType: Map<String, String>?,
        externalId: String?,
        externalToken: String?,
        msgExternalId: String
    ): Conversation {
        // A null or empty conversationStartId gives CONVERSATION_START; any non-empty id, such as
        // abc, marks the start as PROACTIVE.
        val conversationStartTypeProcess = if (conversationStartId.isNullOrEmpty()) {
            ConversationStartType.CONVERSATION_START
        } else {
            ConversationStartType.PROACTIVE
        }
        val requestContext = buildRequestContext(externalId, externalToken)
        // Despite its name, conversationStartType is a map of variables, passed on unchanged and
        // possibly null.
        val startRequest = CreateConversationRequest(
            conversationType = type,
            conversationStart = conversationStartTypeProcess,
            requestContext = requestContext,
            conversationStartId = conversationStartId,
            variables = conversationStartType
        )
        // msgExternalId is handed to toChatRoomDetail, and mapMembers then processes the members
        // of the mapped conversation.
        return conversationService.api.createConversation(
            token = token,
            appId = conversationService.appId,
            integrationId = conversationService.integrationId,
            createConversationRequest = startRequest
        ).toChatRoomDetail(msgExternalId)
            .mapMembers()
    }

    suspend fun fetchAppUser(
        token: String,
        credential: Credential
    ): User {

        // The returned User is mapped with config.app.id, not conversationService.appId, and
        // carries the credential the caller passed in.
        return conversationService.api.getAppUser(
            token = token,
            appId = conversationService.appId,
            integrationId = conversationService.integrationId
        ).toAppUser(appId = config.app.id, credential = credential)
    }

    suspend fun fetchConversation(
        token: String,
        conversationId: String,
        externalId: String,
    ): Conversation {
        return conversationService.api.getConversation(
            token = token,
            appId = conversationService.appId,
            conversationId = conversationId
        ).toChatRoomDetail(externalId)
            .mapMembers()
    }

    suspend fun fetchConversations(
        token: String, externalId: String, limit: Int
    ): ConversationsPagination {
        // limit is passed to the API as is; hasMore is copied from the response pagination so the
        // caller can tell whether more pages exist.
        return conversationService.api.getConversations(
            token = token, appId = conversationService.appId, externalId = externalId, limit = limit
        ).let { response ->
            ConversationsPagination(
                conversations = response.items.map {
                    // List items use toChatRoomNoMap rather than toChatRoomDetail, each given the
                    // same externalId.
                    it.toChatRoomNoMap(externalId).mapMembers()
                },
                hasMore = response.pagination.hasMore
            )
        }
    }

    suspend fun fetchMessages(
        token: String,
        conversationId: String,
        messageTimestamp: Double
    ): MessageList {
        // messageTimestamp is sent as requestTimestamp; messages keep the response order and
        // hasPrevious and hasNext are copied unchanged.
        return conversationService.api.getMessages(
            token = token,
            appId = conversationService.appId,
            conversationId = conversationId,
            requestTimestamp = messageTimestamp
        ).let {
            MessageList(
                messages = it.messages.map { messageDto -> messageDto.toMessage() },
                hasPrevious = it.hasPrevious,
                hasNext = it.hasNext
            )
        }
    }

    suspend fun loginUser(
        jwt: String,
        externalId: String?,
        deviceId: String?,
        externalToken: String?,
        deviceToken: String?
    ): User {
        // The externalId parameter feeds only the request context; the login request's externalId
        // comes from the converted JWT instead.
        val requestContext = buildRequestContext(externalId, externalToken)

        // converter.convert parses the JWT; toUser().userId on its result becomes the LoginRequest
        // externalId in both branches below.
        val user = converter.convert(jwt)

        // Device data is only sent together with a device token
        val request = deviceToken?.let {
            LoginRequest(
                requestContext = requestContext,
                externalId = user.toUser().userId,
                deviceId = deviceId,
                deviceToken = deviceToken
            )
        } ?: LoginRequest(
            requestContext = requestContext,
            externalId = user.toUser().userId,
            deviceId = null,
            deviceToken = null
        )

        // Unlike the other calls, the token gets a Bearer prefix here, so a jwt abc is sent as
        // Bearer abc, and the resulting User carries Credential.Jwt wrapping the raw jwt.
        return conversationService.api.loginAppUser(
            appId = conversationService.appId,
            token = "Bearer $jwt",
            loginRequest = request
        ).toAppUser(appId = config.app.id, credential = Credential.Jwt(jwt))

    }


    suspend fun sendProactiveReferral(
        token: String,
        proactiveConversationId: String,
        referralToken: String,
        externalId: String,
        externalUserId: String,
        externalToken: String
    ): Conversation {
        // The request context uses externalUserId, while the author and the response mapping use
        // externalId, a separate parameter.
        val requestContext = buildRequestContext(externalUserId, externalToken)
        val request = ProactiveReferralRequestDto(
            referralToken = referralToken,
            author = Author(
                requestContext = requestContext,
                externalId = externalId,
                type = AuthorType.USER.value,
                displayName = null
            )
        )
        // proactiveConversationId names the conversation on the API path; the response is mapped
        // the same way as in startConversation.
        return conversationService.api.proactiveMessageReferral(
            token = token,
            appId = conversationService.appId,
            conversationId = proactiveConversationId,
            request = request
        ).toChatRoomDetail(externalId)
            .mapMembers()
    }

    suspend fun sendMessage(
        token: String,
        conversationId: String,
        date: LocalDateTime,
        isLocal: String,
        msg: Message,
        senderId: String,
        externalUserId: String,
        externalToken: String,
    ): Message {
        // The context is built from externalUserId, while the author's externalId is senderId.
        val requestContext = buildRequestContext(externalUserId, externalToken)

        val author = Author(
            requestContext = requestContext,
            externalId = senderId,
            type = AuthorType.USER.value,
            displayName = msg.displayName
        )

        // Only text and form content can be sent; any other content type throws
        // IllegalArgumentException before any network call is made.
        val sendMessageDto = when (val content = msg.content) {
            is MessageContent.TextContent -> {
                // The role comes from the message's own author type, not from the Author above,
                // whose type is always USER.
                SendMessageDto.Text(
                    text = content.text,
                    payload = msg.payload,
                    role = msg.author.type.value,
                    metadata = msg.metadata
                )
            }

            is MessageContent.FormContent ->
                SendMessageDto.FormResponse(
                    role = msg.author.type.value,
                    quotedMessageId = content.quotedMessageId,
                    metadata = msg.metadata,
                    payload = msg.payload,
                    fields = content.fields.map { formField ->
                        when (formField) {
                            is ScreenParams.ReferralParams -> {
                                // Each referral entry becomes a key and value ReferralDataDto,
                                // keeping the order of the list.
                                FormField.ReferralField(
                                    name = formField.name,
                                    label = formField.label,
                                    type = formField.type,
                                    value = formField.referrals.map {
                                        ReferralDataDto(
                                            key = it.key,
                                            value = it.value
                                        )
                                    }
                                )
                            }

                            is ScreenParams.ComposerParams -> {
                                // For composer fields, the typed text is sent as the field value.
                                FormField.ComposerField(
                                    name = formField.name,
                                    label = formField.label,
                                    type = formField.type,
                                    value = formField.text
                                )
                            }

                            is ScreenParams.ConversationScreenParams -> {
                                // For conversation fields, the conversation id is sent as the
                                // field value.
                                FormField.ConversationField(
                                    name = formField.name,
                                    label = formField.label,
                                    type = formField.type,
                                    value = formField.conversationId
                                )
                            }
                        }
                    }
                )

            else -> throw IllegalArgumentException("Message with the ${content.type} content type cannot be sent by this SDK")

        }

        // Only the first message in the response is used, and an empty list makes first() throw
        // NoSuchElementException. The result takes the local date as createdAt and isLocal as its
        // authorId, and its status is then overwritten with Sent(0).
        return conversationService.api.sendMessage(
            token, conversationService.appId, conversationId,
            SendMessageRequestDto(
                author = author,
                message = sendMessageDto
            )
        ).messages.first()
            .toSentMessage(
                createdAt = date,
                authorId = isLocal
            )
            .copy(status = MessageStatus.Sent(0))
    }

    suspend fun updateConversation(
        externalId: String,
        externalToken: String,
        token: String,
        conversationId: String,
        conversationStartType: Map<String, String>?,
        msgExternalId: String
    ): Conversation {
        // externalId feeds only the request context; msgExternalId is used later to map the
        // response.
        val requestContext = buildRequestContext(externalId, externalToken)

        // The request context is sent under the client field and the map as metadata, which may be
        // null.
        val updateConversationRequestDto = UpdateConversationRequestDto(
            client = requestContext,
            metadata = conversationStartType
        )

        return conversationService.api.updateConversation(
            token, conversationService.appId, conversationId, updateConversationRequestDto
        ).toChatRoomDetail(msgExternalId).mapMembers()

    }

    /** Sends [activity] (typing start/stop, read) of the app user [appUserId] on the realtime channel. */
    suspend fun sendActivityData(token: String, appUserId: String, activity: ActivityData) {
        // Because the when is used as a value, it must cover every ConversationEventType; the
        // three wire names below are the event type strings sent on the channel.
        val type = when (activity.type) {
            ConversationEventType.TYPING_START -> "typing:start"
            ConversationEventType.TYPING_STOP -> "typing:stop"
            ConversationEventType.CONVERSATION_READ -> "conversation:read"
        }
        // appUserId is used both as the channel user and as the event's author id, and typingUser
        // goes into the event data as name.
        sunCoFayeClient.sendActivity(
            appId = conversationService.appId,
            appUserId = appUserId,
            sessionToken = token,
            conversationId = activity.conversationId,
            activity = WsActivityEventDto(AuthorType.USER.value, type, appUserId, WsActivityEventDataDto(name = activity.typingUser))
        )
    }

    /** Follows the realtime channel of the app user [appUserId]: what arrives goes to [actions]. */
    fun listen(token: String, appUserId: String, actions: ActionDispatcher) =
        sunCoFayeClient.listen(conversationService.appId, appUserId, token, actions)

    suspend fun uploadAndSendMessage(
        token: String,
        conversationId: String,
        msgExternalId: String,
        date: LocalDateTime,
        displayName: String,
        externalId: String,
        externalToken: String,
        file: MessageContent.FileContent,
        msg: Message
    ): Message {
        // connect runs before the upload, so it happens even when uploadFile then fails.
        sunCoFayeClient.connect()

        val requestContext = buildRequestContext(externalId, externalToken)

        // The context is built from externalId, while the author's externalId is msgExternalId and
        // its display name is the given displayName.
        val author = Author(
            requestContext = requestContext,
            externalId = msgExternalId,
            type = AuthorType.USER.value,
            displayName = displayName
        )

        // Each upload carries default-constructed metadata.
        val uploadMetadata = UploadMetadata()

        // The file's uri, name, size and MIME type are copied as they are from the FileContent.
        val uploadFile = Upload(
            uri = file.uri,
            name = file.name,
            size = file.size,
            mimeType = file.mimeType
        )

        val uploadDto = UploadFileDto(
            author = author,
            metadata = uploadMetadata,
            upload = uploadFile
        )

        // The upload goes through conversationService.uploadFile rather than its api; a failure
        // here propagates, and nothing is published.
        val sentMessageDto = conversationService.uploadFile(
            token = token, conversationId = conversationId, uploadDto = uploadDto
        )
        // Once the upload has returned, its message id is known. Any failure while publishing,
        // other than UnsupportedOperationException or cancellation, falls back to the local message
        // carrying that id, so the upload is never repeated. UnsupportedOperationException and
        // CancellationException are always rethrown to the caller.
        return try {
            // On success, the published message takes the local date as created and the given
            // displayName, replacing what publish returned for those fields.
            sunCoFayeClient.publish(sentMessageDto.messageId)
                .copy(created = date, displayName = displayName)
        } catch (e: UnsupportedOperationException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Fall back to the local message carrying the id assigned by the server
            msg.copy(id = sentMessageDto.messageId)
        }
    }


}
