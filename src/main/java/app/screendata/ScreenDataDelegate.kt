package app.screendata

import androidx.lifecycle.LiveData
import app.model.Endpoint
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ModalLink
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.flow.SharedFlow

/**
 * Loads a widget screen page by page and exposes its parts (items, pinned and footer widget,
 * header, modal link, messages) to the screen. ScreenDataViewModelDelegate implements it.
 */
interface ScreenDataDelegate {
    /** The offset of the last page requested. */
    val offset: Int

    val pageSize: Int

    fun getItems(): LiveData<List<Widget>>

    fun getPinnedItem(): LiveData<Widget>

    fun getFooterItem(): LiveData<Widget>

    fun getHeader(): LiveData<Header>

    fun getModalLink(): LiveData<ModalLink>

    fun getMessageEvent(): LiveData<Event<String>>

    fun getHasMoreFlow(): SharedFlow<Boolean>

    fun getErrorState(): SharedFlow<Throwable?>

    /** Reloads the screen from [offset]; [silent] lets a failure pass without an error state. */
    suspend fun refresh(
        useProgress: Boolean,
        silent: Boolean,
        offset: Int,
        block: suspend () -> Resource<ApiResponse<ScreenData>>,
    ): ScreenData?

    /** Requests the next page when the list is scrolled close enough to its end. */
    suspend fun loadNextPageIfNeeded(
        itemCount: Int,
        lastVisiblePosition: Int,
        queryParams: Map<String, String>,
        endpoint: Endpoint?,
        fetchNext: suspend () -> Resource<ApiResponse<ScreenData>>,
    )

    suspend fun getDataFromSource(
        endpoint: Endpoint?,
        loading: Boolean = false,
        canStop: Boolean,
        queryParams: Map<String, String>,
        offset: Int,
        block: suspend () -> Resource<ApiResponse<ScreenData>>,
    ): ScreenData?

    fun reset()

    fun isCached(queryParams: Map<String, String>): Boolean

    suspend fun saveToCache(data: ScreenData)
}
