package it.rallenex.rallenex.data.source.network.adapter

import app.ui.theme.Color2 as Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object EverliColorAdapter {
    /**
     * Listed tokens map to fixed palette entries. Anything else goes to Color.valueOf with
     * BLACK_100 as the default.
     */
    @FromJson
    fun fromJson(json: String): Color =
        when (json) {
            "violet-10", "violet-20", "violet-60" -> Color.RED_20
            "black-10" -> Color.GRAY_40
            "black-30" -> Color.GRAY_80
            "black-60" -> Color.GRAY_100
            "chilli-jam-100" -> Color.RED_100
            "black-5" -> Color.GRAY_10
            "green-20", "green-60", "green-5" -> Color.GREEN_10
            "yellow-10" -> Color.YELLOW_10
            "violet-5" -> Color.RED_20
            "violet-100" -> Color.PURPLE_100
            else -> Color.fromString(json, Color.BLACK_100)
        }

    /**
     * Several tokens share one colour, so a read-then-write round trip need not return the
     * original token.
     */
    @ToJson
    fun toJson(color: Color): String = color.toString()
}
