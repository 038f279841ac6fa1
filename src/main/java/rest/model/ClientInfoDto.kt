/*
 * Serializable data class carrying client app, SDK and device details.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays in the descriptor even if the class is renamed or moved.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ClientInfoDto")
data class ClientInfoDto(
    val appId: String?,
    val appName: String?,
    val vendor: String?,
    val sdkVersion: String?,
    val devicePlatform: String?,
    val os: String?,
    val osVersion: String?,
    val installer: String?,
    val carrier: String?,
    val locale: String?
) {
    /**
     * Takes every field except vendor and os, which it fixes to constants; the arguments keep the
     * primary order minus those two.
     */
    constructor( // Secondary constructor
        appId: String?,
        appName: String?,
        sdkVersion: String?,
        devicePlatform: String?,
        osVersion: String?,
        installer: String?,
        carrier: String?,
        locale: String?
    ) : this(
        appId,
        appName,
        "conversation-kit", // vendor
        sdkVersion,
        devicePlatform,
        "Android", // os
        osVersion,
        installer,
        carrier,
        locale
    )
}
