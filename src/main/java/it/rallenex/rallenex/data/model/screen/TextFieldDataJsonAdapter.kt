/*
 * Converts TextFieldData to and from a JSON object holding a single required placeholder string.
 * fromJson walks the object's keys, keeps the placeholder value, discards any other key together
 * with its value, and constructs the result after endObject. toJson emits only that one key.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TextFieldDataJsonAdapter(
     moshi: Moshi
) : JsonAdapter<TextFieldData>() {
     private val options: JsonReader.Options = JsonReader.Options.of("placeholder")

     private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(),
          "placeholder"
     )

     /**
      * 35 matches the appended text: 21 characters of prefix and bracket, 13 for TextFieldData,
      * and 1 for the closing bracket.
      */
     override fun toString(): String = buildString(capacity = 35) {
          append("GeneratedJsonAdapter(TextFieldData)")
     }

     override fun fromJson(reader: JsonReader): TextFieldData {
          var placeholder: String? = null

          reader.beginObject()
          while (reader.hasNext()) {
               when (reader.selectName(options)) {
                    0 -> placeholder =
                         stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                              "placeholder", "placeholder",
                              reader
                         )

                    -1 -> {
                         // Unknown name, skip it.
                         reader.skipName()
                         // The name was already skipped above; the value is discarded too, whether
                         // it is a scalar, an array or a nested object.
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          return TextFieldData(
               placeholder = placeholder ?: throw missingProperty(
                    "placeholder", "placeholder",
                    reader
               )
          )
     }

     override fun toJson(writer: JsonWriter, value_: TextFieldData?) {
          // A null value is refused here; callers that need to write nulls must use the nullSafe
          // wrapper named in the message.
          if (value_ == null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.apply {
               beginObject()
               name("placeholder")
               stringAdapter.toJson(writer, value_.placeholder)
               endObject()
          }
     }
}
