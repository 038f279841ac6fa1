/*
 * Converts InfoAlertArgs to and from a JSON object with the keys infoAlert, link and navArgs.
 * fromJson reads the keys in any order, skips unknown ones and clears a mask bit for each
 * defaulted key it sees. It then picks between the primary constructor and a cached reflective
 * defaults constructor. toJson always writes all three keys, in a fixed order.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.alert.InfoAlert
import java.lang.reflect.Constructor

class InfoAlertArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfoAlertArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("infoAlert", "link",
      "navArgs")

  private val infoAlertAdapter: JsonAdapter<InfoAlert?> = moshi.adapter(InfoAlert::class.java,
      emptySet(), "infoAlert")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> =
      moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

  @Volatile
  private var constructor: Constructor<InfoAlertArgs>? = null

  override fun fromJson(reader: JsonReader): InfoAlertArgs? {
    var infoAlert: InfoAlert? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Bit 0x1 stands for infoAlert, which is required and never cleared, so a full read leaves
    // ~0x6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // infoAlertAdapter is declared nullable, yet a JSON null still throws here. An absent key
        // throws missingProperty after the loop.
        0 -> infoAlert = infoAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoAlert",
            "infoAlert", reader)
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
    // Example: with all three keys the mask is -1 & ~0x2 & ~0x4 = ~0x6, so the primary constructor
    // runs. Without link the mask is ~0x4, bit 0x2 stays set, and link takes its default of null.
    return if (mask0 == 0x6.inv()) {
      InfoAlertArgs.navType
      InfoAlertArgs(infoAlert ?: throw Util.missingProperty("infoAlert", "infoAlert", reader), link, navArgs as NavigationArgs)
    } else {
      // The defaults constructor, taking the three properties plus the int mask and the marker, is
      // looked up once and stored in the volatile field.
      val localConstructor: Constructor<InfoAlertArgs> = this.constructor ?: InfoAlertArgs::class.java.getDeclaredConstructor(InfoAlert::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      localConstructor.newInstance(infoAlert ?: throw Util.missingProperty("infoAlert", "infoAlert",
          reader), link, navArgs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: InfoAlertArgs?) {
    // Refuses a null value rather than writing it; wrap the adapter with nullSafe() for nullable
    // use.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("infoAlert")
    infoAlertAdapter.toJson(writer, value.infoAlert)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value.navArgs)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of the result: 21 plus 13 plus 1 characters.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InfoAlertArgs").append(')')
    }
}
