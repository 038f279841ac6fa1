/*
 * Deserializable config of app, baseUrl, integration, retry policy and channel integrations; none
 * has a default, so every field is required.
 */
package settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SunCoConfigDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: IntegrationDto,
    val restRetryPolicy: RestRetryPolicyDto,
    val integrations: List<ChannelIntegration>,
)
