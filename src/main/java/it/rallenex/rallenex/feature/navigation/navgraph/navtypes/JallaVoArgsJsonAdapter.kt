/*
 * Reads and writes JallaVoArgs as a JSON object of seven named fields, using child adapters taken
 * from the Moshi instance passed in. fromJson collects the fields in any order into locals and
 * records in a bit mask which defaulted parameters it saw. It then builds the object through the
 * plain constructor or through Kotlin's synthetic defaults constructor, which is looked up once
 * and cached. toJson writes all seven names in a fixed order.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

public class JallaVoArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JallaVoArgs>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson match on that
   * number, so reordering the list breaks them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity", "notes",
      "locationId", "storeId", "link", "navArgs")

  /**
   * Shared by productId, locationId and storeId, all non-null Strings; notesAdapter likewise
   * serves both the nullable notes and link.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val quantityAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "quantity")

  private val notesAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "notes")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> = moshi.adapter(NavigationArgs::class.java,
      emptySet(), "navArgs")

  @Volatile
  private var constructorCache: Constructor<JallaVoArgs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JallaVoArgs)"

  override fun fromJson(reader: JsonReader): JallaVoArgs {
    var productId: String? = null
    var quantity: Float? = null
    var notes: String? = null
    var locationId: String? = null
    var storeId: String? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Starts with every bit set; bit 5 (0x20) stands for link and bit 6 (0x40) for navArgs, the
    // parameters with defaults, and a bit left set tells the synthetic constructor to use that
    // default.
    var mask = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, while a field that is absent is only
        // caught after the loop by missingProperty.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        2 -> notes = notesAdapter.fromJson(reader)
        3 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "locationId", reader)
        4 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        5 -> {
          link = notesAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs",
              "navArgs", reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF9F is -1 with bits 5 and 6 cleared, so this path runs only when both link and
    // navArgs were present; navArgs!! holds because a null navArgs value already threw.
    if (mask == 0xFFFFFF9F.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return JallaVoArgs(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          notes = notes,
          locationId = locationId ?: throw Util.missingProperty("locationId", "locationId",
              reader),
          storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
          link = link,
          navArgs = navArgs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JallaVoArgs> = this.constructorCache ?:
          JallaVoArgs::class.java.getDeclaredConstructor(
          String::class.java,
          Float::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          NavigationArgs::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored after the first reflective lookup; threads racing on first use each find the same
        // constructor, so either write stores the same value.
        this.constructorCache = it
      }
      // Example: input with link but no navArgs leaves mask 0xFFFFFFBF, so the null navArgs passed
      // here is ignored and NavigationArgs() is used; the trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          notes,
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
   * Throws on a null value instead of writing JSON null; locationId, storeId, link and navArgs are
   * read from properties inherited from StoreArgs.
   */
  override fun toJson(writer: JsonWriter, value_: JallaVoArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)
    writer.name("notes")
    // Whether a null notes or link appears in the output depends on the writer's serializeNulls
    // setting.
    notesAdapter.toJson(writer, value_.notes)
    writer.name("locationId")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("link")
    notesAdapter.toJson(writer, value_.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value_.navArgs)
    writer.endObject()
  }
}
