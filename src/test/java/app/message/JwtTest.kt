/*
 * Builds tokens from two Base64url segments without padding, a fixed header and the given payload,
 * plus a literal third segment. It checks that Jwt.Converter2 reads external_id and scope from the
 * payload, and falls back to sub for the user. A token with fewer than three parts, or one naming
 * no user, raises IllegalArgumentException.
 */
package app.message

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

class JwtTest {

    /**
     * The third part is plain text, not a computed signature.
     */
    private fun jwt(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"HS256"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toByteArray()) + ".signature"
    }

    @Test
    fun externalIdAndScopeAreReadFromTheClaims() {
        val claims = Jwt.Converter2().convert(jwt("""{"external_id":"user-42","scope":"user"}"""))
        assertEquals(Jwt("user-42", "user"), claims)
    }

    @Test
    fun subjectNamesTheUserWhenThereIsNoExternalId() {
        assertEquals("sub-7", Jwt.Converter2().convert(jwt("""{"sub":"sub-7"}""")).externalId)
    }

    @Test(expected = IllegalArgumentException::class)
    fun tokenWithoutThreePartsIsRefused() {
        Jwt.Converter2().convert("only.two")
    }

    @Test(expected = IllegalArgumentException::class)
    fun tokenNamingNoUserIsRefused() {
        Jwt.Converter2().convert(jwt("""{"scope":"app"}"""))
    }
}
