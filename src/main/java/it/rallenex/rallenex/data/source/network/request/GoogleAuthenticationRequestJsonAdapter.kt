/*
 * Converts GoogleAuthenticationRequest to and from a JSON object with a required token and seven
 * optional keys. fromJson reads each key into a local and clears one mask bit per optional key
 * seen. Once the object closes, it uses the primary constructor if every optional key appeared;
 * otherwise it uses a cached default-argument constructor found by reflection, which fills in
 * defaults for the unseen keys. toJson writes all eight keys through the same delegate adapters.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleAuthenticationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoogleAuthenticationRequest>() {
    /**
     * Order fixes the indices from selectName: token is 0, and email through terms are 1 to 7,
     * matching the when branches and the mask bit positions.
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
     * Set once the reflective lookup first succeeds and reused afterwards; volatile for
     * cross-thread visibility, though concurrent first calls may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleAuthenticationRequest>? = null

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(GoogleAuthenticationRequest)") }

    override fun fromJson(reader: JsonReader): GoogleAuthenticationRequest {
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
                    // Names outside options, for which selectName returns -1, are skipped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Rejects an explicit null token immediately; a token key that never appears
                    // is reported after the loop instead.
                    authToken =
                        this.authTokenAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authToken", "token", reader)
                }

                1 -> {
                    email = this.stringAdapter.fromJson(reader)
                    // Each optional key clears the bit at its index, here bit 1 (value 2), so bit
                    // i stays set only if key i was absent.
                    mask = mask and 2.inv()
                }

                2 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    marketing = this.booleanAdapter.fromJson(reader)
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
        // 0xFFFFFF01 is -1 with bits 1 to 7 cleared: every optional key was read and only the
        // token bit remains. If, say, only email and terms arrive, mask is -1 & ~2 & ~128 =
        // 0xFFFFFF7D, and the reflective path supplies the null defaults for the other five.
        if (mask == 0xFFFFFF01.toInt()) {
            return GoogleAuthenticationRequest(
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
                // Kotlin's synthetic default-argument constructor takes the eight properties, then
                // the int mask, then a marker parameter that keeps its signature distinct.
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
                constructor = GoogleAuthenticationRequest::class.java.getDeclaredConstructor(*paramTypes)
                this.constructorRef = constructor
            }
            // Token presence is still checked here, since bit 0 is never cleared and the mask
            // alone cannot show it was read; null fills the marker slot.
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

    override fun toJson(writer: JsonWriter, value: GoogleAuthenticationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eight keys in declaration order; nullable values go to the delegate adapters,
        // and a null request is refused above unless the adapter is wrapped with nullSafe.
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
