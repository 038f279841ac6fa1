package util

/**
 * Normalises a header value read by the interceptors: an empty value counts as absent.
 */
object ModifierUtils {
    @JvmStatic
    fun transform(value: String): String? = value.ifEmpty { null }
}
