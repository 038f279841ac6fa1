/*
 * Converts GenericDialogArgs to and from a JSON object with the keys genericDialogData, link and
 * navArgs. fromJson reads the keys in any order, skips unknown ones and records in a bitmask which
 * of the two defaulted keys were seen. genericDialogData is required and has no bit of its own.
 * When both link and navArgs are present it calls the primary constructor; otherwise it uses a
 * cached reflective defaults constructor.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.dialog.GenericDialogData
import java.lang.reflect.Constructor

class GenericDialogArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericDialogArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("genericDialogData",
      "link", "navArgs")

  private val genericDialogDataAdapter: JsonAdapter<GenericDialogData> =
      moshi.adapter(GenericDialogData::class.java, emptySet(), "genericDialogData")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> =
      moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

  @Volatile
  private var constructor: Constructor<GenericDialogArgs>? = null

  override fun fromJson(reader: JsonReader): GenericDialogArgs? {
    var genericDialogData: GenericDialogData? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Bit 0x1 stands for genericDialogData and is never cleared, so a full read leaves ~0x6 rather
    // than ~0x7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here, and an absent key throws missingProperty after the loop,
        // whichever construction path is taken.
        0 -> genericDialogData =
            genericDialogDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genericDialogData",
                "genericDialogData", reader)
        1 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs",
              "navArgs", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // Example: a payload with only genericDialogData and link ends at ~0x2. Bit 0x4 stays set, so
    // the defaults constructor supplies NavigationArgs().
    return if (mask0 == 0x6.inv()) {
      GenericDialogArgs.navType
      GenericDialogArgs(genericDialogData ?: throw Util.missingProperty("genericDialogData", "genericDialogData", reader), link, navArgs as NavigationArgs)
    } else {
      // Looked up once and then reused. Bit 0x1, still set in the mask, has no default behind it,
      // so the value passed for genericDialogData is used.
      val localConstructor: Constructor<GenericDialogArgs> = this.constructor ?: GenericDialogArgs::class.java.getDeclaredConstructor(GenericDialogData::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      localConstructor.newInstance(genericDialogData ?: throw Util.missingProperty("genericDialogData",
          "genericDialogData", reader), link, navArgs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: GenericDialogArgs?) {
    if (value == null) {
      // Refuses a null value rather than writing it; wrap the adapter with nullSafe() for nullable
      // use.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genericDialogData")
    genericDialogDataAdapter.toJson(writer, value.genericDialogData)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value.navArgs)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 characters for the prefix, plus 17 for the class name, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GenericDialogArgs").append(')')
    }
}
