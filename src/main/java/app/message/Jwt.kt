package app.message

import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * The claims of the signed token (jwt) a user signs in with: the user's [externalId] and the
 * token's [scope].
 */
data class Jwt(val externalId: String, val scope: String?) {

    /**
     * Reads the claims of a jwt: the base64url JSON between its two dots. The external id is the
     * "external_id" claim, else "sub"; a token without either is refused.
     */
    class Converter2 {
        fun convert(jwt: String): Jwt {
            val parts = jwt.split('.')
            require(parts.size == 3) { "A jwt has three parts separated by dots" }
            val payload = String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)
            val claims: JsonObject = Json.parseToJsonElement(payload).jsonObject
            val externalId = claims.string("external_id") ?: claims.string("sub")
            requireNotNull(externalId) { "The jwt names no user (external_id or sub)" }
            return Jwt(externalId = externalId, scope = claims.string("scope"))
        }

        private fun JsonObject.string(name: String): String? =
            (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content
    }
}
