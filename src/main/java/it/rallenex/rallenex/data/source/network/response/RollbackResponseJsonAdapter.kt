/*
 * Converts RollbackResponse to and from a JSON object whose only recognised key,
 * "success_message", fills the rollbackMessage property. Any other keys are skipped, so an empty
 * object, or one with only unknown keys, produces a response with a null message.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RollbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RollbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success_message")
    
    /**
     * The adapter is typed as nullable, so a JSON null for the key gives a null message rather
     * than an error.
     */
    private val rollbackMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rollbackMessage")
    override fun fromJson(reader: JsonReader): RollbackResponse {
        reader.beginObject()
        var rollbackMessage: String? = null
        
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rollbackMessage = rollbackMessageAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        
        return RollbackResponse(rollbackMessage = rollbackMessage)
    }
    
    override fun toJson(writer: JsonWriter, response: RollbackResponse?) {
        // A null instance throws; otherwise the "success_message" name is always written, followed
        // by the value from the delegate adapter.
        if (response == null){ throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("success_message")
        rollbackMessageAdapter.toJson(writer, response.rollbackMessage)
        writer.endObject()
    }
    
    override fun toString() = buildString(38) { append("GeneratedJsonAdapter(RollbackResponse)") }
}
