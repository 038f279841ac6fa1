/*
 * Resource comes as typed kinds such as Success and Loading, built directly or through factories
 * like Resource.error and Resource.loading. Each kind carries a status, data and error. Two
 * Successes with the same data are equal, while a Success and a Loading with the same data are
 * not.
 */
package app.resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ResourceTest {

    @Test
    fun errorResourceCarriesItsThrowableAndNoData() {
        val failure = IllegalStateException("offline")
        val resource: Resource<String> = Resource.error(failure)

        assertEquals(Resource.Status.ERROR, resource.status)
        assertSame(failure, resource.error)
        assertNull(resource.data)
    }

    @Test
    fun resourcesOfDifferentKindsAreNeverEqual() {
        assertEquals(Success("cart"), Success("cart"))
        assertNotEquals(Success("cart") as Any, Loading("cart") as Any)
        assertEquals(Resource.Status.LOADING, Resource.loading("cart").status)
    }
}
