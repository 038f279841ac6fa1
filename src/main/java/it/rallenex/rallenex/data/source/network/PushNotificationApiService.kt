/*
 * Retrofit interface for registering and removing a device's push token and for reporting push
 * status.
 */
package it.rallenex.rallenex.data.source.network

import androidx.lifecycle.LiveData
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.request.PushInstanceRequest
import it.rallenex.rallenex.data.source.network.request.PushStatusRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface PushNotificationApiService {
    @POST("push/instances")
    fun savePushInstance(@Body request: PushInstanceRequest): LiveData<Resource<ApiResponse<String>>>

    @DELETE("push/instances/{token}")
    fun deletePushInstance(@Path("token") token: String): LiveData<Resource<ApiResponse<String>>>

    /**
     * Unlike the two LiveData calls, this is a suspend function that returns the body directly, so
     * it must run inside a coroutine and failures surface as exceptions.
     */
    @POST("push/status")
    suspend fun sendPushStatus(@Body request: PushStatusRequest): ApiResponse<String>
}
