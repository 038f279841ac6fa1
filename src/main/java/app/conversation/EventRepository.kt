package app.conversation

import app.message.User

/**
 * Gives the access level that a signed-in user grants.
 */
internal interface EventRepository {
    suspend fun fetchUser(user: User): AccessLevel
}
