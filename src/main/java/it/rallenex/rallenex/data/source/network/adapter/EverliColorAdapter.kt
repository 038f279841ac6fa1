/*
 * Moshi adapter translating design color tokens in JSON strings to Color2 palette values.
 */
package it.rallenex.rallenex.data.source.network.adapter

import app.ui.theme.Color2
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object EverliColorAdapter {
    /**
     * Listed tokens map to fixed palette entries. Anything else goes to Color2.valueOf with
     * BLACK_100 as the default.
     */
    @FromJson
    fun fromJson(json: String): Color2 =
        when (json) {
            "violet-10", "violet-20", "violet-60" -> Color2.RED_20
            "black-10" -> Color2.GRAY_40
            "black-30" -> Color2.GRAY_80
            "black-60" -> Color2.GRAY_100
            "chilli-jam-100" -> Color2.RED_100
            "black-5" -> Color2.GRAY_10
            "green-20", "green-60", "green-5" -> Color2.GREEN_10
            "yellow-10" -> Color2.YELLOW_10
            "violet-5" -> Color2.RED_20
            "violet-100" -> Color2.PURPLE_100
            else -> Color2.fromString(json, Color2.BLACK_100)
        }

    /**
     * Writes color.toString() rather than a source token; since four violet tokens all map to
     * RED_20, the token that was read cannot be recovered from the color.
     */
    @ToJson
    fun toJson(color: Color2): String = color.toString()
}
