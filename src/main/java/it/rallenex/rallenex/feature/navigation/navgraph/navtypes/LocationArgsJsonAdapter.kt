/*
 * Converts LocationArgs to and from a JSON object with the keys locationId, link and navArgs.
 * fromJson reads the keys in any order, skips unknown ones and tracks the two defaulted keys in a
 * bitmask. If either of them is missing, a reflective defaults constructor fills it in; that
 * constructor is looked up once and cached.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

class LocationArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locationId", "link",
      "navArgs")

  /**
   * locationId gets its own String adapter instance but is treated as non-null when read.
   */
  private val locationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> =
      moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

  @Volatile
  private var constructor: Constructor<LocationArgs>? = null

  override fun fromJson(reader: JsonReader): LocationArgs? {
    var locationId: String? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here, and an absent key throws missingProperty later. locationId has
        // no mask bit, because it has no default.
        0 -> locationId = locationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "locationId", reader)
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
    // Example: a payload with locationId and navArgs only ends at ~0x4. Bit 0x2 stays set, so link
    // defaults to null through the defaults constructor.
    return if (mask0 == 0x6.inv()) {
      LocationArgs.navType
      LocationArgs(locationId ?: throw Util.missingProperty("locationId", "locationId", reader), link, navArgs as NavigationArgs)
    } else {
      // The cached constructor takes the three properties, the int mask and the marker, and is
      // reused on every later call.
      val localConstructor: Constructor<LocationArgs> = this.constructor ?: LocationArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      localConstructor.newInstance(locationId ?: throw Util.missingProperty("locationId", "locationId",
          reader), link, navArgs, mask0, null)
    }
  }

  /**
   * Writes only the three properties declared on LocationArgs, whatever the runtime class of
   * value.
   */
  override fun toJson(writer: JsonWriter, value: LocationArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locationId")
    locationIdAdapter.toJson(writer, value.locationId)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value.navArgs)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 characters for the prefix, plus 12 for the class name, plus 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LocationArgs").append(')')
    }
}
