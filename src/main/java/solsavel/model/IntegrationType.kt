/*
 * Closed set of platforms, each encoded by its lowercase serial name rather than its constant
 * name.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No fallback is declared, so decoding a value outside these three names fails.
 */
@Serializable
@SerialName("zendesk.android.internal.solsavel.model.IntegrationType")
enum class IntegrationType {
    @SerialName("android")
    ANDROID,

    @SerialName("ios")
    IOS,

    @SerialName("web")
    WEB
}
