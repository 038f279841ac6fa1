package it.rallenex.rallenex.data.source.network.request

import q9.Json
import q9.JsonClass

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
