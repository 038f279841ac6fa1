/*
 * Moshi adapter mapping a design-name string to TypographyStyle, with BODY_REGULAR for any unknown
 * name.
 */
package it.rallenex.rallenex.data.source.network.adapter

import app.ui.theme.TypographyStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object EverliTextStyleAdapter {
    @FromJson
    fun fromJson(json: String): TypographyStyle {
        val fallback = TypographyStyle.BODY_REGULAR

        // Rebuilt on every call; if two entries share a designName, the later one wins.
        val typographyByDesignName = TypographyStyle.entries.associateBy { it.designName }
        return typographyByDesignName[json] ?: fallback
    }

    @ToJson
    fun toJson(everliTextStyle: TypographyStyle): String = everliTextStyle.toString()
}
