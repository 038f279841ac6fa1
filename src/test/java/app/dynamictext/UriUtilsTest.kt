/*
 * Checks the query helpers on java.net.URI. getQueryParams gives name-value pairs in query order,
 * keeps the first value of a repeated name and drops names without a value. getQueryParam returns
 * a single value, or null when the name is absent.
 */
package app.dynamictext

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.URI

class UriUtilsTest {

    @Test
    fun deepLinkQueryParametersAreReadInOrder() {
        val params = URI("everli://store?store_id=12&category=fruit").getQueryParams()
        assertEquals(listOf("store_id" to "12", "category" to "fruit"), params.toList())
    }

    @Test
    fun repeatedNameKeepsItsFirstValueAndValuelessNamesAreSkipped() {
        val params = URI("everli://search?q=apple&q=pear&flag").getQueryParams()
        assertEquals(mapOf("q" to "apple"), params)
    }

    @Test
    fun singleParameterIsNullWhenAbsent() {
        val uri = URI("everli://order?order_id=7")
        assertEquals("7", uri.getQueryParam("order_id"))
        assertNull(uri.getQueryParam("email"))
    }
}
