/*
 * Maps a JSON object with the single boolean key "active" to and from PushStatusRequest, whose
 * property is named status. fromJson scans the keys, keeps only "active" and skips the rest, then
 * requires that the key was seen with a non-null value. toJson always writes exactly that one key.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * このクラスは、PushStatusRequestクラスのオブジェクトとJSONデータ間の変換を行うカスタムJsonAdapterです。
 * Moshiライブラリを使用しています。
 *
 * @constructor PushStatusRequestJsonAdapterを構築します。
 * @param moshi JSONの解析と生成に使用されるMoshiインスタンス。
 */
class PushStatusRequestJsonAdapter: JsonAdapter<PushStatusRequest> {

    private val options: JsonReader.Options
    private val statusAdapter: JsonAdapter<Boolean>

    constructor(moshi: Moshi) {
        val options = JsonReader.Options.of("active")
        this.options = options
        val statusAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "status")
        this.statusAdapter = statusAdapter
    }

    /**
     * このメソッドは、PushStatusRequestのJSON文字列を解析し、PushStatusRequestオブジェクトを作成します。
     *
     * @param reader Moshi JSONリーダー。
     * @return 解析されたPushStatusRequestオブジェクト。
     */
    override fun fromJson(reader: JsonReader): PushStatusRequest {
        var _reader = reader
        _reader.beginObject()
        // The boxed Boolean lets null mean "not seen yet". The check after the loop keeps that
        // null from reaching the constructor.
        var status: Boolean? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(_reader)
                    if (status == null) {
                        // The two names passed are the property name and its JSON key, which
                        // differ in this class.
                        throw Util.unexpectedNull("status", "active", _reader)
                    }
                }
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        if (status == null) {
            // Reached for an object without "active", for example {} or {"status": true}.
            throw Util.missingProperty("status", "active", _reader)
        }

        return PushStatusRequest(
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: PushStatusRequest?) {
        if (value == null) {
            // A null request is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "PushStatusRequest" + 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PushStatusRequest").append(')')
    }
}
