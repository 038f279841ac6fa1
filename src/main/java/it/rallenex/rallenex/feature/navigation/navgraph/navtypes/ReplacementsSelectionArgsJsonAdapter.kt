/*
 * Converts ReplacementsSelectionArgs to and from a JSON object of six fields. fromJson reads the
 * fields in any order, skips unknown ones and records in a bit mask which defaulted parameters
 * arrived. It then builds the object through the plain constructor or the cached synthetic
 * defaults constructor. toJson writes every field in a fixed order through three child adapters.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

public class ReplacementsSelectionArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplacementsSelectionArgs>() {
  /**
   * selectName returns the position in this list, and the when branches in fromJson match on that
   * number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "funnel",
      "locationId", "storeId", "link", "navArgs")

  /**
   * Also reads and writes locationId and storeId, since they are non-null Strings too;
   * funnelAdapter likewise handles link.
   */
  private val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val funnelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funnel")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> = moshi.adapter(NavigationArgs::class.java,
      emptySet(), "navArgs")

  @Volatile
  private var constructorCache: Constructor<ReplacementsSelectionArgs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReplacementsSelectionArgs)"

  override fun fromJson(reader: JsonReader): ReplacementsSelectionArgs {
    var productId: String? = null
    var funnel: String? = null
    var locationId: String? = null
    var storeId: String? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Bits 1, 4 and 5 (0x2, 0x10, 0x20) stand for funnel, link and navArgs, the parameters with
    // defaults; a bit left set makes the synthetic constructor use that default.
    var mask = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> {
          funnel = funnelAdapter.fromJson(reader)
          // Unlike notes in JallaVoArgs, funnel declares a default, so reading it clears bit
          // 1. An explicit JSON null still gives null.
          mask = mask and 0xFFFFFFFD.toInt()
        }
        // A JSON null here throws unexpectedNull during the loop; a missing key is reported only
        // after endObject, by missingProperty.
        2 -> locationId = productIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationId", "locationId", reader)
        3 -> storeId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        4 -> {
          link = funnelAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs",
              "navArgs", reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFCD is -1 with bits 1, 4 and 5 cleared, so all three defaulted fields were present;
    // navArgs!! holds because a null navArgs already threw.
    if (mask == 0xFFFFFFCD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ReplacementsSelectionArgs(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          funnel = funnel,
          locationId = locationId ?: throw Util.missingProperty("locationId", "locationId",
              reader),
          storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
          link = link,
          navArgs = navArgs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReplacementsSelectionArgs> = this.constructorCache ?:
          ReplacementsSelectionArgs::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          NavigationArgs::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the first reflective lookup; a race on first use only repeats the lookup.
        this.constructorCache = it
      }
      // Example: input with only productId, locationId and storeId leaves mask -1, so funnel and
      // link default to null and navArgs to NavigationArgs(); a missing required field throws
      // here, with productId checked first.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          funnel,
          locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
          storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
          link,
          navArgs,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; locationId, storeId, link and navArgs come
   * from the StoreArgs properties.
   */
  override fun toJson(writer: JsonWriter, value_: ReplacementsSelectionArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("funnel")
    funnelAdapter.toJson(writer, value_.funnel)
    writer.name("locationId")
    productIdAdapter.toJson(writer, value_.locationId)
    writer.name("storeId")
    productIdAdapter.toJson(writer, value_.storeId)
    writer.name("link")
    funnelAdapter.toJson(writer, value_.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value_.navArgs)
    writer.endObject()
  }
}
