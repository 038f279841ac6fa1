/*
 * The base for every logged event. Construction stamps an event with a random id, the current
 * session id, UTC and local creation times, and its numeric code. Location is added only for
 * priority events. Only @Expose fields reach the JSON, where Gson's naming policy turns them into
 * snake_case keys such as session_id. A push hands the event to the network Scheduler.
 */
package com.galtato.library.core.data.loglines

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.galtato.library.core.data.getFormattedDateTime
import com.galtato.library.core.data.sharedPreferences.getSessionId
import com.galtato.library.core.debug.Log
import com.galtato.library.core.network.loglines.Scheduler
import java.util.UUID

abstract class Logline(
    private val context: Context,
    code: Codes,
    val priority: Boolean = code.isPriority(context)
) {

    val disabled: Boolean = code.isDisabled(context)

    @Expose
    val sessionId: String

    @Expose
    val code: Int

    @Expose
    val createdOnClient: String

    @Expose
    val createdLocalTime: String

    @Expose
    val logId: String

    /**
     * These initializers are declared above the init block, so they run first. This lets init
     * overwrite them, and the fields stay 0.0 when no location is found.
     */
    @Expose
    var latitude: Double = 0.0

    @Expose
    var longitude: Double = 0.0

    init {
        logId = UUID.randomUUID().toString()
        sessionId = context.getSessionId().toString()
        createdOnClient = getFormattedDateTime(System.currentTimeMillis(), true)
        createdLocalTime = getFormattedDateTime(System.currentTimeMillis(), false)
        this.code = code.code
        var loc: DoubleArray? = null
        // The location is fetched only for priority events. Index 0 is read as latitude and index
        // 1 as longitude.
        if (priority) loc = getLocationForLogging(context)
        if (loc != null) {
            latitude = loc[0]
            longitude = loc[1]
            if (Log.getLevel().isDebug)
                Log.i(
                    "loglines",
                    " Device location" + latitude + ',' + longitude
                )
        }
    }

    /**
     * A new Gson instance is built on each call, and subclasses may override this.
     */
    open fun toJSON(): String =
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .toJson(this)

    fun push() {
        if (Log.getLevel().isDebug)
            Log.i("loglines", "Pushed $this")
        Scheduler(context).push(this)
    }

    /**
     * Here code is the numeric property, not the Codes constructor parameter. The push debug log
     * uses this string.
     */
    override fun toString(): String {
        return "Logline #$code s#$sessionId"
    }
}
