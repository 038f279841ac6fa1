/*
 * Top-level wrapper that deserializes a single nested settings field into SettingsDto.
 */
package settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SettingsResponseDto(
    val settings: SettingsDto,
)
