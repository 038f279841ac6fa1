package app.screendata

import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Loads a whole screen from its first page: the Kotlin default-arguments form that
 * DataConverters.fetchScreenDataPageDefault compiles from (showLoading defaults to true, never
 * silent, offset 0).
 */
suspend fun ScreenDataDelegate.fetchScreenDataDefault(
    showLoading: Boolean = true,
    fetch: suspend () -> Resource<ApiResponse<ScreenData>>,
): ScreenData? = refresh(showLoading, false, 0, fetch)
