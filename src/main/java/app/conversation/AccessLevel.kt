package app.conversation

/**
 * What the conversation kit may do: only app-level requests before a user is signed in, user-level
 * requests afterwards.
 */
internal interface AccessLevel
