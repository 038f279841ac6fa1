/*
 * Fetches environments through the repository's SmApiService getEnvironments call.
 */
package app.debug

suspend fun environmentsFetch(repository: DebugNetworkRepository) =
	repository.smService.getEnvironments()
