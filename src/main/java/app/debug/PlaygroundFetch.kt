/*
 * Builds a versioned JSON file name and fetches that playground from SmApiService.
 */
package app.debug

suspend fun playgroundFetch(version: String?, repository: DebugNetworkRepository): Any? {
  val versionName = "v" + version + ".json"
  return repository.smService.getPlayground(versionName)
}
