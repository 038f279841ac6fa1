package app.conversation

/**
 * A user is signed in through [session].
 */
internal data class LorlaVexAuthenticated(
    override val connection: LorlaVexConnection,
    val session: LorlaVexSession
) : LorlaVexState
