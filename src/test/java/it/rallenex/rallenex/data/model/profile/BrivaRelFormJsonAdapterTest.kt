/*
 * Reads BrivaRelForm through Moshi from its required texts and flags plus two tracking arrays. It
 * checks that each array fills its own property and survives writing back, and expects a form
 * without button_confirm to fail.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The age/gender form's texts: each button's trackings come from its own key. */
class BrivaRelFormJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(BrivaRelForm::class.java)

    /**
     * The fields every form needs, without braces so tests can append more.
     */
    private val required = """
        "title": "About you", "button_close": "Close", "button_confirm": "Save", "ask_later_button": "Later",
        "flags": {"validate_birthday": true, "validate_gender": false, "validate_picker": false}
    """.trimIndent()

    @Test
    fun eachButtonGetsItsOwnTrackingsAndTheyWriteBackUnderTheirKeys() {
        val form = adapter.fromJson(
            """{$required,
                "tracking_confirm": [{"event_name": "age_confirmed"}],
                "tracking_ask_later": [{"event_name": "age_later"}]}""",
        )!!

        assertEquals(listOf("age_confirmed"), form.trackingConfirm!!.map { it.eventName })
        assertEquals(listOf("age_later"), form.trackingAskLater!!.map { it.eventName })
        assertEquals(form, adapter.fromJson(adapter.toJson(form)))
    }

    @Test(expected = JsonDataException::class)
    fun formWithoutItsConfirmLabelIsRefused() {
        // The removed text must match the fragment above exactly, trailing comma and space
        // included, or nothing is removed.
        adapter.fromJson("""{$required}""".replace("\"button_confirm\": \"Save\", ", ""))
    }
}
