/*
 * Reads Customer through Moshi, expecting user_id in the JSON to be ignored, and round-trips a
 * customer with a null email.
 */
package it.rallenex.rallenex.data.model.authentication

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomerJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(Customer::class.java)

    @Test
    fun customerIsReadWithTheNameAndEmailItDeclares() {
        // Only the full name and email reach the two-value Customer compared below.
        val customer = adapter.fromJson("{\"full_name\":\"Anna Rossi\",\"user_id\":\"7\",\"email\":\"anna@example.com\"}")

        assertEquals(Customer("Anna Rossi", "anna@example.com"), customer)
    }

    @Test
    fun customerSurvivesARoundTrip() {
        val customer = Customer("Anna Rossi", null)

        assertEquals(customer, adapter.fromJson(adapter.toJson(customer)))
    }
}
