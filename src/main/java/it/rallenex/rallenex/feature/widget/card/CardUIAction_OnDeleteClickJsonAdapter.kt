/*
 * Converts CardUIAction.OnDeleteClick to and from a JSON object whose keys match the property
 * names. Only resourceType is required. resource, deleteForm and origin stay null when their key
 * is missing or holds null. Each property gets its own adapter from the Moshi instance. fromJson
 * matches keys in any order through the options table, and toJson writes all four names in
 * declaration order.
 */
package it.rallenex.rallenex.feature.widget.card

import it.rallenex.rallenex.data.model.ButtonResource
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardUIAction_OnDeleteClickJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardUIAction.OnDeleteClick>() {
    /**
     * Indices 0 to 3 follow this order and select the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "resourceType",
            "resource",
            "deleteForm",
            "origin",
        )

    private val resourceTypeAdapter: JsonAdapter<Card.ResourceType> =
        moshi.adapter(
            Card.ResourceType::class.java,
            emptySet(),
            "resourceType",
        )

    private val resourceAdapter: JsonAdapter<ButtonResource?> =
        moshi.adapter(
            ButtonResource::class.java,
            emptySet(),
            "resource",
        )

    private val deleteFormAdapter: JsonAdapter<DeleteConfirmationData?> =
        moshi.adapter(
            DeleteConfirmationData::class.java,
            emptySet(),
            "deleteForm",
        )

    /**
     * Although it is named stringAdapter, it is used only for origin.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "origin",
        )

    override fun fromJson(reader: JsonReader): CardUIAction.OnDeleteClick {
        var resourceType: Card.ResourceType? = null
        var resource: ButtonResource? = null
        var deleteForm: DeleteConfirmationData? = null
        var origin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // resourceType is the only property for which a JSON null throws unexpectedNull.
                0 -> {
                    resourceType =
                        resourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resourceType",
                            "resourceType",
                            reader,
                        )
                }

                1 -> {
                    // Unlike resourceType, a null result is kept, so "resource": null and a
                    // missing key both leave resource null. The same holds for deleteForm and
                    // origin below.
                    resource = resourceAdapter.fromJson(reader)
                }

                2 -> {
                    deleteForm = deleteFormAdapter.fromJson(reader)
                }

                3 -> {
                    origin = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only resourceType is checked once the object is consumed. {"origin":"home"} throws
        // missingProperty for resourceType, while an object holding only a valid resourceType
        // gives an action with the other three null.
        return CardUIAction.OnDeleteClick(
            resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resourceType", reader),
            resource = resource,
            deleteForm = deleteForm,
            origin = origin,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardUIAction.OnDeleteClick?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever the input order was, so reading and then
        // writing an object can reorder its keys.
        writer.beginObject()
        writer.name("resourceType")
        resourceTypeAdapter.toJson(writer, value.resourceType)
        writer.name("resource")
        resourceAdapter.toJson(writer, value.resource)
        writer.name("deleteForm")
        deleteFormAdapter.toJson(writer, value.deleteForm)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardUIAction.OnDeleteClick)"
}
