package app.store.availability

import analytics.EventTracker
import android.net.Uri
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.catalog.CatalogService
import app.dynamictext.resourceApiCall
import app.resource.Resource
import store.network.FirstAvailableSlotLambda
import app.navigation2.RoutePatterns
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Fetches and caches first-availability text, keyed by store id plus the
 * endpoint's funnel and page query parameters. Entries expire after five minutes.
 */
class FirstAvailabilityHelper(
    private val api: CatalogService,
    private val sources: NetworkStatusDelegate,
    private val trackingService: EventTracker,
) : RecaptchaRunner by sources {

    companion object {
        /**
         * 5 * 60_000 ms = 300000 ms, so an entry is served for five minutes after its fetch.
         */
        private const val CACHE_TTL_MS = 5 * 60_000L

        /**
         * Funnel and page are each prefixed with "-" when present; a missing parameter is passed
         * as null.
         */
        fun buildCacheKey(storeId: String, endpoint: String): String {
            val uri = Uri.parse(endpoint)
            val funnel = uri.getQueryParameter("funnel")?.normalizeParam()?.let { "-$it" }
            val page = uri.getQueryParameter("page")?.normalizeParam()?.let { "-$it" }
            return TransportKeys.buildKey(storeId, funnel, page)
        }
    }

    private val cache = mutableMapOf<String, Text>()
    private val fetchTimes = mutableMapOf<String, Long>()
    private val pendingEndpoints = mutableListOf<String>()

    suspend fun fetchAvailability(
        cacheKey: String,
        fetch: suspend () -> Resource<ApiResponse<Text>>,
    ): Text? {
        val entry = cache[cacheKey]
        // A cached entry counts only while it is within the TTL. A key with no recorded fetch time
        // is always expired.
        if (entry != null && !isExpired(cacheKey)) return entry

        // The key is marked pending during the fetch, so getCachedText returns null instead of the
        // older entry.
        pendingEndpoints.add(cacheKey)
        val text = execute(true) { fetch() }
        // The timestamp is written whether or not the fetch produced text.
        fetchTimes[cacheKey] = System.currentTimeMillis()
        pendingEndpoints.remove(cacheKey)
        if (text == null) return null
        cache[cacheKey] = text
        // Impressions are logged only for freshly fetched text, never for cache hits.
        text.tracking?.let { trackingService.logProductImpressions(it) }

        return text
    }

    // Falls back to the store id found in the endpoint path when none is given
    suspend fun fetchForEndpoint(storeId: String?, endpoint: String): Text? {
        // The store id is group 1 of the route matched against the path after "/v3/". If there is
        // no match or no group, this returns null without fetching.
        val resolvedId = storeId ?: RoutePatterns.LEGACY_STORE_DETAILS_DIRECT
            .find(endpoint.substringAfter("/v3/"))?.groupValues?.getOrNull(2) ?: return null
        val cacheKey = buildCacheKey(resolvedId, endpoint)
        return fetchAvailability(cacheKey) { resourceApiCall { FirstAvailableSlotLambda(api, endpoint)() } }
    }

    fun getCachedText(storeId: String?, endpoint: String): Text? {
        // A null or empty store id gives null here; there is no fallback to the endpoint path.
        if (storeId.isNullOrEmpty()) return null
        val key = buildCacheKey(storeId, endpoint)
        return if (isExpired(key) || pendingEndpoints.contains(key)) null else cache[key]
    }

    private fun isExpired(key: String) =
        fetchTimes[key]?.let { System.currentTimeMillis() - it > CACHE_TTL_MS } ?: true
}

/** A query value as part of a cache key: trimmed, and null when nothing is left. */
private fun String.normalizeParam(): String? = trim().takeIf { it.isNotEmpty() }

/** Cache keys of the first-availability texts: the parts that are present, joined in order. */
private object TransportKeys {
    fun buildKey(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
