package ixvovia

/**
 * Immutable bundle of a host plus optional location, store, session, environment and token.
 */
data class SetIxvoVia(
    val host: String,
    val locationId: String?,
    val storeId: String?,
    val userSession: String?,
    val environment: String?,
    val token: String?
)
