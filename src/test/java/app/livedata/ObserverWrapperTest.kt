/*
 * Checks ObserverWrapper by calling onChanged directly and recording every callback as a string in
 * calls, in call order. Checks observeResourceLiveDataOnce by setting real LiveData values on
 * Robolectric's main thread. There, Loading does not count as a result, and the observer is
 * detached after the first Success.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObserverWrapperTest {

    private val calls = mutableListOf<String>()

    /**
     * Each of the five callbacks appends a tagged string, so one list shows both which callbacks
     * ran and their order.
     */
    private fun wrapper(liveData: MutableLiveData<Resource<String>>, removeWhenDone: Boolean?) =
        ObserverWrapper<String>(
            liveData,
            { loading -> calls += "loading:$loading" },
            { calls += "empty" },
            { data -> calls += "data:$data" },
            { error -> calls += "error:${error.message}" },
            { calls += "complete" },
            removeWhenDone,
        )

    @Test
    fun dispatchesEachStateOfTheResource() {
        val liveData = MutableLiveData<Resource<String>>()
        val observer = wrapper(liveData, null)

        observer.onChanged(Loading<String>())
        observer.onChanged(Success("token"))
        observer.onChanged(ErrorResource<String>(RuntimeException("denied")))

        // Trace: Loading gives only loading:true; Success gives loading:false, then the data, then
        // complete; an error gives loading:false, the message, then complete. The empty callback
        // never runs for these three.
        assertEquals(
            listOf(
                "loading:true",
                "loading:false", "data:token", "complete",
                "loading:false", "error:denied", "complete",
            ),
            calls,
        )
    }

    @Test
    fun observeResourceLiveDataOnceStopsAfterTheFirstResult() {
        val liveData = MutableLiveData<Resource<String>>()
        // Only onChanged is set; the other callbacks keep whatever the builder gives them.
        liveData.observeResourceLiveDataOnce { onChanged = { calls += "data:$it" } }

        liveData.value = Loading()
        liveData.value = Success("saved")
        // Comes after the observer was detached, so "again" is never recorded.
        liveData.value = Success("again")

        assertEquals(listOf("data:saved"), calls)
        assertFalse(liveData.hasObservers())
    }
}
