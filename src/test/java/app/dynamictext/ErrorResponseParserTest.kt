/*
 * Checks how ErrorResponseParser turns failures into an error response. An HTTP error whose JSON
 * body has the expected shape is read field by field. An unreadable or differently shaped body
 * falls back to the HttpException's status message. Any other throwable gives its own message, or
 * an empty string when it has none.
 */
package app.dynamictext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorResponseParserTest {

    /**
     * Builds a Retrofit HttpException with the given status code, whose error body is the given
     * text labelled as JSON.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun httpErrorBodyIsReadIntoTheResponse() {
        val response = ErrorResponseParser.toErrorResponse(
            httpError(409, """{"error":"Store closed","errors":{"store":"closed"}}""")
        )
        assertEquals("Store closed", response.error)
        assertEquals(mapOf("store" to "closed"), response.errors)
    }

    @Test
    fun unreadableHttpBodyFallsBackToTheStatusMessage() {
        val error = httpError(500, "<html>oops</html>")
        assertEquals(error.message(), ErrorResponseParser.toErrorResponse(error).error)
    }

    @Test
    fun jsonBodyOfAnotherShapeFallsBackToTheStatusMessage() {
        val error = httpError(404, """{"message":"Not found"}""")
        assertEquals(error.message(), ErrorResponseParser.toErrorResponse(error).error)
        val another = httpError(404, """{"message":"Not found"}""")
        // The same fallback holds through errorResponseOf, even when the body is read as a Map.
        assertEquals(another.message(), errorResponseOf(another, Map::class.java).error)
    }

    @Test
    fun otherFailuresGiveTheirMessageOrEmpty() {
        assertEquals("boom", ErrorResponseParser.parse(IllegalStateException("boom")).error)
        assertEquals("", ErrorResponseParser.parse(RuntimeException()).error)
    }
}
