/*
 * Reads and writes a StripeErrorAlert as a JSON object with two required string keys, message and
 * button, and one String adapter from Moshi serves both. fromJson collects each key into a
 * nullable local in any order, so a later duplicate key overwrites an earlier one. It checks that
 * both keys were present only after endObject. toJson writes message first, then button.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StripeErrorAlertJsonAdapter(
     moshi: Moshi
) : JsonAdapter<StripeErrorAlert>() {
     /**
      * The positions here are the indices selectName returns, 0 for message and 1 for button, so
      * any reordering of this list must be matched in the when branches.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("message", "button")

     private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(),
          "message"
     )

     override fun toString(): String = buildString(capacity = 38) {
          append("GeneratedJsonAdapter(StripeErrorAlert)")
     }

     override fun fromJson(reader: JsonReader): StripeErrorAlert? {
          var message: String? = null
          var button: String? = null

          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    // A JSON null fails at once instead of leaving the local unset, so it is
                    // reported as an unexpected null rather than as a missing key.
                    0 -> message =
                         stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "message",
                              "message", reader
                         )

                    1 -> button =
                         stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "button",
                              "button", reader
                         )

                    -1 -> {
                         // Unknown name, skip it.
                         reader.skipName()
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          // For {"message":"m"} the loop ends with button still null, so missingProperty throws
          // for button.
          return StripeErrorAlert(
               message = message ?: throw missingProperty(
                    "message", "message",
                    reader
               ),
               button = button ?: throw missingProperty(
                    "button", "button", reader
               )
          )
     }

     override fun toJson(writer: JsonWriter, value_: StripeErrorAlert?) {
          if (value_ == null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.apply {
               beginObject()
               name("message")
               stringAdapter.toJson(writer, value_.message)
               name("button")
               stringAdapter.toJson(writer, value_.button)
               endObject()
          }
     }
}
