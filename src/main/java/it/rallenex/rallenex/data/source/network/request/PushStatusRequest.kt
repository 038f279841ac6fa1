package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * このクラスは、プッシュ通知サブスクリプションのステータスを更新するためのリクエストパラメータをカプセル化します。
 *
 * @property status プッシュ通知サブスクリプションのアクティブステータス。
 */
@JsonClass(generateAdapter = true)
data class PushStatusRequest(
    @Json(name = "active")
    val status: Boolean
)
