/*
 * Lets Moshi map a ButtonStyle to and from a JSON string, using ButtonStyle.from for reading and
 * toString for writing.
 */
package it.rallenex.rallenex.data.source.network.adapter

import com.everli.designsystem.components.button.ButtonStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ButtonStyleAdapter {

    @FromJson
    @JvmStatic
    fun fromJson(json: String): ButtonStyle {
        return ButtonStyle.from(json)
    }

    @ToJson
    @JvmStatic
    fun toJson(buttonStyle: ButtonStyle): String {
        return buttonStyle.toString()
    }
}
