package it.rallenex.rallenex.data.source.network.adapter

import app.ui.compose.AppIcon
import app.logging.Logger
import it.rallenex.rallenex.data.model.DynamicIcon
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * A custom [JsonAdapter] for deserializing a JSON object or string into a [DynamicIcon] instance.
 *
 * This adapter wraps a delegate adapter but adds fallback behavior if the object structure
 * does not match the expected format, such as when the field is a string enum value.
 */
object DynamicIconAdapter {
    /**
     * Shared fallback for every value that cannot be turned into an icon.
     */
    val defaultIcon = DynamicIcon(name = AppIcon.NONE, tint = null)

    /**
     * Built from its own Moshi, so enum strings are read by AppIcon's JSON names whatever Moshi
     * instance registers this adapter.
     */
    val iconTypeAdapter: JsonAdapter<AppIcon> = Moshi.Builder().build().adapter(AppIcon::class.java)

    /**
     * Deserializes a JSON object or enum string into a [DynamicIcon].
     *
     * If the JSON value is a string, it is parsed as an [AppIcon] and turned into a [DynamicIcon].
     *
     * Otherwise, it delegates to the provided adapter for standard deserialization.
     *
     * Values that cannot be converted fall back to [defaultIcon].
     *
     * @param jsonReader The [JsonReader] used to read the JSON input.
     * @param delegate The default delegate [JsonAdapter] used for parsing object-style JSON.
     * @return The corresponding [DynamicIcon] instance.
     */
    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<DynamicIcon>): DynamicIcon =
        when (val jsonValue = jsonReader.readJsonValue()) {
            is String -> {
                // An unknown name or any other exception is logged and yields defaultIcon rather
                // than failing the parse.
                try {
                    val appIcon = iconTypeAdapter.fromJsonValue(jsonValue)
                    if (appIcon != null) {
                        DynamicIcon(name = appIcon, tint = null)
                    } else {
                        defaultIcon
                    }
                } catch (e: Exception) {
                    Logger.error("Failed to convert String: $jsonValue to DynamicIcon")
                    defaultIcon
                }
            }
            else -> try {
                // A null result or any exception also yields defaultIcon, so a bad icon value
                // never aborts the enclosing object.
                delegate.fromJsonValue(jsonValue) ?: defaultIcon
            } catch (e: Exception) {
                Logger.error("Failed to convert $jsonValue to DynamicIcon")
                defaultIcon
            }
        }
}
