package it.rallenex.rallenex.data.source.network

import androidx.lifecycle.LiveData
import app.resource.Resource
import app.resource.Success
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the services' non-suspend methods return LiveData<Resource<T>> (the push instance calls,
 * the social sign-in confirmations, the cart and loyalty card updates). The request starts when
 * the LiveData gets its first observer; it then holds Loading, and finally Success with the body,
 * or the error as the suspend methods report it through resourceApiCall: an HTTP error status as
 * retrofit2.HttpException, an empty body as KotlinNullPointerException, a failed call as its
 * exception.
 */
object LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val resourceType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(resourceType) == Resource::class.java && resourceType is ParameterizedType) {
            "LiveData service methods must return LiveData<Resource<T>>, found $returnType"
        }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, resourceType))
    }

    private class LiveDataCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, LiveData<Resource<T>>> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): LiveData<Resource<T>> = object : LiveData<Resource<T>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // One request per LiveData: observers that come later get its result.
                if (!started.compareAndSet(false, true)) return
                value = Resource.loading()
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        val body = response.body()
                        postValue(
                            when {
                                !response.isSuccessful -> Resource.error(HttpException(response))
                                body == null -> Resource.error(
                                    KotlinNullPointerException("Response from ${call.request().url} had no body"),
                                )
                                else -> Success(body)
                            },
                        )
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        postValue(Resource.error(t))
                    }
                })
            }
        }
    }
}
