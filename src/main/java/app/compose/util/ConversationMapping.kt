package app.compose.util

import app.message.Conversation
import app.message.toConversation
import rest.model.ConversationDto

/** The conversation with its newest page of messages, seen by the user with id [userId]. */
fun ConversationDto.toChatRoomDetail(userId: String): Conversation = toConversation(userId)

/** The conversation as the server lists it (with only its newest message), seen by [userId]. */
fun ConversationDto.toChatRoomNoMap(userId: String): Conversation = toConversation(userId)

/** The conversation with each member once, the user's own entry first. */
fun Conversation.mapMembers(): Conversation =
    copy(participants = (listOfNotNull(myself) + participants).distinctBy { it.id })
