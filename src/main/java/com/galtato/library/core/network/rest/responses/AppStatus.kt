package com.galtato.library.core.network.rest.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * App Status data class
 *
 * This data class handles parsing the JSON into Java object values
 */
internal data class AppStatus(
    @SerializedName("log_level")
        @Expose val logLevel: Int?,
    @SerializedName("priority") @Expose val priorityLogsList: Collection<Int>?,
    @SerializedName("disable_logs") @Expose val disabledLogsList: Collection<Int>?,
    @SerializedName("max_flushing_time") @Expose val maxFlushingTime: Int?,
    @SerializedName("bundle_limit") @Expose val bundleLimit: Int?,
    @SerializedName("reregister") @Expose val shouldReRegister: Boolean?,
    @SerializedName("galtato") @Expose val galtaToState: Boolean?,
    @SerializedName("host") @Expose val host: String?,
    @SerializedName("submit_views") @Expose val shouldSendActivities: Boolean?,
    @SerializedName("nonclickable_supertags") @Expose val shouldSuperTagNonClickEvents: Boolean?
)
