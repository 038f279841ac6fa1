/*
 * Reads and writes a ManualProductForm as a JSON object through Moshi, choosing between two
 * construction paths so that the class's default for readonly is honoured. While reading, mask0
 * starts with every bit set, and the readonly branch clears that field's bit. After the object
 * closes, a cleared bit means every argument is known, and the primary constructor is called
 * directly. Otherwise the adapter looks up Kotlin's default-argument constructor, caches it in
 * constructorRef and invokes it by reflection, passing the mask so the class supplies false
 * itself. On both paths, required strings throw on an explicit null or an absent key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManualProductFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualProductForm>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "disclaimer", "field_name", "field_price", "field_notes", "info_title", "info_message", "info_content", "button_close", "readonly")
    /**
     * Shared by every required string field: title, field_name, field_price, field_notes and
     * button_close.
     */
    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "title")

    /**
     * Shared by the nullable strings disclaimer, info_title and info_message.
     */
    private val disclaimerAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "disclaimer")

    private val infoContentAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "infoContent")

    private val readonlyAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "readonly")

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a stored value visible
     * to other threads; if two threads race, each performs the lookup and stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ManualProductForm>? = null

    /**
     * 39 equals the result length: 21 prefix characters, 17 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ManualProductForm").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualProductForm {
        // Starts as false instead of null because the reflective path passes it to a primitive
        // boolean parameter, where null could not be unboxed. That false is only a placeholder,
        // since the mask bit tells the constructor to use its own default.
        @Suppress("LocalVariableName")
        var `readonly_`: Boolean? = false
        reader.beginObject()
        // Bit 9 (0x200) stands for readonly, the tenth constructor parameter; -1 leaves it set,
        // which means use the default.
        var mask0 = -1
        var title: String? = null
        var disclaimer: String? = null
        var fieldName: String? = null
        var fieldPrice: String? = null
        var fieldNotes: String? = null
        var infoTitle: String? = null
        var infoMessage: String? = null
        var infoContent: List<String>? = null
        var buttonClose: String? = null
        // Duplicate keys overwrite earlier values; once the readonly bit is cleared, it stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> disclaimer = this.disclaimerAdapter.fromJson(reader)
                2 -> {
                    fieldName = this.titleAdapter.fromJson(reader)
                    if (fieldName == null) {
                        throw Util.unexpectedNull("fieldName", "field_name", reader)
                    }
                }
                3 -> {
                    fieldPrice = this.titleAdapter.fromJson(reader)
                    if (fieldPrice == null) {
                        throw Util.unexpectedNull("fieldPrice", "field_price", reader)
                    }
                }
                4 -> {
                    fieldNotes = this.titleAdapter.fromJson(reader)
                    if (fieldNotes == null) {
                        throw Util.unexpectedNull("fieldNotes", "field_notes", reader)
                    }
                }
                5 -> infoTitle = this.disclaimerAdapter.fromJson(reader)
                6 -> infoMessage = this.disclaimerAdapter.fromJson(reader)
                7 -> infoContent = this.infoContentAdapter.fromJson(reader)
                8 -> {
                    buttonClose = this.titleAdapter.fromJson(reader)
                    if (buttonClose == null) {
                        throw Util.unexpectedNull("buttonClose", "button_close", reader)
                    }
                }
                9 -> {
                    `readonly_` = this.readonlyAdapter.fromJson(reader)
                    if (`readonly_` == null) {
                        throw Util.unexpectedNull("readonly", "readonly", reader)
                    }
                    // readonly was present: clear its default-value bit (0x200)
                    mask0 = mask0 and -513
                }
            }
        }
        reader.endObject()
        // Example: with a readonly key, mask0 becomes -1 and -513, which is -513, and this branch
        // runs. Without the key, mask0 stays -1 and the else branch runs. The other set bits have
        // no effect, because only readonly has a default.
        if (mask0 == -513) {
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (fieldName == null) {
                throw Util.missingProperty("fieldName", "field_name", reader)
            }
            if (fieldPrice == null) {
                throw Util.missingProperty("fieldPrice", "field_price", reader)
            }
            if (fieldNotes == null) {
                throw Util.missingProperty("fieldNotes", "field_notes", reader)
            }
            if (buttonClose == null) {
                throw Util.missingProperty("buttonClose", "button_close", reader)
            }

            return ManualProductForm(
                title = title,
                disclaimer = disclaimer,
                fieldName = fieldName,
                fieldPrice = fieldPrice,
                fieldNotes = fieldNotes,
                infoTitle = infoTitle,
                infoMessage = infoMessage,
                infoContent = infoContent,
                buttonClose = buttonClose,
                readonly = `readonly_` as Boolean
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ManualProductForm>? =
                this.constructorRef
            // getDeclaredConstructor matches parameter types exactly. They are the ten properties
            // in declaration order, with readonly as a primitive boolean, followed by the Int mask
            // and the marker type that together select the default-argument constructor.
            if (localConstructor == null) {
                localConstructor =
                    ManualProductForm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // These checks follow the constructor lookup, so on this path a lookup failure is
            // raised before any missing-property error.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (fieldName == null) {
                throw Util.missingProperty("fieldName", "field_name", reader)
            }
            if (fieldPrice == null) {
                throw Util.missingProperty("fieldPrice", "field_price", reader)
            }
            if (fieldNotes == null) {
                throw Util.missingProperty("fieldNotes", "field_notes", reader)
            }
            if (buttonClose == null) {
                throw Util.missingProperty("buttonClose", "button_close", reader)
            }

            // mask0 is passed so that only readonly takes its default, and null fills the marker
            // parameter, which serves only to select this constructor signature.
            return localConstructor.newInstance(title, disclaimer, fieldName, fieldPrice, fieldNotes, infoTitle,
                    infoMessage, infoContent, buttonClose, `readonly_`, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ManualProductForm?
    ): Unit {
        // Null input is rejected; wrap with nullSafe to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, value_.title)
        writer.name("disclaimer")
        this.disclaimerAdapter.toJson(writer, value_.disclaimer)
        writer.name("field_name")
        this.titleAdapter.toJson(writer, value_.fieldName)
        writer.name("field_price")
        this.titleAdapter.toJson(writer, value_.fieldPrice)
        writer.name("field_notes")
        this.titleAdapter.toJson(writer, value_.fieldNotes)
        writer.name("info_title")
        this.disclaimerAdapter.toJson(writer, value_.infoTitle)
        writer.name("info_message")
        this.disclaimerAdapter.toJson(writer, value_.infoMessage)
        writer.name("info_content")
        this.infoContentAdapter.toJson(writer, value_.infoContent)
        writer.name("button_close")
        this.titleAdapter.toJson(writer, value_.buttonClose)
        // readonly is always written, even when it holds the default false, so a round trip
        // through fromJson takes the direct constructor path.
        writer.name("readonly")
        this.readonlyAdapter.toJson(writer, value_.readonly)
        writer.endObject()
    }
}
