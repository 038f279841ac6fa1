/*
 * Checks logV. With no Timber tree planted, its message lambda is not run at all. With a tree
 * planted, the built message arrives at Android's VERBOSE priority.
 */
package logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import timber.log.Timber

class VerboseLogTest {

    /**
     * Timber's trees are global, so each planted tree is removed after its test; otherwise the
     * no-tree test would see a tree.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun withoutATreeTheMessageIsNotEvenBuilt() {
        var built = false
        logV { built = true; "costly" }
        assertFalse(built)
    }

    @Test
    fun aPlantedTreeGetsTheMessageAtVerboseLevel() {
        val logged = mutableListOf<Pair<Int, String>>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += priority to message
            }
        })

        logV { "conversations loaded" }

        assertEquals(listOf(android.util.Log.VERBOSE to "conversations loaded"), logged)
    }
}
