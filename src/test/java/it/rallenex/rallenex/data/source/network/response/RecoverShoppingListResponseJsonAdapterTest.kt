/*
 * Checks the JSON reading of RecoverShoppingListResponse with the app's Moshi: the snake_case keys
 * fill the cart summary, success dialog and tracking list. An unknown key is ignored, and an
 * absent dialog stays null. An error dialog that lacks its message makes reading fail.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The server's answer to "add the shopping list to the cart" (PUT .../recover). */
class RecoverShoppingListResponseJsonAdapterTest {

    // The app's Retrofit Moshi: the widget configuration plus the Kotlin reflection factory.
    private val adapter = Moshi.Builder().apply { registerAppAdapters() }.add(KotlinJsonAdapterFactory()).build()
        .adapter(RecoverShoppingListResponse::class.java)

    @Test
    fun aSuccessfulRecoveryCarriesTheCartCountTheDialogAndItsTrackings() {
        // The quantity arrives as the string "7", and the extra "unknown" key must not cause a
        // failure.
        val response = adapter.fromJson(
            """{"cart_summary":{"quantity":"7"},
               "success_dialog":{"title":"Done","message":"6 products added","button_text":"Go to cart","button_link":"/cart"},
               "tracking":[{"event_name":"shopping_list_recovered","data":{"items":6}}],
               "unknown":1}"""
        )!!

        assertEquals("7", response.cartSummary!!.quantity)
        assertEquals("6 products added", response.successDialog!!.message)
        assertEquals("/cart", response.successDialog!!.buttonLink)
        // No error_dialog key in the body, so the field is null.
        assertNull(response.errorDialog)
        assertEquals("shopping_list_recovered", response.tracking!!.single().eventName)
    }

    /**
     * Moshi throws JsonDataException while reading the error dialog, because the message is
     * missing from it.
     */
    @Test(expected = JsonDataException::class)
    fun aDialogWithoutItsMessageIsRefused() {
        adapter.fromJson("""{"error_dialog":{"title":"Sorry","button_cancel":"Close"}}""")
    }
}
