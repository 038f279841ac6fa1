/*
 * Checks the navArgs extension on SavedStateHandle. Arguments saved as their nav type adapter's
 * JSON are read back field by field. A handle without CommonArgs gives an instance with a null
 * link, and a handle without StoreArgs throws IllegalArgumentException.
 */
package navargs

import androidx.lifecycle.SavedStateHandle
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NavArgsTest {

    @Test
    fun aScreenReadsTheStoreArgumentsItsRouteSaved() {
        val sent = StoreArgs(locationId = "loc-3", storeId = "store-9", link = "/stores/store-9")
        // The value is stored under storeArgs as the adapter's JSON, the form navArgs reads back
        // for StoreArgs.
        val savedState = SavedStateHandle(mapOf("storeArgs" to StoreArgs.navType.adapter.toJson(sent)))

        val read: StoreArgs = savedState.navArgs()

        assertEquals("loc-3", read.locationId)
        assertEquals("store-9", read.storeId)
        assertEquals("/stores/store-9", read.link)
    }

    @Test
    fun aRouteWithoutCommonArgumentsGivesEmptyOnes() {
        val read: CommonArgs = SavedStateHandle().navArgs()

        assertNull(read.link)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aMissingStoreArgumentIsAnError() {
        SavedStateHandle().navArgs<StoreArgs>()
    }
}
