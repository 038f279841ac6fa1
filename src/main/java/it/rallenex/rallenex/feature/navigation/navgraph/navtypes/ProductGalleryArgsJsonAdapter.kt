/*
 * Reads and writes ProductGalleryArgs as a JSON object of images, initialPosition, link and
 * navArgs, with the JSON key initialPosition mapped to the index parameter and property. fromJson
 * fills locals, clears a mask bit for each defaulted parameter it reads, and then calls either the
 * plain constructor or the cached synthetic defaults constructor. toJson writes the four fields
 * back in a fixed order.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import java.lang.reflect.Constructor

public class ProductGalleryArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductGalleryArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images", "initialPosition",
      "link", "navArgs")

  /**
   * Uses a Moshi array adapter for String, so images is read from a JSON array, and a null value
   * throws in fromJson.
   */
  private val imagesAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "images")

  private val initialPositionAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "initialPosition")

  private val linkAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "link")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> =
      moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

  @Volatile
  private var constructorCache: Constructor<ProductGalleryArgs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductGalleryArgs)"

  override fun fromJson(reader: JsonReader): ProductGalleryArgs {
    var images: Array<String>? = null
    // Starts at 0 rather than null, so index!! below never fails; when initialPosition is absent
    // its mask bit stays set, and the constructor's own default is used instead of this 0.
    var initialPosition: Int? = 0
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Bits 1, 2 and 3 (0x2, 0x4, 0x8) track initialPosition, link and navArgs; images sits at bit
    // 0, has no default and never clears a bit.
    var mask = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        1 -> {
          initialPosition = initialPositionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("initialPosition", "initialPosition", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          link = linkAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs",
              "navArgs", reader)
          mask = mask and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF1 means all three defaulted fields were read, as with a full object written by
    // toJson.
    if (mask == 0xFFFFFFF1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ProductGalleryArgs(
          images = images ?: throw Util.missingProperty("images", "images", reader),
          index = initialPosition!!,
          link = link,
          navArgs = navArgs!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProductGalleryArgs> = this.constructorCache ?:
          ProductGalleryArgs::class.java.getDeclaredConstructor(Array<String>::class.java,
          Int::class.javaPrimitiveType, String::class.java, NavigationArgs::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // Example: input with only images leaves mask -1, so index, link and navArgs all take their
      // constructor defaults despite the 0 and nulls passed.
      return localConstructor.newInstance(
          images ?: throw Util.missingProperty("images", "images", reader),
          initialPosition, link, navArgs, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductGalleryArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("initialPosition")
    initialPositionAdapter.toJson(writer, value_.index)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value_.navArgs)
    writer.endObject()
  }
}
