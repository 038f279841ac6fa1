/*
 * Reads and writes SaveAddress through the adapter Moshi finds for the class. An absent checkout
 * defaults to false while an explicit null stays null, an address round-trips unchanged, and a
 * payload lacking postal_code fails.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SaveAddressJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(SaveAddress::class.java)

    /**
     * The five fields every payload needs, spliced inside braces by each test.
     */
    private val required = """"city":"Milano","address":"Via Roma","street_number":"1","province":"MI","postal_code":"20100""""

    @Test
    fun absentCheckoutBecomesFalseButExplicitNullStaysNull() {
        assertEquals(false, adapter.fromJson("{$required}")!!.checkout)
        assertNull(adapter.fromJson("{$required,\"checkout\":null}")!!.checkout)
    }

    @Test
    fun writtenAddressReadsBackTheSame() {
        val address = adapter.fromJson("{$required,\"floor\":\"2\",\"elevator\":true,\"lat\":45.4}")!!
        assertEquals(address, adapter.fromJson(adapter.toJson(address)))
    }

    @Test(expected = JsonDataException::class)
    fun missingRequiredFieldIsRefused() {
        adapter.fromJson("""{"city":"Milano","address":"Via Roma","street_number":"1","province":"MI"}""")
    }
}
