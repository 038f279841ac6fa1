/*
 * Round-trips ProductListKitsArgs through its adapter and rejects objects lacking query arguments.
 */
package it.rallenex.rallenex.data.model.product

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductListKitsArgsJsonAdapterTest {

    private val adapter = ProductListKitsArgsJsonAdapter(Moshi.Builder().build())

    @Test
    fun queryArgumentsSurviveARoundTrip() {
        // The page is 2.0 because Moshi reads untyped JSON numbers as Double, so 2 would not
        // compare equal after reading back.
        val args = ProductListKitsArgs(mapOf("category_id" to "42", "page" to 2.0))

        assertEquals(args, adapter.fromJson(adapter.toJson(args)))
    }

    @Test(expected = JsonDataException::class)
    fun objectWithoutQueryArgumentsIsRejected() {
        adapter.fromJson("{\"other\":1}")
    }
}
