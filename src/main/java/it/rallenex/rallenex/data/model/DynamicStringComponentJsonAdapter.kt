/*
 * Converts DynamicStringComponent to and from JSON. fromJson records in a bit mask which optional
 * keys appeared. If all six appeared, it calls the primary constructor directly. Otherwise it
 * calls Kotlin's synthetic default-argument constructor through reflection and passes the mask, so
 * each absent parameter takes its declared default. That constructor is looked up once and cached
 * in a volatile field shared by all calls. toJson writes all seven keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.FontStyle
import java.lang.reflect.Constructor
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle

public class DynamicStringComponentJsonAdapter(
    moshi: Moshi)
  : JsonAdapter<DynamicStringComponent>() {
  /**
   * Each name's position is the index selectName returns and the case number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "color", "color_name",
      "link", "background", "attributes", "typography_style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * Shared by color and link, which are both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  private val colorNameAdapter: JsonAdapter<Color2?> = moshi.adapter(Color2::class.java,
      emptySet(), "colorName")

  private val backgroundAdapter: JsonAdapter<DynamicBackground?> =
      moshi.adapter(DynamicBackground::class.java, emptySet(), "background")

  private val attributesAdapter: JsonAdapter<List<FontStyle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FontStyle::class.java), emptySet(),
      "attributes")

  private val typographyStyleAdapter: JsonAdapter<TypographyStyle?> =
      moshi.adapter(TypographyStyle::class.java, emptySet(), "typographyStyle")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two racing threads may
   * both look it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<DynamicStringComponent>? = null

  public override fun fromJson(reader: JsonReader): DynamicStringComponent {
    var value_: String? = null
    var color: String? = null
    var colorName: Color2? = null
    var link: String? = null
    var background: DynamicBackground? = null
    var attributes: List<FontStyle>? = null
    var typographyStyle: TypographyStyle? = null

    // Starts with all bits set. Bit i (1 shl i) stands for constructor parameter i, and clearing
    // it marks that parameter as supplied. Bit 0, for value, is never cleared because value has no
    // default.
    var `mask0` = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for the required value throws at once.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)

        1 -> {
          color = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null replaces the default
          // instead of falling back to it.
          `mask0` = `mask0` and 0x2.inv()
        }

        2 -> {
          colorName = colorNameAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x4.inv()
        }

        3 -> {
          link = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x8.inv()
        }

        4 -> {
          background = backgroundAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x10.inv()
        }

        5 -> {
          attributes = attributesAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x20.inv()
        }

        6 -> {
          typographyStyle = typographyStyleAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x40.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Clearing bits 0x2 through 0x40 from -1 leaves 0xffffff81, so this branch runs only when all
    // six optional keys were present and no default is needed.
    return if (`mask0` == 0xffffff81.toInt()) {
      DynamicStringComponent(
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          color = color,
          colorName = colorName,
          link = link,
          background = background,
          attributes = attributes,
          typographyStyle = typographyStyle
      )
    } else {
      // The parameter types are the seven fields, an int mask and the marker type, which matches
      // Kotlin's default-argument constructor; a field added to the model must be added here too.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DynamicStringComponent> = this.constructorRef ?:
          DynamicStringComponent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Color2::class.java, String::class.java, DynamicBackground::class.java,
          List::class.java, TypographyStyle::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For parameters whose bit is still set, the constructor uses the declared default and
      // ignores the null passed in; value is still checked first.
      localConstructor.newInstance(
          /* value = */value_ ?: throw Util.missingProperty("value__", "value", reader),
          /* color = */color,
          /* colorName = */colorName,
          /* link = */link,
          /* background = */background,
          /* attributes = */attributes,
          /* typographyStyle = */typographyStyle,
          /* mask0 = */`mask0`,
          /* constructor marker = */null
      )
    }
  }

  /**
   * Optional properties that are null are still named and passed to their adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: DynamicStringComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)

    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)

    writer.name("color_name")
    colorNameAdapter.toJson(writer, value_.colorName)

    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)

    writer.name("background")
    backgroundAdapter.toJson(writer, value_.background)

    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)

    writer.name("typography_style")
    typographyStyleAdapter.toJson(writer, value_.typographyStyle)

    writer.endObject()
  }

  /**
   * The capacity 44 equals the result's length: 21 for "GeneratedJsonAdapter(", 22 for the type
   * name and 1 for ')'.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DynamicStringComponent").append(')')
    }
}
