/*
 * Converts AppleAuthenticationRequest to and from a JSON object keyed token, email, first_name,
 * last_name, marketing, profiling, partner and terms. fromJson reads the object in one pass into
 * locals and records in a bit mask which boolean keys appeared. Once the object closes, it calls
 * either the plain constructor or a default-argument constructor found by reflection, which
 * receives the mask. The delegate adapters obtained from the given Moshi serve both reading and
 * writing, and the reflective constructor is looked up once and then cached.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppleAuthenticationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppleAuthenticationRequest>() {
    /**
     * selectName returns the index of the matched name in this list, so the numbered when branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "token",
            "email",
            "first_name",
            "last_name",
            "marketing",
            "profiling",
            "partner",
            "terms",
        )

    private val authTokenAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "authToken")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "email")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "marketing")

    /**
     * Cached default-argument constructor; volatile so a value stored by one thread is visible to
     * others, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppleAuthenticationRequest>? = null

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(AppleAuthenticationRequest)") }

    override fun fromJson(reader: JsonReader): AppleAuthenticationRequest {
        var authToken: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var marketing: Boolean? = null
        var profiling: Boolean? = null
        var partner: Boolean? = null
        var terms: Boolean? = null

        // Bits of fields that were read are cleared; the rest fall back to constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields never
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for token fails here with unexpectedNull; an absent
                    // token is caught only after the loop, by missingProperty.
                    authToken =
                        this.authTokenAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authToken", "token", reader)
                }

                1 -> {
                    email = this.stringAdapter.fromJson(reader)
                }

                2 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                }

                3 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                }

                4 -> {
                    marketing = this.booleanAdapter.fromJson(reader)
                    // Clears bit 4 (value 16); profiling, partner and terms clear bits 5, 6 and 7
                    // the same way.
                    mask = mask and 16.inv()
                }

                5 -> {
                    profiling = this.booleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    partner = this.booleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    terms = this.booleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF0F is -1 with bits 4 to 7 cleared, which is reached only when all four boolean
        // keys were read; reading just marketing and terms leaves -1 & ~16 & ~128 = 0xFFFFFF6F and
        // goes to the reflective branch.
        if (mask == 0xFFFFFF0F.toInt()) {
            return AppleAuthenticationRequest(
                authToken ?: throw Util.missingProperty("authToken", "token", reader),
                email,
                firstName,
                lastName,
                marketing,
                profiling,
                partner,
                terms,
            )
        } else {
            var constructor = this.constructorRef
            if (constructor == null) {
                // Signature of Kotlin's synthetic default-argument constructor: the eight
                // properties, then an int mask, then a marker type that separates it from the
                // primary constructor.
                val paramTypes =
                    arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ) as Array<Class<*>>
                constructor = AppleAuthenticationRequest::class.java.getDeclaredConstructor(*paramTypes)
                this.constructorRef = constructor
            }
            // Parameters whose mask bit is still set get their declared default, and null fills
            // the marker slot.
            return constructor
                .newInstance(
                    authToken ?: throw Util.missingProperty("authToken", "token", reader),
                    email,
                    firstName,
                    lastName,
                    marketing,
                    profiling,
                    partner,
                    terms,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppleAuthenticationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order; null field values are passed to the delegate
        // adapters rather than skipped here.
        writer.beginObject()
        writer.name("token")
        this.authTokenAdapter.toJson(writer, value.authToken)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        this.stringAdapter.toJson(writer, value.lastName)
        writer.name("marketing")
        this.booleanAdapter.toJson(writer, value.marketing)
        writer.name("profiling")
        this.booleanAdapter.toJson(writer, value.profiling)
        writer.name("partner")
        this.booleanAdapter.toJson(writer, value.partner)
        writer.name("terms")
        this.booleanAdapter.toJson(writer, value.terms)
        writer.endObject()
    }
}
