package app.message

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import rest.model.AppUserResponseDto
import rest.model.ConversationDto
import rest.model.MessageActionDto
import rest.model.MessageDto
import rest.model.ParticipantDto

/**
 * The signed-in user the server answered with, and its conversations as the server listed them.
 * [appId] and [credential] name how the user was reached; the user keeps neither.
 */
@Suppress("UNUSED_PARAMETER")
fun AppUserResponseDto.toAppUser(appId: String, credential: Credential): User =
    User(
        id = id,
        externalId = externalId,
        conversations = conversations.map { it.toConversation(id) }
    )

/** A message the server sent; the server's "business" role is the business, any other the user. */
fun MessageDto.toMessage(): Message {
    val authorType = if (role == ROLE_BUSINESS) AuthorType.BUSINESS else AuthorType.USER
    val author = Author(
        userId = authorId.orEmpty(),
        type = authorType,
        displayName = name.orEmpty(),
        avatarUrl = avatarUrl
    )
    val content = when (type) {
        TYPE_IMAGE -> MessageContent.Image(uri = mediaUrl.orEmpty(), size = mediaSize ?: 0L, mediaType = mediaType.orEmpty())
        TYPE_FILE -> MessageContent.File(uri = mediaUrl.orEmpty(), size = mediaSize ?: 0L)
        else -> MessageContent.TextContent(text.orEmpty(), actions?.mapNotNull { it.toReply() })
    }
    return Message(
        id = id,
        author = author,
        status = MessageStatus.Sent(0),
        created = epochSecondsToDateTime(received),
        content = content,
        metadata = metadata?.toAnyMap(),
        payload = payload
    )
}

/** A reply option the server sent with a message; its other kinds of action are not kept. */
private fun MessageActionDto.toReply(): MessageAction.Reply? =
    if (type != "reply") null else MessageAction.Reply(id = id, text = text.orEmpty(), iconUrl = iconUrl, payload = payload.orEmpty())

/**
 * The server's copy of a message the user just sent, dated [createdAt] (when the user sent it) and
 * written by the user with id [authorId].
 */
fun MessageDto.toSentMessage(createdAt: LocalDateTime, authorId: String): Message {
    val message = toMessage()
    return message.copy(
        created = createdAt,
        author = message.author.copy(userId = authorId, type = AuthorType.USER)
    )
}

/**
 * A conversation the server sent, seen by the user with id [userId]: the server's "myself", else
 * the participant with that user id.
 */
fun ConversationDto.toConversation(userId: String?): Conversation {
    val members = participants.map { it.toParticipant() }
    return Conversation(
        id = id,
        displayName = displayName,
        description = description,
        iconUrl = iconUrl,
        type = if (type == TYPE_GROUP) ConversationType.GROUP else ConversationType.PERSONAL,
        isDefault = isDefault,
        business = business,
        businessLastRead = parseDateTime(businessLastRead),
        lastUpdatedAt = lastUpdatedAt,
        myself = myself?.toParticipant() ?: members.firstOrNull { it.userId == userId },
        participants = members,
        messages = messages.map { it.toMessage() },
        hasPrevious = hasPrevious,
        status = if (status == STATUS_IDLE) ConversationStatus.IDLE else ConversationStatus.ACTIVE,
        metadata = metadata?.toAnyMap(),
        createdAt = parseDateTime(createdAt)
    )
}

fun ParticipantDto.toParticipant(): Participant =
    Participant(id = id, userId = userId, unreadCount = unreadCount, lastRead = parseDateTime(lastRead))

/** An ISO local date-time, or null when [value] is null or not one. */
internal fun parseDateTime(value: String?): LocalDateTime? =
    value?.let {
        try {
            LocalDateTime.parse(it)
        } catch (e: DateTimeParseException) {
            null
        }
    }

internal fun epochSecondsToDateTime(seconds: Double): LocalDateTime {
    val millis = Math.round(seconds * 1000)
    return LocalDateTime.ofEpochSecond(
        Math.floorDiv(millis, 1000L),
        (Math.floorMod(millis, 1000L) * 1_000_000).toInt(),
        ZoneOffset.UTC
    )
}

private fun Map<String, JsonElement>.toAnyMap(): Map<String, Any> =
    entries.mapNotNull { (key, value) -> value.toAny()?.let { key to it } }.toMap()

private fun JsonElement.toAny(): Any? = when (this) {
    JsonNull -> null
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
    is JsonArray -> mapNotNull { it.toAny() }
    is JsonObject -> toAnyMap()
}

private const val ROLE_BUSINESS = "business"
private const val TYPE_IMAGE = "image"
private const val TYPE_FILE = "file"
private const val TYPE_GROUP = "sdkGroup"
private const val STATUS_IDLE = "idle"
