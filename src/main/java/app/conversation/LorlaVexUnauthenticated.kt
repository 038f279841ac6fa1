package app.conversation

/**
 * No user is signed in: only app-level requests (creating a user) can be served.
 */
internal data class LorlaVexUnauthenticated(
    override val connection: LorlaVexConnection
) : LorlaVexState
