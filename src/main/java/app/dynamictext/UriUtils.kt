/*
 * Reads query parameters from URIs of any scheme. The scheme is swapped for https so OkHttp's
 * HttpUrl parser accepts them.
 */
package app.dynamictext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URI
import java.util.LinkedHashMap

// Replaces the scheme with "https" so the URI can be parsed as an HTTP URL
fun URI.withHttps(): String {
    var uri = toString()
    val schemeEnd = uri.indexOf(":")
    if (schemeEnd >= 0) {
        uri = uri.replaceRange(0 until schemeEnd, "https")
    }
    return uri
}

/**
 * An unparsable URI yields an empty map. For a repeated name, only its first value is kept. A name
 * with no "=" has a null value and is skipped. Keys stay in order of first appearance.
 */
fun URI.getQueryParams(): Map<String, String> {
    val params = LinkedHashMap<String, String>()
    val url = withHttps().toHttpUrlOrNull()
    if (url != null) {
        for (name in url.queryParameterNames) {
            val value = url.queryParameter(name)
            if (value != null) {
                params[name] = value
            }
        }
    }
    return params
}

/**
 * Null when the URI does not parse or the key is absent.
 */
fun URI.getQueryParam(key: String): String? {
    val uri = withHttps()
    val url = uri.toHttpUrlOrNull()
    return url?.queryParameter(key)
}
