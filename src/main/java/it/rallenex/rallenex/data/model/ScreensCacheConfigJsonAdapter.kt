/*
 * Converts ScreensCacheConfig to and from JSON with Moshi, and all six properties are required.
 * The constructor fetches a primitive Boolean adapter shared by the three flags, plus one adapter
 * per nested settings type. fromJson reads keys by their index in options, turning an explicit
 * null into unexpectedNull and an absent key into missingProperty. toJson writes the six keys back
 * in the same order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreensCacheConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreensCacheConfig>() {
    /**
     * Positions in this list are the branch numbers in fromJson, so the two must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
            "persistent_only_employee", "daily_reset", "cache_persistent", "cache_session",
            "cache_session_with_expiry")

    /**
     * This one adapter serves enabled, persistent_only_employee and daily_reset.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * Nested objects are parsed by whatever adapters the Moshi instance provides for these types,
     * and no exception they throw is caught here, so it leaves fromJson.
     */
    private val cachePersistentAdapter: JsonAdapter<CachePersistent> =
            moshi.adapter(CachePersistent::class.java, emptySet(), "cachePersistent")

    private val cacheSessionAdapter: JsonAdapter<CacheSession> =
            moshi.adapter(CacheSession::class.java, emptySet(), "cacheSession")

    private val cacheSessionWithExpiryAdapter: JsonAdapter<CacheSessionWithExpiry> =
            moshi.adapter(CacheSessionWithExpiry::class.java, emptySet(), "cacheSessionWithExpiry")

    /**
     * Capacity 40: 21 characters for the prefix, 18 for ScreensCacheConfig and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ScreensCacheConfig").append(')') }

    /**
     * Each local stays null until its key is read, and a key appearing twice keeps its last value.
     * An input such as {"enabled": true} with nothing else passes the loop and then fails on
     * persistent_only_employee, the first missing key in check order.
     */
    override fun fromJson(reader: JsonReader): ScreensCacheConfig {
        var enabled: Boolean? = null
        var persistentOnlyEmployee: Boolean? = null
        var dailyReset: Boolean? = null
        var cachePersistent: CachePersistent? = null
        var cacheSession: CacheSession? = null
        var cacheSessionWithExpiry: CacheSessionWithExpiry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    enabled = this.booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                1 -> {
                    persistentOnlyEmployee = this.booleanAdapter.fromJson(reader)
                    if (persistentOnlyEmployee == null) {
                        throw Util.unexpectedNull("persistentOnlyEmployee",
                            "persistent_only_employee", reader)
                    }
                }
                2 -> {
                    dailyReset = this.booleanAdapter.fromJson(reader)
                    if (dailyReset == null) {
                        throw Util.unexpectedNull("dailyReset", "daily_reset", reader)
                    }
                }
                3 -> {
                    cachePersistent = this.cachePersistentAdapter.fromJson(reader)
                    if (cachePersistent == null) {
                        throw Util.unexpectedNull("cachePersistent", "cache_persistent", reader)
                    }
                }
                4 -> {
                    cacheSession = this.cacheSessionAdapter.fromJson(reader)
                    if (cacheSession == null) {
                        throw Util.unexpectedNull("cacheSession", "cache_session", reader)
                    }
                }
                5 -> {
                    cacheSessionWithExpiry = this.cacheSessionWithExpiryAdapter.fromJson(reader)
                    if (cacheSessionWithExpiry == null) {
                        throw Util.unexpectedNull("cacheSessionWithExpiry",
                            "cache_session_with_expiry", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        }
        if (persistentOnlyEmployee == null) {
            throw Util.missingProperty("persistentOnlyEmployee", "persistent_only_employee",
                    reader)
        }
        if (dailyReset == null) {
            throw Util.missingProperty("dailyReset", "daily_reset", reader)
        }
        if (cachePersistent == null) {
            throw Util.missingProperty("cachePersistent", "cache_persistent", reader)
        }
        if (cacheSession == null) {
            throw Util.missingProperty("cacheSession", "cache_session", reader)
        }
        if (cacheSessionWithExpiry == null) {
            throw Util.missingProperty("cacheSessionWithExpiry", "cache_session_with_expiry",
                    reader)
        }
        // Every argument is non-null at this point, because of the checks above.
        return ScreensCacheConfig(enabled, persistentOnlyEmployee, dailyReset, cachePersistent,
                cacheSession, cacheSessionWithExpiry)
    }

    /**
     * Writes all six keys unconditionally, since none is nullable. A null value_ is rejected with
     * an exception rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ScreensCacheConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.enabled)
        writer.name("persistent_only_employee")
        this.booleanAdapter.toJson(writer, value_.persistentOnlyEmployee)
        writer.name("daily_reset")
        this.booleanAdapter.toJson(writer, value_.dailyReset)
        writer.name("cache_persistent")
        this.cachePersistentAdapter.toJson(writer, value_.cachePersistent)
        writer.name("cache_session")
        this.cacheSessionAdapter.toJson(writer, value_.cacheSession)
        writer.name("cache_session_with_expiry")
        this.cacheSessionWithExpiryAdapter.toJson(writer, value_.cacheSessionWithExpiry)
        writer.endObject()
    }
}
