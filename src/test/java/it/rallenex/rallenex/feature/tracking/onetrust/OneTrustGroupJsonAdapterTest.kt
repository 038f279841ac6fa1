/*
 * Checks that OneTrustGroupJsonAdapter reads the group id and the FirstPartyCookies entries into a
 * OneTrustGroup, leaving out GroupName, and throws JsonDataException when that list is missing.
 */
package it.rallenex.rallenex.feature.tracking.onetrust

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class OneTrustGroupJsonAdapterTest {

    private val adapter = OneTrustGroupJsonAdapter(Moshi.Builder().build())

    @Test
    fun domainDataGroupIsReadAndUnknownKeysAreSkipped() {
        val group = adapter.fromJson(
            """{"CustomGroupId":"C0004","GroupName":"Targeting","FirstPartyCookies":[{"SdkId":"braze","Name":"Braze"}]}"""
        )!!
        assertEquals(OneTrustGroup("C0004", listOf(OneTrustSdk("braze", "Braze"))), group)
    }

    @Test(expected = JsonDataException::class)
    fun groupWithoutItsSdkListIsRefused() {
        adapter.fromJson("""{"CustomGroupId":"C0004"}""")
    }
}
